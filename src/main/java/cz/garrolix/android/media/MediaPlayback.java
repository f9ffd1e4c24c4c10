/*
 * Models one item to play, of type LIVE_VIDEO, LIVE_RADIO, TS, PVR or VOD, and derives from it
 * what a player needs: the stream URL, the stream format, and a duration and positions in
 * milliseconds. Instances are assembled with the nested Builder and can cross Android component
 * boundaries as a Parcel. VodInfo travels alongside with a poster, name, id and series flag. For
 * the two live types, getProgram, getDuration, getCurrentPosition and getSecondaryPosition first
 * call assureFreshProgram, so reading them can replace mProgram. The type decides which optional
 * fields each method reads.
 */
package cz.garrolix.android.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.garrolix.android.entity.Data;
import cz.garrolix.android.util.DeviceType;
import cz.garrolix.android.util.StringUtil;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.StreamType;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.model.vod.VodEventStream;

import org.joda.time.DateTime;

import timber.log.Timber;

public class MediaPlayback implements Parcelable {

    /**
     * The constant order matters because writeToParcel stores ordinal() and the Parcel constructor
     * maps it back through values(). Reordering or inserting constants therefore changes how
     * existing parcels are read.
     */
    public enum Type {
        LIVE_VIDEO, LIVE_RADIO, TS, PVR, VOD
    }

    @NonNull
    private Type mType;
    @NonNull
    private final Channel mChannel;
    @Nullable
    private Program mProgram;
    @Nullable
    private TimeShift mTimeShift;
    /**
     * Sent as the position query parameter on time-shift URLs, except for HLS shifts. It can still
     * be changed after build through setStartPosition.
     */
    private int mStartPosition;
    @Nullable
    private VodEventStream mVodEventStream;
    @Nullable
    private VodInfo mVodInfo;
    private boolean mTrailer = false;


    private MediaPlayback(@NonNull Type type,
                          @NonNull Channel channel,
                          @Nullable Program program,
                          @Nullable TimeShift timeShift,
                          @Nullable VodEventStream vodEventStream,
                          @Nullable VodInfo vodInfo,
                          int startPosition,
                          boolean trailer) {
        this.mType = type;
        this.mChannel = channel;
        this.mProgram = program;
        this.mTimeShift = timeShift;
        this.mVodEventStream = vodEventStream;
        this.mVodInfo = vodInfo;
        this.mStartPosition = startPosition;
        this.mTrailer = trailer;
    }

    @NonNull
    public Type getType() {
        return mType;
    }

    @NonNull
    public Channel getChannel() {
        return mChannel;
    }

    @Nullable
    public Program getProgram() {
        // live follows the show on air, so a title refreshed after a program's end shows the next
        if(mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            assureFreshProgram();
        }
        return mProgram;
    }

    @Nullable
    public TimeShift getTimeShift() {
        return mTimeShift;
    }

    public void setStartPosition(int startPosition) {
        mStartPosition = startPosition;
    }

    public int getStartPosition() {
        return mStartPosition;
    }

    @Nullable
    public VodEventStream getVodEventStream() {
        return mVodEventStream;
    }

    @Nullable
    public VodInfo getVodInfo() {
        return mVodInfo;
    }

    public boolean isTrailer() {
        return mTrailer;
    }

    /**
     * Starts from the channel's own stream. Only for a Chromecast target with a channel id does it
     * look up the Chromecast stream held by Data, and it uses that stream only when it is not
     * empty or blank. Otherwise the channel stream is returned unchanged, even when it is null.
     */
    private String getLiveStreamUrl(DeviceType deviceType) {
        String stream = mChannel.stream;
        if(deviceType == DeviceType.CHROMECAST && mChannel.id != null) {
            String chromecastStream = Data.getInstance().getChromecastStream(mChannel.id);
            if(!StringUtil.isEmptyOrBlank(chromecastStream)) stream = chromecastStream;
        }
        return stream;
    }

    @Nullable
    public String getPlaybackUrl(DeviceType deviceType) {
        String url = null;
        final int truePosition;
        // HLS time shifts always request position 0. For example, a start position of 90 gives
        // &position=0 on an HLS shift and &position=90 on any other stream type.
        if(mTimeShift != null && mTimeShift.getStreamType() == StreamType.HLS) truePosition = 0;
        else truePosition = mStartPosition;

        // Branches are checked in order: VOD, then the two live types, then any item holding a
        // time shift. A TS or PVR item without a time shift therefore returns null.
        if(mType == Type.VOD) {
            url = mVodEventStream.getStream().getUrl();
        } else if(mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            url = getLiveStreamUrl(deviceType);
        } else if(mTimeShift != null) {
            // The parameter is joined with '&', which relies on the time-shift URL already having
            // a query part.
            url = mTimeShift.getUrl() + "&position=" + truePosition;
        }
        return url;
    }

