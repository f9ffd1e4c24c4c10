/* Stand-in for ExoPlayer 2 (not served here): formats of one track group. The stand-in player has no tracks, so none is made. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    private TrackGroup() {
    }

    public Format getFormat(int index) {
        throw new IndexOutOfBoundsException("format " + index + " of 0");
    }
}
