/*
 * Holds price text, VAT percentage and currency, and carries them through a Parcel as string, int,
 * string. The private Parcel constructor reads them in exactly that order, so the int must stay
 * between the two strings on both sides.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A buy or rent price of a VOD order. The price is kept as the server's text.
 */
public class VodPrice implements Parcelable {

    private String price;
    /**
     * A whole percent stored as an int; no range is checked here.
     */
    private int vatPercent;
    private String currency;

    public VodPrice(String price, int vatPercent, String currency) {
        this.price = price;
        this.vatPercent = vatPercent;
        this.currency = currency;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeInt(this.vatPercent);
        dest.writeString(this.currency);
    }

    private VodPrice(Parcel in) {
        this.price = in.readString();
        this.vatPercent = in.readInt();
        this.currency = in.readString();
    }

    /**
     * CREATOR is the only way to reach the private Parcel constructor from outside the class.
     */
    public static final Parcelable.Creator<VodPrice> CREATOR = new Parcelable.Creator<VodPrice>() {
        public VodPrice createFromParcel(Parcel source) {return new VodPrice(source);}

        public VodPrice[] newArray(int size) {return new VodPrice[size];}
    };
}
