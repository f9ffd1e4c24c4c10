/*
 * Reports whether an intent resolves to an installed activity, returning false when
 * resolveActivity finds no match.
 */
package cz.garrolix.android.util;

import android.content.Intent;
import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntentChecker {

    private final PackageManager mPackageManager;

    @Inject
    public IntentChecker(PackageManager packageManager) {
        mPackageManager = packageManager;
    }

    public boolean checkIntent(Intent intent) {
        return intent.resolveActivity(mPackageManager) != null;
    }
}
