/*
 * Holds a genre's id and name and passes both through a Parcel as two strings, id first. The
 * private Parcel constructor reads them in that order and can only be reached through CREATOR.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A genre of a VOD entry.
 */
public class VodGenre implements Parcelable {

    private String id;
    private String name;

    public VodGenre(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    private VodGenre(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<VodGenre> CREATOR = new Parcelable.Creator<VodGenre>() {
        // These methods let Android rebuild one genre or size a typed array while unparceling.
        public VodGenre createFromParcel(Parcel source) {return new VodGenre(source);}

        public VodGenre[] newArray(int size) {return new VodGenre[size];}
    };
}
