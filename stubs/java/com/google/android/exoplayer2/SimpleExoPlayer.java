/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (not served here). It decodes and renders nothing:
 * prepare opens the source's URL on a background thread, and the listeners hear, on the main
 * looper, BUFFERING and then READY, or an ExoPlaybackException when the URL can't be opened. The
 * position advances with the clock while it is READY and set to play; an HLS playlist that ends
 * lasts as long as its segments, and at its end the player is ENDED.
 */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubmedia.StreamOpener;

public class SimpleExoPlayer implements ExoPlayer {
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long positionClockMs;
    private long durationMs;
    /** Counts prepares, stops and releases: an open that finishes after one of them is dropped. */
    private int generation;
    private final Runnable end = () -> {
        setState(STATE_ENDED);
        positionMs = durationMs;
    };

    SimpleExoPlayer() {
    }

    /**
     * resetState is ignored, unlike ExoPlayer, which with it drops the timeline and manifest.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int openGeneration = ++generation;
        setState(STATE_BUFFERING);
        if (resetPosition) {
            positionMs = 0;
        }
        final Uri uri = mediaSource.getUri();
        new Thread(() -> {
            long[] duration = new long[1];
            IOException error = StreamOpener.open(String.valueOf(uri), duration);
            handler.post(() -> {
                if (openGeneration != generation) {
                    return;
                }
                if (error == null) {
                    durationMs = duration[0];
                    setState(STATE_READY);
                } else {
                    setState(STATE_IDLE);
                    reportError(new ExoPlaybackException(error));
                }
            });
        }, "SimpleExoPlayer open").start();
    }

    private boolean isAdvancing() {
        return playWhenReady && state == STATE_READY;
    }

    /** Folds the time played so far into positionMs before the state or play flag changes. */
    private void syncPosition() {
        positionMs = getCurrentPosition();
        positionClockMs = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        syncPosition();
        state = newState;
        reportState();
    }

    private void reportState() {
        handler.removeCallbacks(end);
        if (isAdvancing() && durationMs > 0) {
            handler.postDelayed(end, Math.max(0, durationMs - getCurrentPosition()));
        }
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = state;
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(reportedPlayWhenReady, reportedState);
            }
        });
    }

    private void reportError(final ExoPlaybackException error) {
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            syncPosition();
            this.playWhenReady = playWhenReady;
            reportState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Listeners hear the unchanged state again, and get no onPositionDiscontinuity or
     * onSeekProcessed, which ExoPlayer sends for a seek.
     */
    public void seekTo(long positionMs) {
        syncPosition();
        this.positionMs = Math.max(0, positionMs);
        reportState();
    }

    public void stop() {
        generation++;
        setState(STATE_IDLE);
    }

    public void release() {
        generation++;
        syncPosition();
        state = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public long getCurrentPosition() {
        long played = isAdvancing() ? SystemClock.elapsedRealtime() - positionClockMs : 0;
        return positionMs + played;
    }

    /** Known only for a playlist that ends, else 0. */
    public long getDuration() {
        // ExoPlayer gives C.TIME_UNSET for an unknown duration, where this returns 0.
        return durationMs;
    }

    /** Nothing is loaded ahead of the position. */
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    public Timeline getCurrentTimeline() {
        return new Timeline(state == STATE_READY ? 1 : 0);
    }

    public int getCurrentPeriodIndex() {
        return 0;
    }

    /** Nothing is drawn, so the surface is not used. */
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** No video size is ever known, so the listener is never called. */
    public void setVideoListener(VideoListener videoListener) {
    }

    /** No video is decoded, so there is no video format. */
    public Format getVideoFormat() {
        return null;
    }

    /** No audio is decoded, so there is no audio format. */
    public Format getAudioFormat() {
        return null;
    }

    /** The stand-in has no renderers. */
    public int getRendererCount() {
        return 0;
    }

    public int getRendererType(int index) {
        throw new IndexOutOfBoundsException("renderer " + index + " of 0");
    }
}
