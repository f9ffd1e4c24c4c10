/*
 * Cleanup-listener adapter for ModernMediaController: it holds only a MainActivity and, on
 * onCleanup, calls a static MainActivity method with it.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.media.ModernMediaController;

final class MainActivity$$Lambda$14 implements ModernMediaController.OnCleanupListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$14(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    /**
     * Each call allocates a new listener bound to the given activity.
     */
    public static ModernMediaController.OnCleanupListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$14(mainActivity);
    }

    @Override
    public void onCleanup() {
        MainActivity._lambda$onAttachFragment$15(this.arg$1);
    }
}
