/*
 * Stateless error handler reused through one shared instance; it casts each emitted value to
 * Throwable and hands it to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$31 implements Action1 {
    private static final MainActivity$$Lambda$31 instance = new MainActivity$$Lambda$31();

    private MainActivity$$Lambda$31() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$callGetPlaylist$38((Throwable) obj);
    }
}
