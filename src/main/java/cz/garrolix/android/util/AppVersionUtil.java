/*
 * Returns a fixed version name string rather than one read from the installed package.
 */
package cz.garrolix.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppVersionUtil {

    @Inject
    AppVersionUtil() {
    }

    public String getVersionName() {
        return "2.2.5.1.1";
    }
}
