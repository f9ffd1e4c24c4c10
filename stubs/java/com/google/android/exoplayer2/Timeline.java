/*
 * Stand-in for ExoPlayer 2 (not served here): the stand-in player plays one source, so its
 * timeline is empty until the source is ready and then holds one period that starts with its
 * window.
 */
package com.google.android.exoplayer2;

public final class Timeline {
    private final int periodCount;

    Timeline(int periodCount) {
        this.periodCount = periodCount;
    }

    public boolean isEmpty() {
        return periodCount == 0;
    }

    public Period getPeriod(int periodIndex, Period period) {
        if (periodIndex < 0 || periodIndex >= periodCount) {
            throw new IndexOutOfBoundsException("period " + periodIndex + " of " + periodCount);
        }
        // Always 0 here; in ExoPlayer a period's offset in its window can be non-zero.
        period.positionInWindowMs = 0;
        return period;
    }

    public static final class Period {
        long positionInWindowMs;

        public long getPositionInWindowMs() {
            return positionInWindowMs;
        }
    }
}
