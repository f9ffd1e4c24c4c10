/*
 * Turns a press held for a set time into a click. The touch listener schedules a delayed check on
 * ACTION_DOWN and cancels it on ACTION_UP, both through one injected ScheduledTask.
 */
package cz.garrolix.android.util;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import javax.inject.Inject;

public class LongClickListener {

    @NonNull private final ScheduledTask mCheckTouchTask;

    @Inject
    LongClickListener(@NonNull ScheduledTask checkTouchTask) {
        mCheckTouchTask = checkTouchTask;
    }

    public View.OnTouchListener getCustomLongClickListener(final long longClickDurationMillis, final View.OnClickListener clickListener) {
        return (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mCheckTouchTask.runDelayed(() -> {
                    // The click fires only if the view still reports itself pressed when the delay
                    // ends.
                    boolean isPressed = v.isPressed();
                    if (isPressed) {
                        clickListener.onClick(v);
                    }
                }, longClickDurationMillis);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                mCheckTouchTask.cancel();
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling, which
            // sets its pressed state, still runs.
            return false;
        };
    }

    public void pause() {
        mCheckTouchTask.cancel();
    }
}
