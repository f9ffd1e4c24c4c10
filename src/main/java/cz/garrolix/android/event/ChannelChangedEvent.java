/*
 * Holds one public, mutable MediaPlayback reference set at construction and readable directly.
 */
package cz.garrolix.android.event;

import cz.garrolix.android.media.MediaPlayback;

public class ChannelChangedEvent {
    public MediaPlayback mPlayback;

    public ChannelChangedEvent(MediaPlayback playback) {
        mPlayback = playback;
    }
}