    public int getDuration() {
        // The result is in milliseconds, or -1 when unknown. VOD seconds are multiplied by 1000
        // (5400 s gives 5,400,000) and program minutes by 60,000 (90 min also gives 5,400,000). A
        // VOD duration of zero or less stays -1.
        int duration = -1;
        if(mType == Type.VOD) {
            Integer durationSeconds = mVodEventStream.getEvent().getDuration();
            if(durationSeconds != null && durationSeconds > 0) duration = durationSeconds * 1000;
        } else if(mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            assureFreshProgram();
            if(mProgram != null) duration = mProgram.duration * 60 * 1000;
        } else if(mTimeShift != null) {
            duration = mTimeShift.getDuration() * 1000;
        } else if(mProgram != null) {
            duration = mProgram.duration * 60 * 1000;
        }
        return duration;
    }

    /**
     * Replaces the program only when one is set, it has an end time, and that end lies before
     * Data's current time. A null program or a null end time is left alone, so a live item built
     * without a program never gains one here.
     */
    private void assureFreshProgram() {
        if(mProgram != null && mProgram.endTime != null && mProgram.endTime.isBefore(Data.getInstance().getNow())) {
            mProgram = Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(mChannel);
        }
    }

    public int getCurrentPosition(int externalPosition) {
        // For live types the external position is discarded and replaced by the milliseconds
        // elapsed since the current program started; a program that began 15 minutes ago gives
        // 900,000. The result is -1 when there is no program or start time. All other types return
        // externalPosition unchanged.
        int currentPosition = externalPosition;
        if(mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            assureFreshProgram();
            if(mProgram == null || mProgram.startTime == null) {
                currentPosition = -1;
            } else {
                // Math.abs turns a start time that lies in the future into a positive distance as
                // well.
                currentPosition = (int) Math.abs(Data.getInstance().getNow().getMillis() - mProgram.startTime.getMillis());
            }
        }
        return currentPosition;
    }

    public int getSecondaryPosition() {
        // The default is -1. Unlike getDuration, the VOD branch accepts any non-null duration,
        // including zero. The live branch yields the same elapsed figure as getCurrentPosition.
        int secondaryPosition = -1;
        if(mType == Type.VOD) {
            Integer vodDuration = mVodEventStream.getEvent().getDuration();
            if(vodDuration != null) secondaryPosition = vodDuration * 1000;
        } else if(mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            assureFreshProgram();
            if(mProgram != null && mProgram.startTime != null) secondaryPosition = (int) Math.abs(Data.getInstance().getNow().getMillis() - mProgram.startTime.getMillis());
        } else if(mTimeShift != null) {
            DateTime now = Data.getInstance().getNow();
            // While a shift is still running, the result is the time from its start to now; a
            // shift that started 30 minutes ago and has not yet ended gives 1,800,000. Once the
            // shift has ended, its full duration is used instead.
            if(mTimeShift.getEndTime().isAfter(now)) {
                secondaryPosition = (int) Math.abs(now.getMillis() - mTimeShift.getStartTime().getMillis());
            } else {
                secondaryPosition = mTimeShift.getDuration() * 1000;
            }
        }
        return secondaryPosition;
    }

    @Override
    public String toString() {
        return "MediaPlayback{" +
                "mType=" + mType +
                ", mChannel=" + mChannel +
                ", mProgram=" + mProgram +
                ", mTimeShift=" + mTimeShift +
                ", mVodEventStream=" + mVodEventStream +
                ", mVodInfo=" + mVodInfo +
                ", mStartPosition=" + mStartPosition +
                ", mTrailer=" + mTrailer +
                '}';
    }

    /**
     * Collects values through chained setters. startPosition defaults to 0 and trailer to false;
     * every other field stays null until set. build passes the values as set to the private
     * constructor, with no checks against the chosen type.
     */
    public static class Builder {

        private Type mType;
        private Channel mChannel;
        private Program mProgram;
        private TimeShift mTimeShift;
        private int mStartPosition = 0;
        private VodEventStream mVodEventStream;
        private VodInfo mVodInfo;
        private boolean mTrailer = false;

        public Builder() {
        }

        public Builder type(Type type) {
            mType = type;
            return this;
        }

