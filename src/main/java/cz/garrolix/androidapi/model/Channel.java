/*
 * Models a TV or radio channel as a mutable bean that Android components can pass around as a
 * Parcelable. writeToParcel and the Parcel constructor must list fields in the same order. Enums
 * travel as ordinals, with -1 for null. Equality and hashing depend on id alone, so two channels
 * with the same id but different titles or streams compare equal and collide in sets and maps.
 */
package cz.garrolix.androidapi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Channel implements Parcelable {
    /**
     * Rebuilds channels from parcels through the protected constructor, so it must stay in step
     * with writeToParcel.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
    /**
     * Group value that makes a channel lockable; it is compared case-sensitively, so "Erotic" does
     * not match.
     */
    private static final String EROTIC = "erotic";
    public String id;

    public String stream;

    public String title;

    public ChannelType type;

    public StreamType streamType;

    public String logoUrl;

    public String whiteLogoUrl;

    public Locked locked;

    public String lockedMessage;

    /**
     * Timeshift values are stored exactly as given; no unit or range is checked anywhere in this
     * class.
     */
    public int timeshiftBeforeEvent;

    public int timeshiftAfterEvent;

    private boolean mIsEncrypted;

    /**
     * Starts as an empty list, so a channel built with the no-argument or first constructor
     * returns a non-null list until a setter or the second constructor stores something else.
     */
    public List<Locale> languages = new ArrayList<>();

    public String availability;

    /**
     * Set only through setGroup or the parcel, never by a constructor.
     */
    @Nullable
    private String group;

    public Channel() {
        super();
    }


    /**
     * Leaves languages as the empty default, and leaves group and whiteLogoUrl null.
     */
    public Channel(String id, String stream, String title, ChannelType type, StreamType streamType, String logoUrl, Locked locked, String lockedMessage, int timeshiftBeforeEvent, int timeshiftAfterEvent, boolean isEncrypted, String availability) {
        this.id = id;
        this.stream = stream;
        this.title = title;
        this.type = type;
        this.streamType = streamType;
        this.logoUrl = logoUrl;
        this.locked = locked;
        this.lockedMessage = lockedMessage;
        this.timeshiftBeforeEvent = timeshiftBeforeEvent;
        this.timeshiftAfterEvent = timeshiftAfterEvent;
        mIsEncrypted = isEncrypted;
        this.availability = availability;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it show through;
     * availability, group and whiteLogoUrl stay null.
     */
    public Channel(String id, String stream, String title, ChannelType type, StreamType streamType, String logoUrl, Locked locked, String lockedMessage, int timeshiftBeforeEvent, int timeshiftAfterEvent, boolean isEncrypted, List<Locale> languages) {
        this.id = id;
        this.stream = stream;
        this.title = title;
        this.type = type;
        this.streamType = streamType;
        this.logoUrl = logoUrl;
        this.locked = locked;
        this.lockedMessage = lockedMessage;
        this.timeshiftBeforeEvent = timeshiftBeforeEvent;
        this.timeshiftAfterEvent = timeshiftAfterEvent;
        mIsEncrypted = isEncrypted;
        this.languages = languages;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reading one out of place would
     * shift every later value.
     */
    protected Channel(Parcel in) {
        this.id = in.readString();
        this.stream = in.readString();
        this.title = in.readString();
        int tmpType = in.readInt();
        // A value of -1 marks a null enum, and any other value indexes values(). Reordering the
        // constants therefore changes what a parcelled ordinal decodes to.
        this.type = tmpType == -1 ? null : ChannelType.values()[tmpType];
        int tmpStreamType = in.readInt();
        this.streamType = tmpStreamType == -1 ? null : StreamType.values()[tmpStreamType];
        this.logoUrl = in.readString();
        int tmpLocked = in.readInt();
        this.locked = tmpLocked == -1 ? null : Locked.values()[tmpLocked];
        this.lockedMessage = in.readString();
        this.timeshiftBeforeEvent = in.readInt();
        this.timeshiftAfterEvent = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false.
        this.mIsEncrypted = in.readByte() != 0;
        this.languages = new ArrayList<>();
        // Fills the fresh list created above, because readList appends into an existing list
        // rather than returning one.
        in.readList(this.languages, Locale.class.getClassLoader());
        this.availability = in.readString();
        this.group = in.readString();
        this.whiteLogoUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getWhiteLogoUrl() {
        return whiteLogoUrl;
    }

    public void setWhiteLogoUrl(String whiteLogoUrl) {
        this.whiteLogoUrl = whiteLogoUrl;
    }

    public Locked getLocked() {
        return locked;
    }

    public void setLocked(Locked locked) {
        this.locked = locked;
    }

    public String getLockedMessage() {
        return lockedMessage;
    }

    public void setLockedMessage(String lockedMessage) {
        this.lockedMessage = lockedMessage;
    }

    public int getTimeshiftBeforeEvent() {
        return timeshiftBeforeEvent;
    }

    public void setTimeshiftBeforeEvent(int timeshiftBeforeEvent) {
        this.timeshiftBeforeEvent = timeshiftBeforeEvent;
    }

    public int getTimeshiftAfterEvent() {
        return timeshiftAfterEvent;
    }

    public void setTimeshiftAfterEvent(int timeshiftAfterEvent) {
        this.timeshiftAfterEvent = timeshiftAfterEvent;
    }

    public boolean isEncrypted() {
        return mIsEncrypted;
    }

    public void setEncrypted(boolean encrypted) {
        mIsEncrypted = encrypted;
    }

    public List<Locale> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Locale> languages) {
        this.languages = languages;
    }

    @Nullable
    public String getGroup() {
        return group;
    }

    public void setGroup(@Nullable String group) {
        this.group = group;
    }

    /**
     * True only when group is exactly "erotic"; a null group gives false because equals is called
     * on the constant.
     */
    public boolean isLockable() {
        return EROTIC.equals(group);
    }

    /**
     * Compares id only, with two null ids counting as equal. getClass is used, so a subclass
     * instance never equals a Channel. hashCode uses the same field, so equal channels hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Channel channel = (Channel) o;

        return id != null ? id.equals(channel.id) : channel.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "id='" + id + '\'' +
                ", stream='" + stream + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", streamType=" + streamType +
                ", logoUrl='" + logoUrl + '\'' +
                ", locked=" + locked +
                ", lockedMessage='" + lockedMessage + '\'' +
                ", timeshiftBeforeEvent=" + timeshiftBeforeEvent +
                ", timeshiftAfterEvent=" + timeshiftAfterEvent +
                ", mIsEncrypted=" + mIsEncrypted +
                ", languages=" + languages +
                ", availability='" + availability + '\'' +
                ", group='" + group + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here defines the parcel layout, so a new field must go in the same
     * position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.stream);
        dest.writeString(this.title);
        // Nullable enums are written as their ordinal or -1; for example RADIO becomes 1 and a
        // missing type becomes -1.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.streamType == null ? -1 : this.streamType.ordinal());
        dest.writeString(this.logoUrl);
        dest.writeInt(this.locked != null ? this.locked.ordinal() : -1);
        dest.writeString(this.lockedMessage);
        dest.writeInt(this.timeshiftBeforeEvent);
        dest.writeInt(this.timeshiftAfterEvent);
        dest.writeByte(this.mIsEncrypted ? (byte) 1 : (byte) 0);
        // writeList writes each Locale as a generic value, and the Parcel constructor reads them
        // back into a new list.
        dest.writeList(this.languages);
        dest.writeString(this.availability);
        dest.writeString(this.group);
        dest.writeString(this.whiteLogoUrl);
    }

    /**
     * Parcels carry the ordinals of this enum and of Locked, so new constants belong at the end.
     */
    public enum ChannelType {
        TV,
        RADIO;
    }

    public enum Locked {
        NONE,
        NO_ACCESS,
        NETWORK_NOT_ALLOWED,
        PIN;
    }
}
