/*
 * Stateless error handler shared as one instance: each emitted value is cast to Throwable and
 * handed to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$18 implements Action1 {
    private static final MainActivity$$Lambda$18 instance = new MainActivity$$Lambda$18();

    private MainActivity$$Lambda$18() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$onResume$18((Throwable) obj);
    }
}
