/* Stand-in for ExoPlayer 2 (not served here): no license is requested by the stand-in player. */
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.DataSource;

public final class HttpMediaDrmCallback {
    /**
     * Arguments ignored, unlike ExoPlayer.
     */
    public HttpMediaDrmCallback(String defaultLicenseUrl, DataSource.Factory dataSourceFactory) {
    }
}
