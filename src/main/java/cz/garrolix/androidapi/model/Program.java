/*
 * Models a guide event that Android passes between components as a Parcel: writeToParcel and the
 * protected Parcel constructor are paired through CREATOR, so both must walk the fields in the
 * same sequence and agree on -1 as the marker for a null availability. Ordering uses startTime
 * while equality uses eventId. Two programs can therefore be equal yet compare non-zero, or
 * compare as zero yet be unequal, and sorted and hashed collections see them differently.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * One programme guide event. Ordered by startTime, so a TreeSet keeps one program per start time
 * and can be probed with a Program that has only startTime set. Equality and hashing use only
 * eventId, so programs parsed from the guide and from the recordings list match as map keys.
 */
public class Program implements Parcelable, Comparable<Program> {

	public String eventId;
	public String channelId;
	public String title;
	public DateTime startTime;
	public DateTime endTime;
	/**
	 * In minutes.
	 */
	public int duration;
	public Availability availability;
	public String description;
	public String rule;

	public Program() {
	}

	/**
	 * Stores every argument as given; nothing checks that duration agrees with the span from
	 * startTime to endTime.
	 */
	public Program(String eventId, String channelId, String title, DateTime startTime, DateTime endTime, int duration, Availability availability, String description, String rule) {
		this.eventId = eventId;
		this.channelId = channelId;
		this.title = title;
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = duration;
		this.availability = availability;
		this.description = description;
		this.rule = rule;
	}

	public String getEventId() {
		return eventId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getTitle() {
		return title;
	}

	public Availability getAvailability() {
		return availability;
	}

	@Override
	public int compareTo(Program another) {
		// Both startTime values must be non-null. Two different events that start at the same
		// instant return 0, which a TreeSet treats as one element.
		return startTime.compareTo(another.startTime);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Program program = (Program) o;

		// Two programs whose eventId is null count as equal to each other.
		return eventId != null ? eventId.equals(program.eventId) : program.eventId == null;
	}

	@Override
	public int hashCode() {
		// A null eventId hashes to 0, which stays consistent with equals treating two nulls as
		// equal.
		return eventId != null ? eventId.hashCode() : 0;
	}

	@Override
	public String toString() {
		// Description and rule are left out of the text.
		return "Program{" +
				"eventId='" + eventId + '\'' +
				", channelId='" + channelId + '\'' +
				", title='" + title + '\'' +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", duration=" + duration +
				", availability=" + availability +
				'}';
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * The field order must match Program(Parcel). The DateTimes go in as Serializable, and
	 * availability by ordinal with -1 for null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.eventId);
		dest.writeString(this.channelId);
		dest.writeString(this.title);
		dest.writeSerializable(this.startTime);
		dest.writeSerializable(this.endTime);
		dest.writeInt(this.duration);
		dest.writeInt(this.availability == null ? -1 : this.availability.ordinal());
		dest.writeString(this.description);
		dest.writeString(this.rule);
	}

	protected Program(Parcel in) {
		this.eventId = in.readString();
		this.channelId = in.readString();
		this.title = in.readString();
		// Whatever writeSerializable stored comes back, including null when the field was null.
		this.startTime = (DateTime) in.readSerializable();
		this.endTime = (DateTime) in.readSerializable();
		this.duration = in.readInt();
		int tmpAvailability = in.readInt();
		// An ordinal indexes into Availability.values(), so with today's constants 2 maps to TS.
		// Any value outside 0 to 3 other than -1 throws ArrayIndexOutOfBoundsException.
		this.availability = tmpAvailability == -1 ? null : Availability.values()[tmpAvailability];
		this.description = in.readString();
		this.rule = in.readString();
	}

	/**
	 * Android's Parcelable contract looks up this static field. It rebuilds a Program through the
	 * protected Parcel constructor and sizes typed arrays.
	 */
	public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
		@Override
		public Program createFromParcel(Parcel source) {
			return new Program(source);
		}

		@Override
		public Program[] newArray(int size) {
			return new Program[size];
		}
	};

	/**
	 * What the user may do with the event: nothing, record it, watch it shifted, or it is
	 * recorded. Parceled by ordinal.
	 */
	public enum Availability {
		NONE,
		PVR_ALLOWED,
		TS,
		PVR
	}
}
