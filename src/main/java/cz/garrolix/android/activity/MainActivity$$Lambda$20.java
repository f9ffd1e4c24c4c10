/*
 * Single shared Action1 that casts each emitted value to Boolean and passes it to a static
 * MainActivity method; a non-Boolean value throws ClassCastException.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$20 implements Action1 {
    private static final MainActivity$$Lambda$20 instance = new MainActivity$$Lambda$20();

    private MainActivity$$Lambda$20() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$onStart$23((Boolean) obj);
    }
}
