/*
 * Error handler bound to a MainActivity: each emitted value is cast to Throwable and passed, after
 * the activity, to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import rx.functions.Action1;

final class MainActivity$$Lambda$29 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$29(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$29(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$propagatePlaylist$36(this.arg$1, (Throwable) obj);
    }
}
