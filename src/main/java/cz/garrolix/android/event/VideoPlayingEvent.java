/*
 * Carries one public, mutable boolean isVideoPlaying given at construction.
 */
package cz.garrolix.android.event;

public class VideoPlayingEvent {
    public boolean isVideoPlaying;

    public VideoPlayingEvent(boolean isVideoPlaying) {
        this.isVideoPlaying = isVideoPlaying;
    }
}
