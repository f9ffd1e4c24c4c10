/*
 * Describes one VOD catalogue item (film, series or audio) with its metadata, genres, credited
 * people and orders, and carries it between Android components as a Parcelable. Identity rests on
 * the numeric id alone. Most optional attributes use boxed types, so an unknown value stays null,
 * also through the parcel. writeToParcel and the Parcel constructor, reached through CREATOR, must
 * list the fields in the same order. getGenresStr and isFavorite derive display values from the
 * stored fields.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VodEntry implements Parcelable {

    /**
     * The parcel stores a constant's ordinal, so reordering or inserting constants changes which
     * type an already written value maps to.
     */
    public enum Type {
        MOVIE, SERIES, AUDIO
    }

    private int id;
    private String name;
    /**
     * typeStr and type are set and stored independently; nothing in this class derives one from
     * the other.
     */
    private String typeStr;
    private Type type;
    /**
     * Boxed fields stay null when a value is absent and are written with writeValue, which keeps
     * that null through the parcel.
     */
    private Integer parentalRating;
    private Boolean accessible;
    private Float watched;
    private Boolean favorite;
    private Integer trailerEvent;
    private Integer year;
    private Float score;
    private String poster;
    private String backdrop;
    private String description;
    /**
     * These three start non-null, but their setters accept null, and the parcel passes a null back
     * as null.
     */
    private List<VodGenre> genres = new ArrayList<>();
    private VodCreators creators = new VodCreators();
    private List<VodOrder> orders = new ArrayList<>();

    public VodEntry() {
    }

    public VodCreators getCreators() {
        return creators;
    }

    public void setCreators(VodCreators creators) {
        this.creators = creators;
    }

    public List<VodOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<VodOrder> orders) {
        this.orders = orders;
    }

    /**
     * Genres and orders print through their own toString, while creators print only as per-role
     * counts.
     */
    @Override
    public String toString() {
        return "VodEntry{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", typeStr='" + typeStr + '\'' +
                ", type=" + type +
                ", parentalRating=" + parentalRating +
                ", accessible=" + accessible +
                ", watched=" + watched +
                ", favorite=" + favorite +
                ", trailerEvent=" + trailerEvent +
                ", year=" + year +
                ", score=" + score +
                ", poster='" + poster + '\'' +
                ", backdrop='" + backdrop + '\'' +
                ", description='" + description + '\'' +
                ", genres=" + genres +
                ", creators=" + creators +
                ", orders=" + orders + 
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Integer getParentalRating() {
        return parentalRating;
    }

    public void setParentalRating(Integer parentalRating) {
        this.parentalRating = parentalRating;
    }

    public Boolean getAccessible() {
        return accessible;
    }

    public void setAccessible(Boolean accessible) {
        this.accessible = accessible;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Collapses the nullable flag to a primitive, so null and false both give false.
     */
    public boolean isFavorite(){
        return favorite != null && favorite;
    }

    public Float getWatched() {
        return watched;
    }

    public void setWatched(Float watched) {
        this.watched = watched;
    }

    public Integer getTrailerEvent() {
        return trailerEvent;
    }

    public void setTrailerEvent(Integer trailerEvent) {
        this.trailerEvent = trailerEvent;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<VodGenre> getVodGenres() {
        return genres;
    }

    /**
     * Joins genre names with " / " in list order: null or empty genres give "", and [Drama,
     * Comedy] gives "Drama / Comedy".
     */
    public String getGenresStr() {
        if (genres == null) {
            return "";
        }
        String str = null;
        for (VodGenre vodGenre : genres) {
            str = (str == null ? "" : str + " / ") + vodGenre.getName();
        }
        return str == null ? "" : str;
    }

    public void setVodGenres(List<VodGenre> vodGenres) {
        this.genres = vodGenres;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        VodEntry vodEntry = (VodEntry) o;

        // Two entries are equal whenever their ids match, even if every other field differs.
        return this.id == vodEntry.id;

    }

    @Override
    public int hashCode() {
        // Returning the id keeps the hash consistent with id-only equality, so entry 42 hashes to
        // 42.
        return this.id;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.typeStr);
        // A null type is written as -1, otherwise as its ordinal, so SERIES is written as 1.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeValue(this.parentalRating);
        dest.writeValue(this.accessible);
        dest.writeValue(this.watched);
        dest.writeValue(this.favorite);
        dest.writeValue(this.trailerEvent);
        dest.writeValue(this.year);
        dest.writeValue(this.score);
        dest.writeString(this.poster);
        dest.writeString(this.backdrop);
        dest.writeString(this.description);
        // Typed lists are written without per-element class names, so reading them needs the
        // matching CREATOR.
        dest.writeTypedList(this.genres);
        dest.writeParcelable(this.creators, flags);
        dest.writeTypedList(this.orders);
    }

    protected VodEntry(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.typeStr = in.readString();
        // -1 maps back to null, and any other value indexes Type.values(), so 1 gives SERIES.
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        // Each readValue cast must match the type written at the same position, or the cast fails.
        this.parentalRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.watched = (Float) in.readValue(Float.class.getClassLoader());
        this.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.trailerEvent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.year = (Integer) in.readValue(Integer.class.getClassLoader());
        this.score = (Float) in.readValue(Float.class.getClassLoader());
        this.poster = in.readString();
        this.backdrop = in.readString();
        this.description = in.readString();
        // The CREATOR passed here must belong to the element type written by writeTypedList above.
        this.genres = in.createTypedArrayList(VodGenre.CREATOR);
        this.creators = in.readParcelable(VodCreators.class.getClassLoader());
        this.orders = in.createTypedArrayList(VodOrder.CREATOR);
    }

    public static final Parcelable.Creator<VodEntry> CREATOR = new Parcelable.Creator<VodEntry>() {
        @Override
        public VodEntry createFromParcel(Parcel source) {
            return new VodEntry(source);
        }

        @Override
        public VodEntry[] newArray(int size) {
            return new VodEntry[size];
        }
    };
}
