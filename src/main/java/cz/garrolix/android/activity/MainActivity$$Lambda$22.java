/*
 * Success handler that captures a MainActivity and a SessionData; each emitted value is cast to
 * ResponseHandler.TimeData and forwarded with both captured objects to a static MainActivity
 * method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.entity.SessionData;
import cz.garrolix.androidapi.ResponseHandler;

import rx.functions.Action1;

final class MainActivity$$Lambda$22 implements Action1 {
    private final MainActivity arg$1;
    private final SessionData arg$2;

    private MainActivity$$Lambda$22(MainActivity mainActivity, SessionData sessionData) {
        this.arg$1 = mainActivity;
        this.arg$2 = sessionData;
    }

    /**
     * The SessionData reference is fixed when the handler is built, and each call returns a new
     * handler.
     */
    public static Action1 lambdaFactory$(MainActivity mainActivity, SessionData sessionData) {
        return new MainActivity$$Lambda$22(mainActivity, sessionData);
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$attemptLogin$29(this.arg$1, this.arg$2, (ResponseHandler.TimeData) obj);
    }
}
