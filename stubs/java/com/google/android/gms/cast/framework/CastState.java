/* Stand-in for the Google Cast framework (not served here): whether a cast device is known and connected. */
package com.google.android.gms.cast.framework;

public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    /**
     * Cast's CONNECTING state is absent here.
     */
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
