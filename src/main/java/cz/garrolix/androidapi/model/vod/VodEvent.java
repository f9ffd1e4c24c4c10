/*
 * Holds one video-on-demand event as a mutable bean: an int id, season and episode labels and
 * numbers, audio, duration, aspect ratio, watch data and a Type. Equality and hashing cover every
 * field. The object travels through Android Parcels. writeToParcel flattens the fields in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Boxed numbers may be null, and a null type is kept through a -1 marker.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

public class VodEvent implements Parcelable {

    /**
     * Type is parcelled by ordinal, so the writer and the reader must share the same constant
     * order; adding constants at the end keeps existing ordinals valid.
     */
    public enum Type {
        VIDEO, AUDIO
    }


    /**
     * The id is a primitive, so it is 0 until set and never null, unlike the boxed numeric fields
     * below.
     */
    private int id;
    private String season;
    private String episode;
    /**
     * Boxed Integers let null mean "not set", as distinct from 0; the Parcel code uses
     * writeValue/readValue for them so that null survives the round trip.
     */
    private Integer seasonNumber;
    private Integer episodeNumber;
    private String audio;
    private Integer duration;
    private String aspectRatio;

    private Integer watchedLast;
    private Integer watchedPosition;

    private Type type;


    /**
     * Leaves id at 0 and every other field null until the setters fill them.
     */
    public VodEvent() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Integer getWatchedLast() {
        return watchedLast;
    }

    public void setWatchedLast(Integer watchedLast) {
        this.watchedLast = watchedLast;
    }

    public Integer getWatchedPosition() {
        return watchedPosition;
    }

    public void setWatchedPosition(Integer watchedPosition) {
        this.watchedPosition = watchedPosition;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }


    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }


    @Override
    public String toString() {
        return "VodEvent{" +
                "id=" + id +
                ", season='" + season + '\'' +
                ", episode='" + episode + '\'' +
                ", seasonNumber=" + seasonNumber +
                ", episodeNumber=" + episodeNumber +
                ", audio='" + audio + '\'' +
                ", duration=" + duration +
                ", aspectRatio='" + aspectRatio + '\'' +
                ", watchedLast=" + watchedLast +
                ", watchedPosition=" + watchedPosition +
                ", type=" + type +
                '}';
    }

    /**
     * All eleven fields are compared, and null equals only null. The getClass check means an
     * instance of a subclass is never equal to a plain VodEvent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VodEvent vodEvent = (VodEvent) o;

        if (id != vodEvent.id) return false;
        if (season != null ? !season.equals(vodEvent.season) : vodEvent.season != null) return false;
        if (episode != null ? !episode.equals(vodEvent.episode) : vodEvent.episode != null) return false;
        if (seasonNumber != null ? !seasonNumber.equals(vodEvent.seasonNumber) : vodEvent.seasonNumber != null)
            return false;
        if (episodeNumber != null ? !episodeNumber.equals(vodEvent.episodeNumber) : vodEvent.episodeNumber != null)
            return false;
        if (audio != null ? !audio.equals(vodEvent.audio) : vodEvent.audio != null) return false;
        if (duration != null ? !duration.equals(vodEvent.duration) : vodEvent.duration != null) return false;
        if (aspectRatio != null ? !aspectRatio.equals(vodEvent.aspectRatio) : vodEvent.aspectRatio != null)
            return false;
        if (watchedLast != null ? !watchedLast.equals(vodEvent.watchedLast) : vodEvent.watchedLast != null)
            return false;
        if (watchedPosition != null ? !watchedPosition.equals(vodEvent.watchedPosition) : vodEvent.watchedPosition != null)
            return false;
        // Enum constants are singletons, so identity comparison is enough and also covers both
        // sides being null.
        return type == vodEvent.type;

    }

    /**
     * Folds the same fields as equals in the same order, with null contributing 0, so equal events
     * hash alike. For example, id 0 with all other fields null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (season != null ? season.hashCode() : 0);
        result = 31 * result + (episode != null ? episode.hashCode() : 0);
        result = 31 * result + (seasonNumber != null ? seasonNumber.hashCode() : 0);
        result = 31 * result + (episodeNumber != null ? episodeNumber.hashCode() : 0);
        result = 31 * result + (audio != null ? audio.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (aspectRatio != null ? aspectRatio.hashCode() : 0);
        result = 31 * result + (watchedLast != null ? watchedLast.hashCode() : 0);
        result = 31 * result + (watchedPosition != null ? watchedPosition.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }


    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, so this write order must match the Parcel constructor
     * exactly; swapping two lines here would shift every later value on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.season);
        dest.writeString(this.episode);
        // writeValue stores a type tag before the value, so a null Integer is written as null;
        // writeInt would unbox it and throw.
        dest.writeValue(this.seasonNumber);
        dest.writeValue(this.episodeNumber);
        dest.writeString(this.audio);
        dest.writeValue(this.duration);
        dest.writeString(this.aspectRatio);
        dest.writeValue(this.watchedLast);
        dest.writeValue(this.watchedPosition);
        // -1 can never be a real ordinal, so it marks a null type.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected VodEvent(Parcel in) {
        this.id = in.readInt();
        this.season = in.readString();
        this.episode = in.readString();
        // readValue returns an Object, which is cast back to Integer; it yields null where null
        // was written.
        this.seasonNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.episodeNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audio = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.aspectRatio = in.readString();
        this.watchedLast = (Integer) in.readValue(Integer.class.getClassLoader());
        this.watchedPosition = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpType = in.readInt();
        // Maps the ordinal back to a constant: 1 gives AUDIO and -1 gives null. An ordinal outside
        // the constant array throws ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Parcelable.Creator<VodEvent> CREATOR = new Parcelable.Creator<VodEvent>() {
        @Override
        public VodEvent createFromParcel(Parcel source) {
            return new VodEvent(source);
        }

        @Override
        public VodEvent[] newArray(int size) {
            return new VodEvent[size];
        }
    };

}
