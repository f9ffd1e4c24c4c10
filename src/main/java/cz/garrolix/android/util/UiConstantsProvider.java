package cz.garrolix.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;
import cz.garrolix.android.constants.UiConstants;

@Singleton
public class UiConstantsProvider {

    private boolean mShort = false;

    @Inject
    public UiConstantsProvider() {
    }

    /**
     * 10000 ms is 10 seconds in short mode, and 900000 ms is 15 minutes otherwise. Short mode
     * starts false.
     */
    public long getMobileDataWarningIntervalMs() {
        if (mShort) {
            return UiConstants.MOBILE_DATA_WARNING_INTERVAL_MS_SHORT;
        } else {
            return UiConstants.MOBILE_DATA_WARNING_INTERVAL_MS;
        }
    }

    /**
     * Sets how the intervals should be short - example: 10 seconds, rather than 15 minutes.
     *
     * @param aShort if the intervals should be short(true) or normal(false)
     */
    public void setShort(boolean aShort) {
        mShort = aShort;
    }

}
