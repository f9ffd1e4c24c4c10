/*
 * Holds a public MediaPlayback reference assigned in the constructor and mutable afterwards.
 */
package cz.garrolix.android.event;

import cz.garrolix.android.media.MediaPlayback;

public class SchedulePlayEvent {
    public MediaPlayback playback;

    public SchedulePlayEvent(MediaPlayback playback) {
        this.playback = playback;
    }
}
