/*
 * Wraps another ModernPlayer so that seeking happens on the server: the playback offset is written
 * into the stream URI's "position" query parameter, and the inner player is always restarted from
 * 0 on that URI. mSeekTo holds the offset in milliseconds that the current URI starts at, and
 * getPosition adds the inner player's elapsed time to it. play, seekTo and pause each rewrite
 * mUri, and resume and selectAudioTrack replay it, so pause must run before resume for the restart
 * to pick up where playback stopped. State queries, listeners, track lists and release are passed
 * straight to the inner player.
 */
package cz.garrolix.android.media.player;

import android.net.Uri;

import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.util.Util;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ProgressivePlayer implements ModernPlayer {
    /**
     * Offset in milliseconds at which the current mUri starts; the inner player's own position
     * counts from here.
     */
    private int mSeekTo;
    private ModernPlayer mPlayer;
    /**
     * Stream URI with the current "position" parameter, replayed by resume, seekTo and
     * selectAudioTrack.
     */
    private Uri mUri;
    private boolean mHasDrm;


    public ProgressivePlayer(ModernPlayer player) {
        this.mPlayer = player;
    }

    @Override
    public void play(Uri uri, boolean drm, int msec, boolean profileChange, MediaPlayback mediaPlayback) {
        // The parameter is in whole seconds, so integer division drops the remainder: msec 95500
        // gives "95".
        mUri = Util.replaceUriParameter(uri, "position", String.valueOf(msec/1000));
        Timber.d("Radio url in play " + uri.toString() + " seekTo " + msec + " stringValue " + String.valueOf(msec / 1000));
        // The full millisecond value is kept although the URI was rounded down to seconds.
        mSeekTo = msec;
        mHasDrm = drm;
        // Start offset 0 because the position is already in the URI; the caller's MediaPlayback is
        // not passed on.
        mPlayer.play(mUri, drm, 0, profileChange, null);
    }

    @Override
    public void resume() {
        Timber.d("Resume in progressivePlayer");
        // Restarts the inner player on the stored URI instead of asking it to resume, so playback
        // continues from the offset that pause folded in.
        mPlayer.play(mUri, mHasDrm, 0, false, null);
    }

    @Override
    public void seekTo(int msec) {
        mSeekTo = msec;
        // seekTo restarts the stream rather than seeking the inner player: 30000 ms becomes
        // position=30 and a fresh play from 0.
        mUri = Util.replaceUriParameter(mUri, "position", String.valueOf(msec/1000));
        Timber.d("Radio url in seekTo " + mUri.toString() + " seekTo " + mSeekTo + " stringValue " + String.valueOf(mSeekTo / 1000));
        mPlayer.play(mUri, mHasDrm, 0, false, null);
    }

    @Override
    public void pause() {
        // Folds the elapsed inner position into the offset: 60000 stored plus 15000 played gives
        // 75000, written below as position=75.
        mSeekTo = mSeekTo + mPlayer.getPosition();
        mUri = Util.replaceUriParameter(mUri, "position", String.valueOf(mSeekTo/1000));
        Timber.d("Radio url in pause " + mUri.toString() + " seekTo " + mSeekTo + " stringValue " + String.valueOf(mSeekTo / 1000));
        mPlayer.pause();
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public boolean isPaused() {
        Timber.d("progressivePlayer is Paused " + mPlayer.isPaused());
        return mPlayer.isPaused();
    }

    @Override
    public boolean isIdle() {
        return mPlayer.isIdle();
    }

    @Override
    public boolean isError() {
        return mPlayer.isError();
    }

    @Override
    public void release(boolean clearTargetState) {
        mPlayer.release(clearTargetState);
    }

    @Override
    public int getPosition() {
        // Absolute position in ms: the stored offset plus the inner player's position since its
        // last restart. While not playing, the inner position is already folded into the offset.
        return mPlayer.isPlaying() ? mSeekTo + mPlayer.getPosition() : mSeekTo;
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public List<Locale> listAudioTracks() {
        return mPlayer.listAudioTracks();
    }

    @Override
    public int getSelectedAudioTrack() {
        return mPlayer.getSelectedAudioTrack();
    }

    @Override
    public void selectAudioTrack(int index) {
        // Read before the track change, which may reset the inner player's position.
        int lastPosition = getPosition();
        mPlayer.selectAudioTrack(index);
        // Restarts through play so the URI is rebuilt at the saved position with the new track.
        play(mUri, mHasDrm, lastPosition, false, null);
    }

    @Override
    public int toggleAspectRatio() {
        return mPlayer.toggleAspectRatio();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mPlayer.setOnErrorListener(listener);
    }
}
