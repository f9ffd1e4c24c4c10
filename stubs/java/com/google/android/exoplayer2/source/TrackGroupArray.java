/* Stand-in for ExoPlayer 2 (not served here): the track groups of one renderer; the stand-in player has no tracks. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length = 0;

    public TrackGroup get(int index) {
        throw new IndexOutOfBoundsException("track group " + index + " of 0");
    }
}
