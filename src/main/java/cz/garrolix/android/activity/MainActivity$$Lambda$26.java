/*
 * Same shape as MainActivity$$Lambda$24, with a captured MainActivity and DateTime and a raw Map
 * cast of each value, but it forwards to a different static MainActivity method.
 */
package cz.garrolix.android.activity;

import java.util.Map;

import org.joda.time.DateTime;

import rx.functions.Action1;

final class MainActivity$$Lambda$26 implements Action1 {
    private final MainActivity arg$1;
    private final DateTime arg$2;

    private MainActivity$$Lambda$26(MainActivity mainActivity, DateTime dateTime) {
        this.arg$1 = mainActivity;
        this.arg$2 = dateTime;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity, DateTime dateTime) {
        // Returns a new instance on every call, with its own DateTime reference.
        return new MainActivity$$Lambda$26(mainActivity, dateTime);
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$propagatePlaylist$33(this.arg$1, this.arg$2, (Map) obj);
    }
}
