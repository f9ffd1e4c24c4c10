/*
 * One shared, state-free error handler: each emitted value is cast to Throwable and passed to a
 * static MainActivity method.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$33 implements Action1 {
    private static final MainActivity$$Lambda$33 instance = new MainActivity$$Lambda$33();

    private MainActivity$$Lambda$33() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$onUserLogout$40((Throwable) obj);
    }
}
