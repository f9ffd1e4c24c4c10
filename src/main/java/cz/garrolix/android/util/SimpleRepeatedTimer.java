package cz.garrolix.android.util;

import javax.inject.Inject;

/**
 * Simple timer to emulate repeated timer that elapses every N milliseconds.
 * The behaviour is not exactly as with Timer - the first elapse is immediate, regardless of interval.
 */
public class SimpleRepeatedTimer {

    private boolean mIntervalSet;
    private long mLastElapsed;
    private long mIntervalMillis;
    private boolean mStarted;

    @Inject
    SimpleRepeatedTimer() {
        mIntervalSet = false;
        mStarted = false;
    }

    /**
     * Must be called before newOrElapsed or reset; both throw IllegalStateException until it is.
     */
    public void setIntervalMillis(long intervalMillis) {
        mIntervalMillis = intervalMillis;
        mIntervalSet = true;
    }

    private void checkIntervalSet() {
        if (!mIntervalSet) {
            throw new IllegalStateException("Interval not set");
        }
    }

    /**
     * Informs the timer, that something happened. If the interval elapsed, returns true.
     *
     * @return true if is a new, or interval elapsed.
     */
    public boolean newOrElapsed() {
        // Checking does not restart the interval. Callers call reset() after acting.
        checkIntervalSet();
        long now = System.currentTimeMillis();
        // Always true until the first reset(). For example, after a reset at 1000 with an interval
        // of 500, this is true from 1500 on.
        return !mStarted || now >= mLastElapsed + mIntervalMillis;
    }

    /**
     * Resets the timer. The interval is then measured from this call.
     */
    public void reset() {
        checkIntervalSet();
        mStarted = true;
        mLastElapsed = System.currentTimeMillis();
    }
}
