/*
 * Stand-in for ExoPlayer 2 (not served here): the stand-in player has no renderers, so every
 * renderer index maps to no track groups.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector extends TrackSelector {
    private final MappedTrackInfo mappedTrackInfo = new MappedTrackInfo();

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        // Never null here; ExoPlayer returns null until tracks have been selected.
        return mappedTrackInfo;
    }

    public static final class MappedTrackInfo {
        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return new TrackGroupArray();
        }
    }
}
