/* Stand-in for ExoPlayer 2 (not served here): builds the stand-in SimpleExoPlayer. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector,
            DefaultLoadControl loadControl, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            int extensionRendererMode) {
        // Every argument is ignored, unlike ExoPlayer, which builds its renderers, track selection
        // and loading from them.
        return new SimpleExoPlayer();
    }
}
