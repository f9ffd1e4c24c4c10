/*
 * Base for playback requests, holding one public isMobileDataOk flag that starts false and travels
 * through a Parcel as a single byte.
 */
package cz.garrolix.android.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic PlaybackEvent, used for starting playback.
 */
public class PlaybackEvent implements Parcelable {

    public boolean isMobileDataOk;

    public PlaybackEvent() {
        this.isMobileDataOk = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0; the Parcel constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isMobileDataOk ? (byte) 1 : (byte) 0);
    }

    protected PlaybackEvent(Parcel in) {
        this.isMobileDataOk = in.readByte() != 0;
    }

    /**
     * Always rebuilds the base type, so an unparceled object is a plain PlaybackEvent.
     */
    public static final Parcelable.Creator<PlaybackEvent> CREATOR = new Parcelable.Creator<PlaybackEvent>() {
        @Override
        public PlaybackEvent createFromParcel(Parcel source) {
            return new PlaybackEvent(source);
        }

        @Override
        public PlaybackEvent[] newArray(int size) {
            return new PlaybackEvent[size];
        }
    };
}
