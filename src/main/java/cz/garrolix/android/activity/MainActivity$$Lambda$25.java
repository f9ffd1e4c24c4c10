/*
 * Single shared error handler that casts each emitted value to Throwable and forwards it to a
 * static MainActivity method; it captures nothing.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$25 implements Action1 {
    private static final MainActivity$$Lambda$25 instance = new MainActivity$$Lambda$25();

    private MainActivity$$Lambda$25() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$propagatePlaylist$32((Throwable) obj);
    }
}
