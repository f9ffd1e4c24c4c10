/*
 * Reports whether the installed package has never been updated, by comparing its first-install and
 * last-update times from PackageManager.
 */
package cz.garrolix.android.util;

import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Named;

public class AppInfoUtil {
    private final String mPackageName;
    private final PackageManager mPackageManager;

    @Inject
    public AppInfoUtil(PackageManager packageManager, @Named("packageName") String packageName) {
        mPackageManager = packageManager;
        mPackageName = packageName;
    }

    public Boolean isFirstVersion() {
        Boolean isFirst = null;
        try {
            long installTime = mPackageManager.getPackageInfo(mPackageName, 0).firstInstallTime;
            long lastUpdateTime = mPackageManager.getPackageInfo(mPackageName, 0).lastUpdateTime;
            // Equal timestamps mean no update since install: 1000 and 1000 give true, 1000 and
            // 5000 give false.
            isFirst = (installTime == lastUpdateTime);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // Stays null when the package name is not found.
        return isFirst;
    }
}
