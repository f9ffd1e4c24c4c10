/*
 * Holds one credited person, an id and a name, with value equality and a helper that joins several
 * names into one display line. Parcelable support writes the id before the name and reads them
 * back in that order.
 */
package cz.garrolix.androidapi.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VodCreator implements Parcelable {

    private int id;
    private String name;

    public VodCreator() {
    }

    public VodCreator(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VodCreator that = (VodCreator) o;

        // Two creators are equal only when their ids match and their names are equal, with two
        // null names counting as equal; hashCode uses the same two fields.
        if (this.id != that.id) return false;
        return this.name != null ? this.name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Example: id 5 with a null name hashes to 5, and with name "Al" to 31*5 plus
        // "Al".hashCode().
        int result = this.id;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        return result;
    }

    /**
     * Joins the names with ", " in list order: a null or empty list yields "", one entry yields
     * just its name, and [Ann, Bob] yields "Ann, Bob". A null name is appended as the text "null".
     */
    public static String getListString(List<VodCreator> vodCreatorList) {
        if (vodCreatorList == null) {
            return "";
        }
        // Starting from null rather than "" lets the loop tell the first name, which gets no
        // separator, from the later ones.
        String str = null;
        for (VodCreator vodCreator : vodCreatorList) {
            str = (str == null ? "" : str + ", ") + vodCreator.getName();
        }
        return str == null ? "" : str;
    }

    @Override
    public String toString() {
        return "creator #" + this.id + " [" + this.name + "]";
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    private VodCreator(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<VodCreator> CREATOR = new Parcelable.Creator<VodCreator>() {
        public VodCreator createFromParcel(Parcel source) {return new VodCreator(source);}

        public VodCreator[] newArray(int size) {return new VodCreator[size];}
    };
}
