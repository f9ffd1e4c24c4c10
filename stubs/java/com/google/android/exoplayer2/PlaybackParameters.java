/* Stand-in for ExoPlayer 2 (not served here): named by the listener only. */
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
