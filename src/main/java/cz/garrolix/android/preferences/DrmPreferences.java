/*
 * Keeps a DRM client key and secret as plain strings in the app's default SharedPreferences. Each
 * is set on its own with apply(), and each getter returns null when its value was never set.
 * Setting one value leaves the other unchanged.
 */
package cz.garrolix.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrmPreferences {
    private final SharedPreferences mPreferences;

    private static final String DRM_CLIENT_KEY = "drm_client_key";
    private static final String DRM_SECRET = "drm_secret";

    @Inject
    DrmPreferences(@NonNull Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * apply() updates the in-memory value at once, so a following get sees it. The disk write
     * happens later in the background.
     */
    public void setDrmClientKey(String key) {
        SharedPreferences.Editor spe = mPreferences.edit();
        spe.putString(DRM_CLIENT_KEY, key);
        spe.apply();
    }

    public void setDrmSecret(String secret) {
        SharedPreferences.Editor spe = mPreferences.edit();
        spe.putString(DRM_SECRET, secret);
        spe.apply();
    }

    public String getDrmClientKey() { return mPreferences.getString(DRM_CLIENT_KEY, null); }

    public String getDrmSecret() { return mPreferences.getString(DRM_SECRET, null); }
}
