/* Stand-in for ExoPlayer 2 (not served here): shows the player's state and position once started. */
package com.google.android.exoplayer2.ui;

import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class DebugTextViewHelper {
    private final SimpleExoPlayer player;
    private final TextView textView;

    public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public void start() {
        // Set once; ExoPlayer's helper keeps refreshing this text until stop.
        textView.setText("playWhenReady:" + player.getPlayWhenReady() + " position:" + player.getCurrentPosition());
    }

    public void stop() {
    }
}
