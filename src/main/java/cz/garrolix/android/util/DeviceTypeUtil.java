/*
 * Picks the active playback target from the shared Data singleton: CHROMECAST when it reports
 * casting, otherwise MAIN.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.entity.Data;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceTypeUtil {
    @Inject
    public DeviceTypeUtil() {
    }

    public DeviceType getActiveDeviceType() {
        return Data.getInstance().isCast() ? DeviceType.CHROMECAST : DeviceType.MAIN;
    }
}
