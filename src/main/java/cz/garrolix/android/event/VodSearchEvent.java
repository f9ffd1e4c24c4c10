/*
 * Wraps one search string, final after construction and returned as given by getSearchStr.
 */
package cz.garrolix.android.event;

public class VodSearchEvent {
    private final String searchStr;

    public VodSearchEvent(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

}
