/*
 * Stateless Action1 that forwards each emitted value to a static MainActivity method; one shared
 * instance serves all callers.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$10 implements Action1 {
    private static final MainActivity$$Lambda$10 instance = new MainActivity$$Lambda$10();

    private MainActivity$$Lambda$10() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$setStreamQuality$11(obj);
    }
}
