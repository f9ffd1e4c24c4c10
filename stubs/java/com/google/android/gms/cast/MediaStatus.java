/* Stand-in for the Google Cast framework (not served here): a receiver's player state. */
package com.google.android.gms.cast;

public final class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;

    private final int idleReason;

    public MediaStatus(int idleReason) {
        this.idleReason = idleReason;
    }

    public int getIdleReason() {
        return idleReason;
    }
}
