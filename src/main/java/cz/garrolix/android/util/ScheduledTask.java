package cz.garrolix.android.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Helper for scheduling a task run.
 */
public class ScheduledTask {

    private final Handler handler;
    private Timer timer;
    private TimerTask timerTask;

    @Inject
    public ScheduledTask() {
        // The handler is bound to the looper of the constructing thread, so runnables run there.
        // Constructing on a thread without a looper throws.
        handler = new Handler();
        timer = null;
        timerTask = null;
    }

    /**
     * Cancels current scheduled action and creates a new timer to schedule the runnable.
     */
    private void recreateTimer(final Runnable runnable) {
        // Only one schedule is live at a time. Starting a new one cancels the old timer and any
        // pending posts.
        cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer fires on its own background thread, and posting hands the runnable
                // over to the handler's thread.
                handler.post(runnable);
            }
        };
    }

    /**
     * Runs runnable with delay.
     *
     * @param runnable runnable
     * @param delay    delay in milliseconds
     */
    public void runDelayed(Runnable runnable, long delay) {
        recreateTimer(runnable);
        timer.schedule(timerTask, delay);
    }

    /**
     * Runs runnable with delay and then periodically.
     *
     * @param runnable runnable
     * @param delay    delay in milliseconds
     * @param period   period in milliseconds
     */
    public void runDelayedRepeating(Runnable runnable, long delay, long period) {
        recreateTimer(runnable);
        timer.schedule(timerTask, delay, period);
    }

    /**
     * Cancels scheduled action.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Also drops runnables the timer already posted but the handler has not yet run.
        handler.removeCallbacksAndMessages(null);
    }
}
