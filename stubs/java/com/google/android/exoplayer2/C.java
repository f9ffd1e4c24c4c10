/* Stand-in for ExoPlayer 2 (not served here): the one constant the app reads. */
package com.google.android.exoplayer2;

public final class C {
    public static final int TRACK_TYPE_AUDIO = 1;

    private C() {
    }
}
