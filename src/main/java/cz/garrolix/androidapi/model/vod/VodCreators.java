/*
 * Groups the credited people of a VOD entry into four role lists (actors, directors, screenwriters
 * and music), compares them list by list, and parcels them. Each list is written as a presence
 * byte followed, when non-null, by its elements. The package-private Parcel constructor, reached
 * through CREATOR, reads the four blocks back in the same order.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VodCreators implements Parcelable {

    /**
     * The lists start empty, so a fresh instance can report sizes and be parcelled without null
     * checks; the setters store whatever list they get, null included.
     */
    private List<VodCreator> actor = new ArrayList<>();
    private List<VodCreator> director = new ArrayList<>();
    private List<VodCreator> screenwriter = new ArrayList<>();
    private List<VodCreator> music = new ArrayList<>();

    public VodCreators() {
    }

    public List<VodCreator> getActor() {
        return actor;
    }

    public void setActor(List<VodCreator> actor) {
        this.actor = actor;
    }

    public List<VodCreator> getDirector() {
        return director;
    }

    public void setDirector(List<VodCreator> director) {
        this.director = director;
    }

    public List<VodCreator> getScreenwriter() {
        return screenwriter;
    }

    public void setScreenwriter(List<VodCreator> screenwriter) {
        this.screenwriter = screenwriter;
    }

    public List<VodCreator> getMusic() {
        return music;
    }

    public void setMusic(List<VodCreator> music) {
        this.music = music;
    }

    @Override
    public String toString() {
        // Reports only the size of each list, not the names.
        return "creators (actors: " + actor.size() + ", directors: " + director.size() + ", screenwriters: " + screenwriter.size() + ", music: " + music.size() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VodCreators that = (VodCreators) o;

        // Lists compare element by element through VodCreator.equals, so order matters: the same
        // people in another order make two groups unequal.
        if (this.actor != null ? !this.actor.equals(that.actor) : that.actor != null) return false;
        if (this.director != null ? !this.director.equals(that.director) : that.director != null)
            return false;
        if (this.screenwriter != null ? !this.screenwriter.equals(that.screenwriter) : that.screenwriter != null)
            return false;
        return this.music != null ? this.music.equals(that.music) : that.music == null;
    }

    @Override
    public int hashCode() {
        int result = this.actor != null ? this.actor.hashCode() : 0;
        result = 31 * result + (this.director != null ? this.director.hashCode() : 0);
        result = 31 * result + (this.screenwriter != null ? this.screenwriter.hashCode() : 0);
        result = 31 * result + (this.music != null ? this.music.hashCode() : 0);
        return result;
    }


    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading byte of 0 marks a null list and 1 marks a list that follows; writeList then
        // writes the size and each element as a tagged value.
        if (this.actor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.actor);
        }
        if (this.director == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.director);
        }
        if (this.screenwriter == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.screenwriter);
        }
        if (this.music == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.music);
        }
    }

    /**
     * Every list is created empty before reading, so a list that was null when written comes back
     * as an empty list rather than null.
     */
    VodCreators(Parcel in) {
        this.actor = new ArrayList<>();
        if (in.readByte() == 1) {
            // The VodCreator class loader lets the parcel rebuild the elements as VodCreator
            // objects.
            in.readList(this.actor, VodCreator.class.getClassLoader());
        }
        this.director = new ArrayList<>();
        if (in.readByte() == 1) {
            in.readList(this.director, VodCreator.class.getClassLoader());
        }
        this.screenwriter = new ArrayList<>();
        if (in.readByte() == 1) {
            in.readList(this.screenwriter, VodCreator.class.getClassLoader());
        }
        this.music = new ArrayList<>();
        if (in.readByte() == 1) {
            in.readList(this.music, VodCreator.class.getClassLoader());
        }
    }

    public static final Parcelable.Creator<VodCreators> CREATOR = new Parcelable.Creator<VodCreators>() {
        public VodCreators createFromParcel(Parcel source) {return new VodCreators(source);}

        public VodCreators[] newArray(int size) {return new VodCreators[size];}
    };
}
