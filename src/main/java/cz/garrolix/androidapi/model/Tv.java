/*
 * Carries the live TV service's single enabled flag through a Parcel as one byte, 1 or 0, and the
 * Parcel constructor reads any non-zero byte as enabled.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The live TV service and whether it is enabled for the user.
 */
public class Tv implements Parcelable {

	private boolean enabled;

	public Tv(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The byte written here must be the only value read back in the Parcel constructor.
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
	}

	protected Tv(Parcel in) {
		this.enabled = in.readByte() != 0;
	}

	public static final Parcelable.Creator<Tv> CREATOR = new Parcelable.Creator<Tv>() {
		@Override
		public Tv createFromParcel(Parcel source) {
			return new Tv(source);
		}

		@Override
		public Tv[] newArray(int size) {
			return new Tv[size];
		}
	};
}
