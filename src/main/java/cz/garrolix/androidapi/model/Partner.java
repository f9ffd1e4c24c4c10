/*
 * Lets the partner pass between Android components as a Parcel holding one string. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, so a new field
 * has to be added to both.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The partner the user came through; its logo url may stay null.
 */
public class Partner implements Parcelable {

	private String logoUrl;

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.logoUrl);
	}

	public Partner() {
	}

	protected Partner(Parcel in) {
		// readString returns null where null was written, so a null logo url survives the round
		// trip.
		this.logoUrl = in.readString();
	}

	public static final Parcelable.Creator<Partner> CREATOR = new Parcelable.Creator<Partner>() {
		@Override
		public Partner createFromParcel(Parcel source) {
			return new Partner(source);
		}

		@Override
		public Partner[] newArray(int size) {
			// Parcel uses this for arrays of partners; the slots start as null.
			return new Partner[size];
		}
	};
}
