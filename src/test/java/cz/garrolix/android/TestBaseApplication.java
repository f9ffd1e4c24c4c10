package cz.garrolix.android;

import android.preference.PreferenceManager;

import com.squareup.otto.Bus;

import cz.garrolix.android.bus.BusProvider;
import cz.garrolix.android.entity.Data;

import java.lang.reflect.Field;
import java.util.Map;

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
        newProcess();
        super.onCreate();
    }

    /**
     * Each test starts a new process of the app: the Data singleton (PVR, last playback) starts
     * empty, and the process-wide bus has none of the subscribers that screens of earlier tests left.
     */
    private static void newProcess() {
        try {
            Field data = Data.class.getDeclaredField("sInstance");
            data.setAccessible(true);
            data.set(null, null);
            for (String registry : new String[]{"handlersByType", "producersByType"}) {
                Field handlers = Bus.class.getDeclaredField(registry);
                handlers.setAccessible(true);
                ((Map<?, ?>) handlers.get(BusProvider.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
