/* Stand-in for ExoPlayer 2 (not served here): the stand-in player reads no DASH chunks. */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {
    public static final class Factory implements DashChunkSource.Factory {
        /**
         * Argument ignored, unlike ExoPlayer.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
