/*
 * Prepared-listener adapter for ModernMediaController: it captures a MainActivity and a
 * VideoFragment and, when onPrepared fires, passes both to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.media.ModernMediaController;

final class MainActivity$$Lambda$12 implements ModernMediaController.OnPreparedListener {
    private final MainActivity arg$1;
    private final VideoFragment arg$2;

    private MainActivity$$Lambda$12(MainActivity mainActivity, VideoFragment videoFragment) {
        this.arg$1 = mainActivity;
        this.arg$2 = videoFragment;
    }

    /**
     * Returns a fresh listener on every call; both captured references stay reachable for as long
     * as this listener is.
     */
    public static ModernMediaController.OnPreparedListener lambdaFactory$(MainActivity mainActivity, VideoFragment videoFragment) {
        return new MainActivity$$Lambda$12(mainActivity, videoFragment);
    }

    @Override
    public void onPrepared() {
        MainActivity._lambda$onAttachFragment$13(this.arg$1, this.arg$2);
    }
}
