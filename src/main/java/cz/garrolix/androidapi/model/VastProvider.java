/*
 * Wraps one url and passes it through a Parcel as a single string. writeString and readString
 * carry null as null, so a missing url survives the round trip.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The VAST ad source. The url may be null.
 */
public class VastProvider implements Parcelable {

	private String url;

	public VastProvider(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.url);
	}

	protected VastProvider(Parcel in) {
		this.url = in.readString();
	}

	/**
	 * Android uses CREATOR to rebuild a VastProvider from a Parcel, and newArray to create typed
	 * arrays.
	 */
	public static final Parcelable.Creator<VastProvider> CREATOR = new Parcelable.Creator<VastProvider>() {
		@Override
		public VastProvider createFromParcel(Parcel source) {
			return new VastProvider(source);
		}

		@Override
		public VastProvider[] newArray(int size) {
			return new VastProvider[size];
		}
	};
}
