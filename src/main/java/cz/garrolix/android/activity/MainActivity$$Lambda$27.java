/*
 * Stateless error handler held as one shared instance; each emitted value is cast to Throwable and
 * given to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$27 implements Action1 {
    private static final MainActivity$$Lambda$27 instance = new MainActivity$$Lambda$27();

    private MainActivity$$Lambda$27() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$propagatePlaylist$34((Throwable) obj);
    }
}
