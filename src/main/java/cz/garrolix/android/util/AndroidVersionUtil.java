/*
 * Tells whether the device runs at least a given API level by comparing Build.VERSION.SDK_INT with
 * it.
 */
package cz.garrolix.android.util;

import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AndroidVersionUtil {

    @Inject
    AndroidVersionUtil() {
    }

    public boolean isAtLeast(int versionCode) {
        return Build.VERSION.SDK_INT >= versionCode;
    }

}
