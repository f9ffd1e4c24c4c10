/*
 * Stand-in for ExoPlayer 2 (not served here): platform DRM for a scheme. It exists only when the
 * platform's MediaDrm supports the scheme, as on a device.
 */
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;

import java.util.UUID;

public final class FrameworkMediaDrm {
    private FrameworkMediaDrm() {
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
            throw new UnsupportedDrmException("DRM scheme not supported: " + uuid);
        }
        // Only checks support; ExoPlayer's also opens a MediaDrm for the scheme.
        return new FrameworkMediaDrm();
    }
}
