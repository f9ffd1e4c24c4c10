/*
 * Carries an optional MediaPlayback, marked @Nullable on field, constructor and getter, so every
 * reader must handle null.
 */
package cz.garrolix.android.event;

import android.support.annotation.Nullable;

import cz.garrolix.android.media.MediaPlayback;

public class PlaybackCompletedEvent {
    @Nullable private final MediaPlayback mPlayback;

    public PlaybackCompletedEvent(@Nullable MediaPlayback playback) {
        mPlayback = playback;
    }

    @Nullable
    public MediaPlayback getPlayback() {
        return mPlayback;
    }
}
