/*
 * Stores the account's login, generated password, device ID and demo flag in the app's default
 * SharedPreferences under keys ending in "_NEW". A second, unsuffixed set of keys is only read and
 * cleared here. Callers can detect a complete unsuffixed account with hasOldUser, read it with the
 * getOld accessors, and drop it with removeOldUser. Both sets share the single DEMO_USER_LOGGED
 * key.
 */
package cz.garrolix.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountPreferences {
    private final SharedPreferences mPreferences;

    public static final String USER_NAME = "USER_NAME_NEW";
    public static final String USER_GENERATED_PASSWORD = "USER_GENERATED_PASSWORD_NEW";
    public static final String USER_DEVICE_ID = "USER_DEVICE_ID_NEW";
    public static final String DEMO_USER_LOGGED = "DEMO_USER_LOGGED";

    public static final String USER_NAME_OLD = "USER_NAME";
    public static final String USER_GENERATED_PASSWORD_OLD = "USER_GENERATED_PASSWORD";
    public static final String USER_DEVICE_ID_OLD = "USER_DEVICE_ID";

    @Inject
    AccountPreferences(@NonNull Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * All four values go through one editor, so they are stored together. commit() blocks until
     * they are written, so they are persisted when this returns.
     */
    public void saveImmediately(String login, String generatedPassword, String deviceId, boolean demoUserFlag){
        SharedPreferences.Editor spe = mPreferences.edit();
        spe.putString(USER_NAME, login);
        spe.putString(USER_GENERATED_PASSWORD, generatedPassword);
        spe.putString(USER_DEVICE_ID, deviceId);
        spe.putBoolean(DEMO_USER_LOGGED, demoUserFlag);
        spe.commit();
    }

    /**
     * Putting null removes each string key, so the getters return null afterwards. apply() returns
     * at once and writes in the background, unlike saveImmediately.
     */
    public void clear(){
        SharedPreferences.Editor spe = mPreferences.edit();
        spe.putString(USER_NAME, null);
        spe.putString(USER_GENERATED_PASSWORD, null);
        spe.putString(USER_DEVICE_ID, null);
        spe.putBoolean(DEMO_USER_LOGGED, false);
        spe.apply();
    }

    public String getUserName() { return mPreferences.getString(USER_NAME, null); }
    public String getGeneratedPassword() { return mPreferences.getString(USER_GENERATED_PASSWORD, null); }
    public String getDeviceId() { return mPreferences.getString(USER_DEVICE_ID, null); }
    public boolean isDemoUser() { return mPreferences.getBoolean(DEMO_USER_LOGGED, false); }

    public String getOldUserName() { return mPreferences.getString(USER_NAME_OLD, null); }
    public String getOldGeneratedPassword() { return mPreferences.getString(USER_GENERATED_PASSWORD_OLD, null); }
    public String getOldDeviceId() { return mPreferences.getString(USER_DEVICE_ID_OLD, null); }

    /**
     * True only when all three unsuffixed values exist; a partial set counts as no old user.
     */
    public boolean hasOldUser(){
        return getOldUserName() != null && getOldGeneratedPassword() != null && getOldDeviceId() != null;
    }

    public void removeOldUser(){
        SharedPreferences.Editor spe = mPreferences.edit();
        spe.putString(USER_NAME_OLD, null);
        spe.putString(USER_GENERATED_PASSWORD_OLD, null);
        spe.putString(USER_DEVICE_ID_OLD, null);
        // The demo flag has no unsuffixed key of its own, so this also resets the flag for the
        // current account.
        spe.putBoolean(DEMO_USER_LOGGED, false);
        spe.commit();
    }
}
