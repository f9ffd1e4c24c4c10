/*
 * Error listener for PinLockUtil bound to a MainActivity; the Throwable from onError is passed
 * unchanged, after the activity, to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.util.PinLockUtil;

final class MainActivity$$Lambda$35 implements PinLockUtil.OnErrorListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$35(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static PinLockUtil.OnErrorListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$35(mainActivity);
    }

    @Override
    public void onError(Throwable throwable) {
        MainActivity._lambda$onChannelChanged$42(this.arg$1, throwable);
    }
}
