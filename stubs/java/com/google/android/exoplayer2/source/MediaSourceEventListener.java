/*
 * Stand-in for ExoPlayer 2 (not served here): hears that a chunk of media was loaded. The
 * stand-in player loads no chunks, so it never calls this.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public interface MediaSourceEventListener {
    void onLoadCompleted(Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs);
}
