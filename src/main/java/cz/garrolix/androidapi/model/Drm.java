/*
 * Carries DRM settings as four string fields in a mutable bean that can be parcelled; all of them
 * start null until set. writeToParcel and the Parcel constructor use the same field order, so a
 * field added to one must go in the same place in the other. toString quotes each value, so unset
 * fields show as 'null'.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Drm implements Parcelable {

  private String type;
  private String system;
  private String clientKeyHash;
  private String registerUrl;

  public String getType() {
    return type;
  }

  public String getRegisterUrl() {
    return registerUrl;
  }

  public void setRegisterUrl(String registerUrl) {
    this.registerUrl = registerUrl;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getSystem() {
    return system;
  }

  public void setSystem(String system) {
    this.system = system;
  }

  public String getClientKeyHash() {
    return clientKeyHash;
  }

  public void setClientKeyHash(String clientKeyHash) {
    this.clientKeyHash = clientKeyHash;
  }

  @Override
  public String toString() {
    return "Drm{" +
        "type='" + type + '\'' +
        ", system='" + system + '\'' +
        ", clientKeyHash='" + clientKeyHash + '\'' +
        ", registerUrl='" + registerUrl + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.type);
    dest.writeString(this.system);
    dest.writeString(this.clientKeyHash);
    dest.writeString(this.registerUrl);
  }

  public Drm() {
  }

  /**
   * Reads the strings back in the order writeToParcel wrote them. Because every field is a String,
   * swapping two lines would silently swap their values instead of failing.
   */
  protected Drm(Parcel in) {
    this.type = in.readString();
    this.system = in.readString();
    this.clientKeyHash = in.readString();
    this.registerUrl = in.readString();
  }

  public static final Parcelable.Creator<Drm> CREATOR = new Parcelable.Creator<Drm>() {
    @Override
    public Drm createFromParcel(Parcel source) {
      return new Drm(source);
    }

    @Override
    public Drm[] newArray(int size) {
      return new Drm[size];
    }
  };
}
