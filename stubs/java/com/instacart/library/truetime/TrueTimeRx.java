/*
 * Stand-in for TrueTime (not served here): no NTP request is made. Initialising takes the
 * machine's clock as the true time, and now() answers from it from then on.
 */
package com.instacart.library.truetime;

import java.util.Date;

import rx.Observable;

public class TrueTimeRx {
    private static volatile boolean initialized;

    private TrueTimeRx() {
    }

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /**
     * The ntpPool argument is ignored; the real library sends its NTP requests to that pool.
     */
    public Observable<Date> initializeRx(String ntpPool) {
        return Observable.fromCallable(() -> {
            initialized = true;
            return new Date();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("TrueTime was not initialized");
        }
        return new Date();
    }
}
