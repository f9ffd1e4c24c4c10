/*
 * VideoFragment start listener that captures a MainActivity, a MediaPlayback.Type, a PlaybackEvent
 * and an arbitrary Object at construction, then passes all four to a static MainActivity method
 * when onStart fires.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.event.PlaybackEvent;
import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.media.MediaPlayback;

final class MainActivity$$Lambda$37 implements VideoFragment.OnStartListener {
    private final MainActivity arg$1;
    private final MediaPlayback.Type arg$2;
    private final PlaybackEvent arg$3;
    /**
     * Untyped value; it reaches the target method exactly as it was given to the factory.
     */
    private final Object arg$4;

    private MainActivity$$Lambda$37(MainActivity mainActivity, MediaPlayback.Type type, PlaybackEvent playbackEvent, Object obj) {
        this.arg$1 = mainActivity;
        this.arg$2 = type;
        this.arg$3 = playbackEvent;
        this.arg$4 = obj;
    }

    public static VideoFragment.OnStartListener lambdaFactory$(MainActivity mainActivity, MediaPlayback.Type type, PlaybackEvent playbackEvent, Object obj) {
        return new MainActivity$$Lambda$37(mainActivity, type, playbackEvent, obj);
    }

    @Override
    public void onStart() {
        // Argument order matches the factory's parameters.
        MainActivity._lambda$processPlaybackEvent$44(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
