/* Stand-in for ExoPlayer 2 (not served here): the player type and its listener name. */
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {
    interface EventListener extends Player.EventListener {
    }
}
