/*
 * Answers VideoControllerView's resume check by delegating to a static MainActivity method with
 * the captured activity and video fragment, so the decision is made in MainActivity.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.ui.VideoControllerView;

final class MainActivity$$Lambda$15 implements VideoControllerView.OnResumeListener {
    private final MainActivity arg$1;
    private final VideoFragment arg$2;

    private MainActivity$$Lambda$15(MainActivity mainActivity, VideoFragment videoFragment) {
        this.arg$1 = mainActivity;
        this.arg$2 = videoFragment;
    }

    public static VideoControllerView.OnResumeListener lambdaFactory$(MainActivity mainActivity, VideoFragment videoFragment) {
        return new MainActivity$$Lambda$15(mainActivity, videoFragment);
    }

    @Override
    public boolean allowResume() {
        // The boolean result is returned as is; this class adds no condition of its own.
        return MainActivity._lambda$onAttachFragment$16(this.arg$1, this.arg$2);
    }
}
