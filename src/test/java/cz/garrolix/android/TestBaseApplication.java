/*
 * Resets the shared test JVM so that each app start begins like a new process. It fixes both
 * default time zones to the computed offset, and it clears the singletons, bus handlers, cast
 * context and restart count left by earlier tests. It then stops any previous StubServer, starts a
 * new one and writes its base URL to the default shared preferences. All of this runs before
 * BaseApplication.onCreate, so the app starts against the new server.
 */
package cz.garrolix.android;

import android.preference.PreferenceManager;

import com.google.android.gms.cast.framework.CastContext;

import butterknife.internal.DebouncingOnClickListener;

import cz.garrolix.android.bus.BusProvider;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.VisibilityController;

import org.joda.time.DateTimeZone;
import org.robolectric.util.ReflectionHelpers;

import java.time.ZoneOffset;
import java.util.Map;
import java.util.TimeZone;

import stubserver.StubServer;
import timber.log.Timber;

/**
 * Robolectric runs this in place of BaseApplication: it does the host's part that Robolectric
 * lacks (each start is a new process, where Android's runtime installs a default
 * uncaught-exception handler before the app starts) and starts the stand-in server, pointing the
 * app's API URL setting at it.
 */
public class TestBaseApplication extends BaseApplication {
    /**
     * The server of the latest start, replaced on every onCreate. Tests read its base URL and the
     * calls it received through this field.
     */
    static StubServer sServer;
    /**
     * The device's time zone: one in which the tests start at 13:15, so that what plays, what is
     * past and what is coming on the stand-in's channels is the same whenever they run.
     */
    private static final int OFFSET_MINUTES = (int) Math.floorMod(13 * 60 + 15 - System.currentTimeMillis() / 60000 + 12 * 60, 24 * 60) - 12 * 60;

    @Override
    public void onCreate() {
        // a new process has the runtime's handler, no log trees, data, bus subscribers, cast
        // context or restarts yet, and takes clicks, but this JVM keeps what the tests before this
        // one left
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // OFFSET_MINUTES is kept in -720..719. For example, at 10:00 UTC (minute 600 of the day)
        // it is floorMod(795 - 600 + 720, 1440) - 720 = 195, which is +03:15, so local clocks read
        // 13:15. Joda caches its own default zone, so it is set separately from java.util.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(OFFSET_MINUTES * 60)));
        DateTimeZone.setDefault(DateTimeZone.forOffsetMillis(OFFSET_MINUTES * 60000));
        // ButterKnife's debouncer turns this static flag off on a click and back on from a posted
        // runnable. A test that ends before that runnable runs would leave it off and drop every
        // later click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Timber.uprootAll();
        ReflectionHelpers.setStaticField(Data.class, "sInstance", null);
        ReflectionHelpers.setStaticField(VisibilityController.class, "visibilityController", null);
        // The bus instance itself is kept, but its handler map is emptied, so subscribers from
        // earlier activities get no more events.
        ReflectionHelpers.<Map<?, ?>>getField(BusProvider.getInstance(), "handlersByType").clear();
        ReflectionHelpers.setStaticField(CastContext.class, "sharedInstance", null);
        ProcessPhoenixShadow.sRebirths = 0;
        if (sServer != null) {
            sServer.stop();
        }
        try {
            // Port 0 lets the system choose a free port, so the base URL can differ on every start
            // and must be written again each time.
            sServer = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // commit writes synchronously, so the URL is stored before BaseApplication.onCreate runs.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("API_URL", sServer.getBaseUrl()).commit();
        super.onCreate();
    }
}
