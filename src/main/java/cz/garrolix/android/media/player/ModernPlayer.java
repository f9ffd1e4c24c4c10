/*
 * Defines the contract shared by player backends such as IjkPlayer. It covers listener
 * registration, opening a URI with a DRM flag, start position and audio-track reset flag,
 * transport controls, state queries, audio track listing and selection by index, and aspect-ratio
 * cycling. Positions and durations are in milliseconds. The error listener's extra is an Object,
 * which IjkPlayer fills with a boxed int code.
 */
package cz.garrolix.android.media.player;

import android.net.Uri;

import cz.garrolix.android.media.MediaPlayback;

import java.util.List;
import java.util.Locale;

public interface ModernPlayer {
    interface OnCompletionListener {
        void onCompletion(ModernPlayer mp);
    }
    interface OnPreparedListener {
        void onPrepared(ModernPlayer mp);
    }
    interface OnErrorListener {
        void onError(ModernPlayer mp, int what, Object extra);
    }

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void release(boolean cleartargetstate);

    boolean isIdle();

    boolean isError();

    void play(Uri uri, boolean hasDrm, int seekTo,
              boolean clearAudioTrackSelection, MediaPlayback mediaPlayback);

    void resume();

    void stop();

    boolean isPlaying();

    /**
     * Gets current position.
     *
     * @return position in milliseconds
     */
    int getPosition();

    /**
     * Gets duration of current program.
     *
     * @return duration in milliseconds
     */
    int getDuration();

    List<Locale> listAudioTracks();

    int getSelectedAudioTrack();

    void selectAudioTrack(int index);

    void seekTo(int msec);

    void pause();

    boolean isPaused();

    int toggleAspectRatio();
}
