/*
 * Captures a MainActivity and a SessionData and, for each emitted value, casts it to Throwable and
 * passes all three to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.entity.SessionData;

import rx.functions.Action1;

final class MainActivity$$Lambda$23 implements Action1 {
    private final MainActivity arg$1;
    private final SessionData arg$2;

    private MainActivity$$Lambda$23(MainActivity mainActivity, SessionData sessionData) {
        this.arg$1 = mainActivity;
        this.arg$2 = sessionData;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity, SessionData sessionData) {
        // Every call yields a new handler with its own captured pair.
        return new MainActivity$$Lambda$23(mainActivity, sessionData);
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$attemptLogin$30(this.arg$1, this.arg$2, (Throwable) obj);
    }
}
