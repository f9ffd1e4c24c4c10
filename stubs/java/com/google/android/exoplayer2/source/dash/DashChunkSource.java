/* Stand-in for ExoPlayer 2 (not served here): the DASH chunk source factory type. */
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {
    interface Factory {
    }
}
