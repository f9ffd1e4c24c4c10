package cz.garrolix.android;

import android.preference.PreferenceManager;

import stubserver.StubServer;

/**
 * Robolectric runs this in place of BaseApplication: it does the host's part that Robolectric
 * lacks (Android's runtime installs a default uncaught-exception handler before the app starts)
 * and starts the stand-in server, pointing the app's API URL setting at it.
 */
public class TestBaseApplication extends BaseApplication {
    static StubServer sServer;

    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        if (sServer != null) {
            sServer.stop();
        }
        try {
            sServer = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("API_URL", sServer.getBaseUrl()).commit();
        super.onCreate();
    }
}
