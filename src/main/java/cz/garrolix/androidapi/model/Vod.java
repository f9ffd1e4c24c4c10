/*
 * Carries the video on demand service's single enabled flag through a Parcel as one byte, 1 or 0,
 * and the Parcel constructor reads any non-zero byte as enabled.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video on demand service and whether it is enabled for the user.
 */
public class Vod implements Parcelable {

	private boolean enabled;

	public Vod(boolean enabled) {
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
		// This byte is the whole Parcel content, and the Parcel constructor reads exactly one byte
		// back.
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
	}

	protected Vod(Parcel in) {
		this.enabled = in.readByte() != 0;
	}

	public static final Parcelable.Creator<Vod> CREATOR = new Parcelable.Creator<Vod>() {
		@Override
		public Vod createFromParcel(Parcel source) {
			return new Vod(source);
		}

		@Override
		public Vod[] newArray(int size) {
			return new Vod[size];
		}
	};
}
