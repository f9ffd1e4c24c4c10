/* Stand-in for ExoPlayer 2 (not served here): the DRM session manager type handed to the player. */
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
