/* Stand-in for ExoPlayer 2 (not served here): the stand-in player buffers nothing to control. */
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
