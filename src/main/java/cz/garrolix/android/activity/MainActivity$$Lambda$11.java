/*
 * Runnable that pairs a MainActivity with a VideoFragment, both fixed at construction, and passes
 * the two to a static MainActivity method when run.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.fragment.VideoFragment;

final class MainActivity$$Lambda$11 implements Runnable {
    private final MainActivity arg$1;
    private final VideoFragment arg$2;

    private MainActivity$$Lambda$11(MainActivity mainActivity, VideoFragment videoFragment) {
        this.arg$1 = mainActivity;
        this.arg$2 = videoFragment;
    }

    /**
     * Builds a new instance on every call, so each posted task keeps its own pair.
     */
    public static Runnable lambdaFactory$(MainActivity mainActivity, VideoFragment videoFragment) {
        return new MainActivity$$Lambda$11(mainActivity, videoFragment);
    }

    @Override
    public void run() {
        MainActivity._lambda$onPreparedOrStartPlayback$12(this.arg$1, this.arg$2);
    }
}
