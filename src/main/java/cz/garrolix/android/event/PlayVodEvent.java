/*
 * Extends PlaybackEvent with Vod playback parameters that are fixed once in the single constructor
 * and exposed through getters; only the inherited isMobileDataOk flag and nothing here stays
 * mutable afterwards.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.vod.VodEntryFull;

public class PlayVodEvent extends PlaybackEvent {

    private final long vodEntryId;
    private final long vodEventId;
    private final boolean isSeries;
    private final VodEntryFull vodEntryFull;
    /**
     * Kept as an int, unlike the two long ids; this class fixes no unit or range for it.
     */
    private final int mStartPosition;
    private final boolean mTrailer;

    /**
     * Stores all six arguments unchanged without any checks, so a null vodEntryFull is kept as
     * null and returned by its getter.
     */
    public PlayVodEvent(long vodEntryId, long vodEventId, boolean isSeries, VodEntryFull vodEntryFull, int startPosition, boolean trailer) {
        this.vodEntryId = vodEntryId;
        this.vodEventId = vodEventId;
        this.isSeries = isSeries;
        this.vodEntryFull = vodEntryFull;
        mStartPosition = startPosition;
        mTrailer = trailer;
    }

    public long getVodEntryId() {
        return vodEntryId;
    }

    public long getVodEventId() {
        return vodEventId;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public VodEntryFull getVodEntryFull() {
        return vodEntryFull;
    }

    public int getStartPosition() {
        return mStartPosition;
    }

    public boolean isTrailer() {
        return mTrailer;
    }
}
