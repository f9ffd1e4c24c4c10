/* Stand-in for ExoPlayer 2 (not served here): the platform lacks the requested DRM scheme. */
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {
    /**
     * Carries a message, not ExoPlayer's reason code.
     */
    UnsupportedDrmException(String message) {
        super(message);
    }
}
