/*
 * Describes one time-shift stream (its URL, start and end times, duration, linked program, stream
 * type and DRM flag) and can travel through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order (url, start, end, duration, program, stream
 * type, drm), or values land in the wrong fields.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * Timeshift url info.
 */
public class TimeShift implements Parcelable {

	private String url;
	private DateTime startTime;
	private DateTime endTime;
	private int duration;
	private Program eventEpg;
	private StreamType streamType;
	private boolean drm = false;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public DateTime getStartTime() {
		return startTime;
	}

	public void setStartTime(DateTime startTime) {
		this.startTime = startTime;
	}

	public DateTime getEndTime() {
		return endTime;
	}

	public void setEndTime(DateTime endTime) {
		this.endTime = endTime;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public Program getEventEpg() {
		return eventEpg;
	}

	public void setEventEpg(Program eventEpg) {
		this.eventEpg = eventEpg;
	}

	public StreamType getStreamType() {
		return streamType;
	}

	public void setStreamType(StreamType streamType) {
		this.streamType = streamType;
	}

	public boolean isDrm() {
		return drm;
	}

	public void setDrm(boolean drm) {
		this.drm = drm;
	}

	@Override
	public String toString() {
		return "TimeShift{" +
				"url='" + url + '\'' +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", duration=" + duration +
				", eventEpg=" + eventEpg +
				", streamType=" + streamType +
				", drm=" + drm +
				'}';
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.url);
		// The Joda DateTime values are written through Java serialization and cast back when read.
		dest.writeSerializable(this.startTime);
		dest.writeSerializable(this.endTime);
		dest.writeInt(this.duration);
		dest.writeParcelable(this.eventEpg, flags);
		// The enum is written as its ordinal, with -1 for null, so reordering the StreamType
		// constants changes what values already in a Parcel decode to; for example, HLS is 0 and
		// PROGRESSIVE is 1.
		dest.writeInt(this.streamType == null ? -1 : this.streamType.ordinal());
		// The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
		// non-zero byte as true.
		dest.writeByte(this.drm ? (byte) 1 : (byte) 0);
	}

	public TimeShift() {
	}

	protected TimeShift(Parcel in) {
		this.url = in.readString();
		this.startTime = (DateTime) in.readSerializable();
		this.endTime = (DateTime) in.readSerializable();
		this.duration = in.readInt();
		this.eventEpg = in.readParcelable(Program.class.getClassLoader());
		int tmpStreamType = in.readInt();
		this.streamType = tmpStreamType == -1 ? null : StreamType.values()[tmpStreamType];
		this.drm = in.readByte() != 0;
	}

	public static final Parcelable.Creator<TimeShift> CREATOR = new Parcelable.Creator<TimeShift>() {
		@Override
		public TimeShift createFromParcel(Parcel source) {
			return new TimeShift(source);
		}

		@Override
		public TimeShift[] newArray(int size) {
			return new TimeShift[size];
		}
	};
}
