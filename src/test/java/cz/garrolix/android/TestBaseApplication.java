package cz.garrolix.android;

import android.preference.PreferenceManager;

import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.VisibilityController;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * Robolectric runs this in place of BaseApplication: it does the host's part that Robolectric
 * lacks (Android's runtime installs a default uncaught-exception handler before the app starts;
 * each start is a new process, whose static singletons are new, while the tests share one JVM)
 * and starts the stand-in server, pointing the app's API URL setting at it.
 */
public class TestBaseApplication extends BaseApplication {
    static StubServer sServer;

    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        try {
            for (Field singleton : new Field[]{Data.class.getDeclaredField("sInstance"),
                    VisibilityController.class.getDeclaredField("visibilityController")}) {
                singleton.setAccessible(true);
                singleton.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
