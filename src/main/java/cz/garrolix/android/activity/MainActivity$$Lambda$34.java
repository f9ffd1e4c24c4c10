/*
 * Lock listener for PinLockUtil that keeps a MainActivity and, whenever onLock fires, calls a
 * static MainActivity method with it; each factory call makes a new listener.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.util.PinLockUtil;

final class MainActivity$$Lambda$34 implements PinLockUtil.OnLockListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$34(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static PinLockUtil.OnLockListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$34(mainActivity);
    }

    @Override
    public void onLock() {
        MainActivity._lambda$onChannelChanged$41(this.arg$1);
    }
}
