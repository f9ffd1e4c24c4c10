/*
 * Wraps the url of a page and passes it through a Parcel as one string. The value is fixed at
 * construction and can only be read through getUrl afterwards.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The page shown in the web view. The url may be null.
 */
public class WebViewProvider implements Parcelable {

	private String url;

	public WebViewProvider(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, and readString in the Parcel constructor returns it as null,
		// so getUrl can yield null after unparceling.
		dest.writeString(this.url);
	}

	protected WebViewProvider(Parcel in) {
		this.url = in.readString();
	}

	public static final Parcelable.Creator<WebViewProvider> CREATOR = new Parcelable.Creator<WebViewProvider>() {
		@Override
		public WebViewProvider createFromParcel(Parcel source) {
			return new WebViewProvider(source);
		}

		@Override
		public WebViewProvider[] newArray(int size) {
			return new WebViewProvider[size];
		}
	};
}
