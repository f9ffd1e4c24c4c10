/*
 * Sets up the application on launch. It builds the Dagger component and injects its own fields,
 * then initializes the shared Data singleton, time zone support, remote log collection and crash
 * reporting. It installs a crash handler and applies saved preferences. Two Timber trees fan log
 * calls out to LogCollector and Crashlytics. CrashHandler reports fatal errors to the backend once
 * per crash, while a server-controlled flag still allows it, before handing the crash on to the
 * previous handler.
 */
package cz.garrolix.android;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.LogCollector;
import cz.garrolix.android.dependencies.ApplicationComponent;
import cz.garrolix.android.dependencies.DaggerApplicationComponent;
import cz.garrolix.android.dependencies.modules.ApplicationModule;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.ScreenHistory;
import cz.garrolix.android.entity.SessionData;
import cz.garrolix.android.entity.User;
import cz.garrolix.android.fragment.SettingsFragment;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class BaseApplication extends MultiDexApplication {

    @Inject
    SessionData mSessionData;

    @Inject
    ScreenHistory mScreenHistory;

    @Inject
    CrashHandler mCrashHandler;

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    CollectorApi mCollectorApi;

    private ApplicationComponent mComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Injection must come first, because mCollectorApi, mCrashHandler and mAppPreferences are
        // all read later in this method and would still be null before it.
        mComponent.inject(this);

        Data.getInstance().init();

        JodaTimeAndroid.init(this);
        LogCollector.init(mCollectorApi);
        Fabric.with(this, new Crashlytics());
        // LogCollector is given the injected API above before this tree starts forwarding warnings
        // and errors to it.
        Timber.plant(new CollectorTree());
        Timber.plant(new CrashlyticsTree());

        // Replaces the process-wide handler, so every thread without its own handler goes through
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(mCrashHandler);

        // With readAgain false, defaults from R.xml.preferences are written only if they have not
        // been applied before, so values the user changed are kept.
        PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);

        // If the key is missing, the fallback true means locked channels are shown.
        Data.getInstance().setShowLockedChannels(
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("channels_show_disabled_preference", true));

        //register to receive broadcast for network changes
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new NetworkChangeReceiver(), filter);

        // One-time migration: a stored horizontal flag becomes the system orientation setting, and
        // the old preference is then removed.
        if (mAppPreferences.getHorizontalOrientation()) {
            mAppPreferences.setOrientation(String.valueOf(SettingsFragment.SCREEN_ORIENTATION_SYSTEM));
            mAppPreferences.removeHorizontalPreference();
        }

    }

    public ApplicationComponent getComponent() {
        return mComponent;
    }

    public SessionData getSessionData() {
        return mSessionData;
    }

    public ScreenHistory getScreenHistory() {
        return mScreenHistory;
    }


    /**
     * Forwards only ERROR and WARN messages to LogCollector. Every other priority is dropped, and
     * the two checks never both match.
     */
    private static class CollectorTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.ERROR) {
                LogCollector.e(message, t);
            }
            if (priority == Log.WARN) {
                LogCollector.w(message, t);
            }
        }
    }

    /**
     * Sends INFO and higher priorities to Crashlytics as breadcrumbs and records any attached
     * throwable as a non-fatal exception. VERBOSE and DEBUG are skipped.
     */
    private static class CrashlyticsTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }
            Crashlytics.getInstance().core.log(priority, tag, message);
            if (t != null) {
                Crashlytics.getInstance().core.logException(t);
            }
        }
    }


    static class CrashHandler implements Thread.UncaughtExceptionHandler {

        @NonNull
        private final SharedPreferences mSharedPreferences;
        @NonNull
        private final ApiCalls mApi;
        @NonNull
        private final AppVersionUtil mAppVersionUtil;
        /**
         * The handler that every crash is passed on to after reporting.
         */
        private final Thread.UncaughtExceptionHandler defaultUEH;

        @Inject
        CrashHandler(@NonNull ApiCalls api, @NonNull SharedPreferences sharedPreferences, Thread.UncaughtExceptionHandler defaultUEH, @NonNull AppVersionUtil appVersionUtil) {
            mApi = api;
            mSharedPreferences = sharedPreferences;
            this.defaultUEH = defaultUEH;
            mAppVersionUtil = appVersionUtil;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Log.e("unhandled error", "exception", ex);
            LogCollector.f(ex);
            // CONTINUE_LOGGING defaults to true and is only set to false when the server answers
            // false.
            if (mSharedPreferences.getBoolean("CONTINUE_LOGGING", true)) {
                User user = Data.getInstance().getUser();
                // A report needs a user with a deviceId, so crashes before login are only logged
                // locally.
                if (user != null && user.deviceId != null) { // do not report for unauthenticated devices
                    mApi.reportProblem(Log.getStackTraceString(ex), user.deviceId, mAppVersionUtil.getVersionName())
                            .compose(Util.applySchedulers())
                            .subscribe(keepReporting -> {
                                // A false reply turns off backend reporting for all later crashes.
                                // A failed request leaves the flag unchanged.
                                if (!keepReporting) {
                                    mSharedPreferences.edit().putBoolean("CONTINUE_LOGGING", false).apply();
                                }
                            }, throwable -> {
                                Timber.e(throwable, "cannot report problem");
                            });
                }
            }
            // Reached on every path, so the crash is always passed on whatever the flag or user
            // state.
            defaultUEH.uncaughtException(thread, ex);
        }
    }
}
