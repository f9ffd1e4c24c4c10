/*
 * Holds one order offer: an order group's id, name and entry count, the catalog it belongs to, and
 * buy and rent prices. It is a mutable bean that Android Parcels can carry. writeToParcel writes
 * the ints and strings first and then the two prices as nested Parcelables. The protected
 * constructor, reached through CREATOR, reads them back in exactly that sequence. Unlike VodEvent,
 * this class has no equals or hashCode, so two orders compare by identity.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

public class VodOrder implements Parcelable {

    /**
     * The int fields default to 0 after the no-arg constructor, so an unset group, entry count or
     * catalog reads as 0, not as null.
     */
    private int orderGroup;
    private String orderName;
    private int orderEntries;

    private int catalog;
    private String catalogName;

    /**
     * Either price may be null, for example when an order offers only buying or only renting;
     * writeParcelable and readParcelable carry null through unchanged.
     */
    private VodPrice buyPrice;
    private VodPrice rentPrice;


    public VodOrder() {
    }


    public int getOrderGroup() {
        return orderGroup;
    }

    public void setOrderGroup(int orderGroup) {
        this.orderGroup = orderGroup;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getOrderEntries() {
        return orderEntries;
    }

    public void setOrderEntries(int orderEntries) {
        this.orderEntries = orderEntries;
    }

    public int getCatalog() {
        return catalog;
    }

    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public VodPrice getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(VodPrice buyPrice) {
        this.buyPrice = buyPrice;
    }

    public VodPrice getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(VodPrice rentPrice) {
        this.rentPrice = rentPrice;
    }


    @Override
    public String toString() {
        return "VodOrder{" +
                "orderGroup=" + orderGroup +
                ", orderName='" + orderName + '\'' +
                ", orderEntries=" + orderEntries +
                ", catalog=" + catalog +
                ", catalogName='" + catalogName + '\'' +
                ", buyPrice=" + buyPrice +
                ", rentPrice=" + rentPrice +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is group, name, entries, catalog, catalog name, buy price, rent price. Any
     * change here must be mirrored in the Parcel constructor, or every later field is read from
     * the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderGroup);
        dest.writeString(this.orderName);
        dest.writeInt(this.orderEntries);
        dest.writeInt(this.catalog);
        dest.writeString(this.catalogName);
        dest.writeParcelable(this.buyPrice, flags);
        dest.writeParcelable(this.rentPrice, flags);
    }

    /**
     * Mirrors the writeToParcel order. The VodPrice class loader lets readParcelable resolve the
     * nested price objects.
     */
    protected VodOrder(Parcel in) {
        this.orderGroup = in.readInt();
        this.orderName = in.readString();
        this.orderEntries = in.readInt();
        this.catalog = in.readInt();
        this.catalogName = in.readString();
        this.buyPrice = in.readParcelable(VodPrice.class.getClassLoader());
        this.rentPrice = in.readParcelable(VodPrice.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild orders from a Parcel and to allocate
     * typed arrays for them.
     */
    public static final Parcelable.Creator<VodOrder> CREATOR = new Parcelable.Creator<VodOrder>() {
        @Override
        public VodOrder createFromParcel(Parcel source) {
            return new VodOrder(source);
        }

        @Override
        public VodOrder[] newArray(int size) {
            return new VodOrder[size];
        }
    };

}
