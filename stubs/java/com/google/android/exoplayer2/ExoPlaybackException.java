/* Stand-in for ExoPlayer 2 (not served here): a playback failure, carrying its cause. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
