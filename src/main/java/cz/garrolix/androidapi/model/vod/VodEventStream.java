/*
 * Pairs one VodEvent with one VodStream so that both can travel together through Android Parcels.
 * Each member is written as a nested Parcelable, event first and then stream, and the protected
 * constructor reads them back in that order through CREATOR. A null member is written as a null
 * marker and read back as null.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

public class VodEventStream implements Parcelable {

    private VodEvent event;
    private VodStream stream;

    public VodEventStream() {
    }


    public VodEvent getEvent() {
        return event;
    }

    public void setEvent(VodEvent event) {
        this.event = event;
    }

    public VodStream getStream() {
        return stream;
    }

    public void setStream(VodStream stream) {
        this.stream = stream;
    }


    @Override
    public String toString() {
        return "VodEventStream{" +
                "event=" + event +
                ", stream=" + stream +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each child's class before its fields and passes the flags on, so the
     * children serialize themselves.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.event, flags);
        dest.writeParcelable(this.stream, flags);
    }

    /**
     * The class loaders let readParcelable find each child's CREATOR; the read order must match
     * the write order.
     */
    protected VodEventStream(Parcel in) {
        this.event = in.readParcelable(VodEvent.class.getClassLoader());
        this.stream = in.readParcelable(VodStream.class.getClassLoader());
    }

    public static final Parcelable.Creator<VodEventStream> CREATOR = new Parcelable.Creator<VodEventStream>() {
        @Override
        public VodEventStream createFromParcel(Parcel source) {
            return new VodEventStream(source);
        }

        @Override
        public VodEventStream[] newArray(int size) {
            return new VodEventStream[size];
        }
    };

}
