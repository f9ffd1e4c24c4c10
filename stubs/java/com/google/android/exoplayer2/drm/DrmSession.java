/* Stand-in for ExoPlayer 2 (not served here): the error type of a DRM session. */
package com.google.android.exoplayer2.drm;

public interface DrmSession {
    class DrmSessionException extends Exception {
    }
}
