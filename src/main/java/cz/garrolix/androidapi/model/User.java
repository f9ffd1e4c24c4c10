/*
 * Holds the user's and device's text values, set one by one through setters after the no-argument
 * constructor, and moves them between Android components as a Parcel of six strings. Because every
 * field is a String, swapping two lines on only one side would put each value silently into the
 * wrong field, and no type check would catch it.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user and this device, as the user info call returns them.
 */
public class User implements Parcelable {

	private String email;
	private String fullName;
	private String id;
	private String login;
	private String deviceId;
	private String deviceLabel;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceLabel(String deviceLabel) {
		this.deviceLabel = deviceLabel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order must match User(Parcel).
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.email);
		dest.writeString(this.fullName);
		dest.writeString(this.id);
		dest.writeString(this.login);
		dest.writeString(this.deviceId);
		dest.writeString(this.deviceLabel);
	}

	/**
	 * Needed because a Parcel constructor is also declared. All fields stay null until their
	 * setters run.
	 */
	public User() {
	}

	protected User(Parcel in) {
		this.email = in.readString();
		this.fullName = in.readString();
		this.id = in.readString();
		this.login = in.readString();
		this.deviceId = in.readString();
		this.deviceLabel = in.readString();
	}

	/**
	 * CREATOR rebuilds a User through the protected Parcel constructor, which reads email first
	 * and deviceLabel last.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
