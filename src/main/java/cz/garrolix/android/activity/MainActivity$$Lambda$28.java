/*
 * Action1 that captures a MainActivity and a Program; each emitted value is cast to TimeShift and
 * passed with both to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.TimeShift;

import rx.functions.Action1;

final class MainActivity$$Lambda$28 implements Action1 {
    private final MainActivity arg$1;
    private final Program arg$2;

    private MainActivity$$Lambda$28(MainActivity mainActivity, Program program) {
        this.arg$1 = mainActivity;
        this.arg$2 = program;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity, Program program) {
        return new MainActivity$$Lambda$28(mainActivity, program);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a TimeShift throws ClassCastException before the method is reached.
        MainActivity._lambda$propagatePlaylist$35(this.arg$1, this.arg$2, (TimeShift) obj);
    }
}
