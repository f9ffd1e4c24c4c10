/* Stand-in for ExoPlayer 2 (not served here): formats of one track group. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
