/*
 * Carries the radio service's single enabled flag through a Parcel as one byte, 1 or 0, and the
 * Parcel constructor reads any non-zero byte as enabled.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The radio service and whether it is enabled for the user.
 */
public class Radio implements Parcelable {

	private boolean enabled;

	public Radio(boolean enabled) {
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
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
	}

	protected Radio(Parcel in) {
		this.enabled = in.readByte() != 0;
	}

	/**
	 * Android uses CREATOR to rebuild a Radio from a Parcel, and newArray to create typed arrays
	 * while unparceling.
	 */
	public static final Parcelable.Creator<Radio> CREATOR = new Parcelable.Creator<Radio>() {
		@Override
		public Radio createFromParcel(Parcel source) {
			return new Radio(source);
		}

		@Override
		public Radio[] newArray(int size) {
			return new Radio[size];
		}
	};
}
