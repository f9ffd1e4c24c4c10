/*
 * One shared Action1, holding no state, that casts each emitted value to Boolean and forwards it
 * to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$32 implements Action1 {
    private static final MainActivity$$Lambda$32 instance = new MainActivity$$Lambda$32();

    private MainActivity$$Lambda$32() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$onUserLogout$39((Boolean) obj);
    }
}
