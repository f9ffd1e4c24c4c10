/*
 * Carries collector settings, namely a switch, two endpoints and client credentials, in a mutable
 * bean that can be parcelled; every field starts null or false until a setter runs. writeToParcel
 * and the Parcel constructor share one field order, so a field added to one must go in the same
 * place in the other.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Collector implements Parcelable {

  private boolean mEnabled;
  private String mHttpEndpoint;
  private String mHttpsEndpoint;
  private String mApp;
  private String mClientId;
  private String mSecret;

  public boolean isEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public String getHttpEndpoint() {
    return mHttpEndpoint;
  }

  public void setHttpEndpoint(String httpEndpoint) {
    mHttpEndpoint = httpEndpoint;
  }

  public String getHttpsEndpoint() {
    return mHttpsEndpoint;
  }

  public void setHttpsEndpoint(String httpsEndpoint) {
    mHttpsEndpoint = httpsEndpoint;
  }

  public String getApp() {
    return mApp;
  }

  public void setApp(String app) {
    mApp = app;
  }

  public String getClientId() {
    return mClientId;
  }

  public void setClientId(String clientId) {
    mClientId = clientId;
  }

  public String getSecret() {
    return mSecret;
  }

  public void setSecret(String secret) {
    mSecret = secret;
  }

  @Override
  public String toString() {
    return "Collector{" +
        "mEnabled=" + mEnabled +
        ", mHttpEndpoint=" + mHttpEndpoint +
        ", mHttpsEndpoint=" + mHttpsEndpoint +
        ", mApp=" + mApp +
        ", mClientId=" + mClientId +
        ", mSecret=" + mSecret +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flag is written as one byte, 1 when enabled, and read back as true for any non-zero
    // byte.
    dest.writeByte(mEnabled ? (byte) 1 : (byte) 0);
    dest.writeString(mHttpEndpoint);
    dest.writeString(mHttpsEndpoint);
    dest.writeString(mApp);
    dest.writeString(mClientId);
    dest.writeString(mSecret);
  }

  public Collector() {
  }

  /**
   * Reads the strings in the order they were written; a null stored by writeString comes back as
   * null, so unset fields stay unset.
   */
  protected Collector(Parcel in) {
    mEnabled = in.readByte() != 0;
    mHttpEndpoint = in.readString();
    mHttpsEndpoint = in.readString();
    mApp = in.readString();
    mClientId = in.readString();
    mSecret = in.readString();
  }

  /**
   * Entry point Android uses to rebuild a Collector from a parcel or to make a typed array of
   * them.
   */
  public static final Creator<Collector> CREATOR = new Creator<Collector>() {
    @Override
    public Collector createFromParcel(Parcel source) {
      return new Collector(source);
    }

    @Override
    public Collector[] newArray(int size) {
      return new Collector[size];
    }
  };
}
