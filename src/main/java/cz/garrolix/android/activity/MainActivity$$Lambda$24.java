/*
 * Action1 that captures a MainActivity and a Joda DateTime; each emitted value is cast to a raw
 * Map and forwarded with both to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import java.util.Map;

import org.joda.time.DateTime;

import rx.functions.Action1;

final class MainActivity$$Lambda$24 implements Action1 {
    private final MainActivity arg$1;
    private final DateTime arg$2;

    private MainActivity$$Lambda$24(MainActivity mainActivity, DateTime dateTime) {
        this.arg$1 = mainActivity;
        this.arg$2 = dateTime;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity, DateTime dateTime) {
        return new MainActivity$$Lambda$24(mainActivity, dateTime);
    }

    @Override
    public void call(Object obj) {
        // The Map is raw, so its key and value types go unchecked here.
        MainActivity._lambda$propagatePlaylist$31(this.arg$1, this.arg$2, (Map) obj);
    }
}
