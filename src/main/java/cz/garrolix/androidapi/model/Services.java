/*
 * Groups the optional service descriptors for TV, radio, VOD, a web view, VAST data and a
 * collector, and lets the whole group pass through an Android Parcel. The enabled checks treat a
 * missing descriptor as disabled, while the defined checks only test whether it is present.
 * Parceling writes the six fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Services implements Parcelable {

	private Tv mTv;
	private Radio mRadio;
	private Vod mVod;
	// for webview show
	private WebViewProvider mWebViewProvider;
	// vast info
	private VastProvider mVastProvider;
	// collector
	private Collector mCollector;

	public Collector getCollector() {
		return mCollector;
	}

	public void setCollector(Collector collector) {
		mCollector = collector;
	}

	public Tv getTv() {
		return mTv;
	}

	public void setTv(Tv tv) {
		mTv = tv;
	}

	public Radio getRadio() {
		return mRadio;
	}

	public void setRadio(Radio radio) {
		mRadio = radio;
	}

	public Vod getVod() {
		return mVod;
	}

	public void setVod(Vod vod) {
		mVod = vod;
	}

	public WebViewProvider getWebViewProvider() {
		return mWebViewProvider;
	}

	public void setWebViewProvider(WebViewProvider webViewProvider) {
		mWebViewProvider = webViewProvider;
	}

	public VastProvider getVastProvider() {
		return mVastProvider;
	}

	public void setVastProvider(VastProvider vastProvider) {
		mVastProvider = vastProvider;
	}

	public boolean isTvDefined() {
		return mTv != null;
	}

	public boolean isRadioDefined() {
		return mRadio != null;
	}

	/**
	 * Short-circuits on null, so a missing Tv gives false instead of calling isEnabled.
	 */
	public boolean isTvEnabled() {
		return mTv != null && mTv.isEnabled();
	}

	public boolean isRadioEnabled() {
		return mRadio != null && mRadio.isEnabled();
	}

	public boolean isVodEnabled() {
		return mVod != null && mVod.isEnabled();
	}

	@Override
	public String toString() {
		return "Services{" +
				"mTv=" + mTv +
				", mRadio=" + mRadio +
				", mVod=" + mVod +
				", mWebViewProvider=" + mWebViewProvider +
				", mVastProvider=" + mVastProvider +
				", mCollector=" + mCollector +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each field is written as a nested Parcelable, which may be null; the reading constructor
		// must follow exactly this order, so a new field has to be added at the same position in
		// both places.
		dest.writeParcelable(this.mTv, flags);
		dest.writeParcelable(this.mRadio, flags);
		dest.writeParcelable(this.mVod, flags);
		dest.writeParcelable(this.mWebViewProvider, flags);
		dest.writeParcelable(this.mVastProvider, flags);
		dest.writeParcelable(this.mCollector, flags);
	}

	public Services() {
	}

	protected Services(Parcel in) {
		// Each class loader lets the Parcel create that nested type when reading it back.
		this.mTv = in.readParcelable(Tv.class.getClassLoader());
		this.mRadio = in.readParcelable(Radio.class.getClassLoader());
		this.mVod = in.readParcelable(Vod.class.getClassLoader());
		this.mWebViewProvider = in.readParcelable(WebViewProvider.class.getClassLoader());
		this.mVastProvider = in.readParcelable(VastProvider.class.getClassLoader());
		this.mCollector = in.readParcelable(Collector.class.getClassLoader());
	}

	public static final Parcelable.Creator<Services> CREATOR = new Parcelable.Creator<Services>() {
		@Override
		public Services createFromParcel(Parcel source) {
			return new Services(source);
		}

		@Override
		public Services[] newArray(int size) {
			return new Services[size];
		}
	};
}