        public Builder channel(Channel channel) {
            this.mChannel = channel;
            return this;
        }

        public Builder program(Program program) {
            this.mProgram = program;
            return this;
        }

        public Builder timeShift(TimeShift timeShift) {
            this.mTimeShift = timeShift;
            return this;
        }

        public Builder vodEvent(VodEventStream vodEventStream) {
            this.mVodEventStream = vodEventStream;
            return this;
        }

        public Builder vodInfo(VodInfo vodInfo) {
            this.mVodInfo = vodInfo;
            return this;
        }

        public Builder startPosition(int startPosition) {
            this.mStartPosition = startPosition;
            Timber.d("Seeks startPosition " + startPosition);
            return this;
        }

        public Builder trailer(boolean trailer) {
            this.mTrailer = trailer;
            return this;
        }
        
        public MediaPlayback build() {
            return new MediaPlayback(mType, mChannel, mProgram, mTimeShift, mVodEventStream, mVodInfo, mStartPosition, mTrailer);
        }
    }

    /**
     * Holds the series flag, poster, name and id for an on-demand item. writeToParcel and the
     * Parcel constructor must keep the same order: flag byte, poster, name, id.
     */
    public static class VodInfo implements Parcelable {
        private final boolean isSeries;
        private final String poster;
        private final String name;
        private final int id;

        public VodInfo(boolean isSeries, String poster, String name, int id) {
            this.isSeries = isSeries;
            this.poster = poster;
            this.name = name;
            this.id = id;
        }

        public boolean isSeries() {
            return isSeries;
        }

        public String getPoster() {
            return poster;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as a byte, 1 for true and 0 for false, and read back as true
            // for any non-zero value.
            dest.writeByte(this.isSeries ? (byte) 1 : (byte) 0);
            dest.writeString(this.poster);
            dest.writeString(this.name);
            dest.writeInt(this.id);
        }

        protected VodInfo(Parcel in) {
            this.isSeries = in.readByte() != 0;
            this.poster = in.readString();
            this.name = in.readString();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<VodInfo> CREATOR = new Parcelable.Creator<VodInfo>() {
            @Override
            public VodInfo createFromParcel(Parcel source) {
                return new VodInfo(source);
            }

            @Override
            public VodInfo[] newArray(int size) {
                return new VodInfo[size];
            }
        };
    }

    /**
     * Live types report the channel's stream type. Every other type prefers the time shift's
     * stream type and falls back to the channel's, so a VOD item without a time shift reports the
     * channel's type.
     */
    public StreamType getFormat() {
        StreamType streamType;
        if(mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            Timber.d("getFormat live");
            streamType = mChannel.getStreamType();
        } else if(mTimeShift != null) {
            Timber.d("getFormat ts");
            streamType = mTimeShift.getStreamType();
        } else {
            Timber.d("getFormat fallback");
            streamType = mChannel.getStreamType();
        }
        return streamType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null type, which the Parcel constructor turns back into null.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        // The write order here must match the reads in MediaPlayback(Parcel) exactly, because a
        // Parcel is read back sequentially.
        dest.writeParcelable(this.mChannel, flags);
        dest.writeParcelable(this.mProgram, flags);
        dest.writeParcelable(this.mTimeShift, flags);
        dest.writeParcelable(this.mVodEventStream, flags);
        dest.writeParcelable(this.mVodInfo, flags);
        dest.writeInt(this.mStartPosition);
        dest.writeByte(this.mTrailer ? (byte) 1 : (byte) 0);
    }

    protected MediaPlayback(Parcel in) {
        int tmpMType = in.readInt();
        this.mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        // Each nested object is rebuilt with its own class's loader so that its CREATOR can be
        // found.
        this.mChannel = in.readParcelable(Channel.class.getClassLoader());
        this.mProgram = in.readParcelable(Program.class.getClassLoader());
        this.mTimeShift = in.readParcelable(TimeShift.class.getClassLoader());
        this.mVodEventStream = in.readParcelable(VodEventStream.class.getClassLoader());
        this.mVodInfo = in.readParcelable(VodInfo.class.getClassLoader());
        this.mStartPosition = in.readInt();
        this.mTrailer = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates the array.
     */
    public static final Parcelable.Creator<MediaPlayback> CREATOR = new Parcelable.Creator<MediaPlayback>() {
        @Override
        public MediaPlayback createFromParcel(Parcel source) {
            return new MediaPlayback(source);
        }

        @Override
        public MediaPlayback[] newArray(int size) {
            return new MediaPlayback[size];
        }
    };
}
