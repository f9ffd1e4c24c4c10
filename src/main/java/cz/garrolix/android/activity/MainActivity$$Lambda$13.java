/*
 * Start-listener adapter for ModernMediaController that captures a MainActivity and a
 * VideoFragment and forwards onStart, with both, to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.media.ModernMediaController;

final class MainActivity$$Lambda$13 implements ModernMediaController.OnStartListener {
    private final MainActivity arg$1;
    private final VideoFragment arg$2;

    private MainActivity$$Lambda$13(MainActivity mainActivity, VideoFragment videoFragment) {
        this.arg$1 = mainActivity;
        this.arg$2 = videoFragment;
    }

    public static ModernMediaController.OnStartListener lambdaFactory$(MainActivity mainActivity, VideoFragment videoFragment) {
        return new MainActivity$$Lambda$13(mainActivity, videoFragment);
    }

    @Override
    public void onStart() {
        // Arguments go in activity-then-fragment order, matching the factory's parameter order.
        MainActivity._lambda$onAttachFragment$14(this.arg$1, this.arg$2);
    }
}
