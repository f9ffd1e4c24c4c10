/*
 * OK-click listener for MobileDataDialogFragment that captures only a VideoFragment, not an
 * activity, and on onOkClicked passes it to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.VideoFragment;

final class MainActivity$$Lambda$16 implements MobileDataDialogFragment.OkClickListener {
    private final VideoFragment arg$1;

    private MainActivity$$Lambda$16(VideoFragment videoFragment) {
        this.arg$1 = videoFragment;
    }

    public static MobileDataDialogFragment.OkClickListener lambdaFactory$(VideoFragment videoFragment) {
        // Returns a new instance on every call, tied to the given fragment.
        return new MainActivity$$Lambda$16(videoFragment);
    }

    @Override
    public void onOkClicked() {
        MainActivity._lambda$displayMobileDataWarningDialog$17(this.arg$1);
    }
}
