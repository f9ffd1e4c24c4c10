/*
 * Single shared error handler: it casts each emitted value to Throwable and forwards it to a
 * static MainActivity method, keeping no state between calls.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$21 implements Action1 {
    private static final MainActivity$$Lambda$21 instance = new MainActivity$$Lambda$21();

    private MainActivity$$Lambda$21() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$onStart$24((Throwable) obj);
    }
}
