/*
 * Holds one interval in milliseconds; 1000 ms means one bitrate update per second.
 */
package cz.garrolix.android.constants;

public class DebugConstants {

    public static final int BITRATE_UPDATE_INTERVAL_MS = 1000;

}
