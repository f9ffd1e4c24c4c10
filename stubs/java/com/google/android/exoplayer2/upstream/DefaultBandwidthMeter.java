/* Stand-in for ExoPlayer 2 (not served here): the stand-in player measures no bandwidth. */
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

public final class DefaultBandwidthMeter {
    public interface EventListener {
    }

    /**
     * Arguments ignored, unlike ExoPlayer.
     */
    public DefaultBandwidthMeter(Handler eventHandler, EventListener eventListener) {
    }
}
