/*
 * Bundles the user, DRM, partner and service details of one user-info reply with a
 * DRM-registration flag, and lets the whole object cross Android component boundaries as a
 * Parcelable. writeToParcel stores the four nested objects and then the flag. The Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order.
 */
package cz.garrolix.androidapi.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import cz.garrolix.androidapi.model.Drm;
import cz.garrolix.androidapi.model.Partner;
import cz.garrolix.androidapi.model.Services;
import cz.garrolix.androidapi.model.User;

public class UserInfoResponse implements Parcelable {

    private User user;
    private Drm drm;
    private Partner partner;
    private Services services;
    /**
     * Plain boolean, so it defaults to false and has no null state in the parcel.
     */
    private boolean isDrmRegistered;

    public UserInfoResponse() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Drm getDrm() {
        return drm;
    }

    public void setDrm(Drm drm) {
        this.drm = drm;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    public boolean isDrmRegistered() {
        return isDrmRegistered;
    }

    public void setDrmRegistered(boolean drmRegistered) {
        isDrmRegistered = drmRegistered;
    }

    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "user=" + user +
                ", drm=" + drm +
                ", partner=" + partner +
                ", services=" + services +
                ", isDrmRegistered=" + isDrmRegistered +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; adding or moving a
        // field on one side only shifts every later read. Each nested object is written with its
        // class name, and a null one comes back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.drm, flags);
        dest.writeParcelable(this.partner, flags);
        dest.writeParcelable(this.services, flags);
        // The boolean goes in as an int, 1 for true and 0 for false.
        dest.writeInt(this.isDrmRegistered ? 1 : 0);
    }

    protected UserInfoResponse(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.drm = in.readParcelable(Drm.class.getClassLoader());
        this.partner = in.readParcelable(Partner.class.getClassLoader());
        this.services = in.readParcelable(Services.class.getClassLoader());
        // Any value other than 1 reads as false, so the 0 written for false restores false.
        this.isDrmRegistered = in.readInt() == 1;
    }

    public static final Creator<UserInfoResponse> CREATOR = new Creator<UserInfoResponse>() {
        @Override
        public UserInfoResponse createFromParcel(Parcel source) {
            return new UserInfoResponse(source);
        }

        @Override
        public UserInfoResponse[] newArray(int size) {
            return new UserInfoResponse[size];
        }
    };
}
