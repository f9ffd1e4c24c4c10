/*
 * Stateless Action1 shared as a single instance; each emitted value is cast to
 * ResponseHandler.TimeData and stored through Util.saveTimeData.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ResponseHandler;

import rx.functions.Action1;

final class MainActivity$$Lambda$17 implements Action1 {
    private static final MainActivity$$Lambda$17 instance = new MainActivity$$Lambda$17();

    private MainActivity$$Lambda$17() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // A value of any other type throws ClassCastException here.
        Util.saveTimeData((ResponseHandler.TimeData) obj);
    }
}
