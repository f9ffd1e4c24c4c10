package cz.garrolix.android;

import android.preference.PreferenceManager;

import com.squareup.otto.Bus;

import cz.garrolix.android.bus.BusProvider;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/**
 * Robolectric runs this in place of BaseApplication: it does the host's part that Robolectric
 * lacks (Android's runtime installs a default uncaught-exception handler before the app starts),
 * drops the event bus subscribers that earlier tests left, and starts the stand-in server,
 * pointing the app's API URL setting at it.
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
        // Robolectric keeps static state from test to test; a new process has no bus subscribers
        try {
            for (String field : new String[] {"handlersByType", "producersByType"}) {
                Field map = Bus.class.getDeclaredField(field);
                map.setAccessible(true);
                ((Map<?, ?>) map.get(BusProvider.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
