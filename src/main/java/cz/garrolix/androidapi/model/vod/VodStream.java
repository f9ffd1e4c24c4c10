/*
 * Holds a VOD stream's url and DRM flag, filled through setters after the no-argument constructor,
 * and carries them through a Parcel as a byte followed by a string.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The stream url of a VOD event and whether it is DRM protected.
 */
public class VodStream implements Parcelable {

    private boolean drm;
    private String url;

    public VodStream() {
    }

    public void setDrm(boolean drm) {
        this.drm = drm;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes as one byte, 1 for true, and the Parcel constructor treats any non-zero
        // byte as true. It must come before the url on both sides.
        dest.writeByte(this.drm ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
    }

    private VodStream(Parcel in) {
        this.drm = in.readByte() != 0;
        this.url = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a VodStream from a Parcel, and newArray to create typed
     * arrays.
     */
    public static final Parcelable.Creator<VodStream> CREATOR = new Parcelable.Creator<VodStream>() {
        public VodStream createFromParcel(Parcel source) {return new VodStream(source);}

        public VodStream[] newArray(int size) {return new VodStream[size];}
    };
}
