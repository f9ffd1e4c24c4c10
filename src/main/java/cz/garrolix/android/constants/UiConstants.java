package cz.garrolix.android.constants;

public class UiConstants {

    /**
     * Number of local starts to show rate dialog
     */
    public static final int STARTS_TO_RATE_MSG = 10;

    public static final int DRAWER_CLICK_HIDE_DELAY_MS = 1000;

    /**
     * show warning after delay when mobile network has been detected
     */
    public static final long MOBILE_DATA_WARNING_INTERVAL_MS = 15 * 60 * 1000;

    /**
     * Ten seconds, against 15 * 60 * 1000 = 900,000 ms for the regular interval.
     */
    public static final long MOBILE_DATA_WARNING_INTERVAL_MS_SHORT = 10 * 1000;

}
