/* Stand-in for ExoPlayer 2 (not served here): the crypto type of platform DRM sessions. */
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {
}
