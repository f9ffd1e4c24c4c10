/*
 * Holds one VodEntryFull in a final field; the constructor stores the given reference without
 * copying it, and the getter returns that same reference.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.vod.VodEntryFull;

public class VodEntryLoadedEvent {
    private final VodEntryFull mVodEntryFull;

    public VodEntryLoadedEvent(VodEntryFull vodEntryFull) {
        mVodEntryFull = vodEntryFull;
    }

    public VodEntryFull getVodEntryFull() {
        return mVodEntryFull;
    }
}
