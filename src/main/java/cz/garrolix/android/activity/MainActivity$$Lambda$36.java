/*
 * Subscribe listener for PinLockUtil that hands the RxJava Subscription it receives, together with
 * the captured MainActivity, to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.util.PinLockUtil;

import rx.Subscription;

final class MainActivity$$Lambda$36 implements PinLockUtil.OnSubscribeListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$36(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static PinLockUtil.OnSubscribeListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$36(mainActivity);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // The Subscription is passed through as received.
        MainActivity._lambda$onChannelChanged$43(this.arg$1, subscription);
    }
}
