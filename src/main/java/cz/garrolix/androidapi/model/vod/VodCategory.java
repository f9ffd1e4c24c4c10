/*
 * Mutable bean whose id defaults to 0 and name to null until the setters run. Any fixed negative
 * id for a special category is set by the caller through setId.
 */
package cz.garrolix.androidapi.model.vod;

/**
 * A VOD category. Categories without a numeric id on the server, such as favourites, get a fixed
 * negative id.
 */
public class VodCategory {

    private long id;
    private String name;

    public VodCategory() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
