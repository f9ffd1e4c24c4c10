/*
 * Exposes application-wide Android services, preferences, image loading and cache directories to
 * the dependency graph, all derived from the application Context that provideContext takes from
 * the Application. Most bindings are @Singleton, so each is looked up once per component. The
 * uncaught-exception handler, the application LayoutInflater and ActivityManager are unscoped and
 * fetched again on each injection. The named cacheDir binding feeds the HTTP and Picasso
 * subdirectory bindings.
 */
package cz.garrolix.android.dependencies.modules;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.cast.framework.CastContext;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class AndroidModule {
    /**
     * Subdirectory names under the app cache directory; provideHttpCacheDir and
     * providePicassoCacheDir append them.
     */
    private static final String HTTP_CACHE_DIR = "http";
    private static final String PICASSO_CACHE_DIR = "picasso-cache";

    @Provides @Singleton
    Context provideContext(Application application) {
        // Uses the application context, so long-lived singletons hold it rather than any activity.
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    @Provides @Named("packageName") @Singleton
    String providePackageName(Context context) {
        return context.getPackageName();
    }

    @Provides @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides @Singleton
    Resources provideResources(Context context) {
        return context.getResources();
    }

    @Provides @Singleton
    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides @Singleton
    AccountManager provideAccountManager(Context context) {
        return AccountManager.get(context);
    }

    @Provides
    Thread.UncaughtExceptionHandler provideUncaughtExceptionHandler() {
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    @Provides @Singleton
    InputMethodManager provideInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides @Singleton
    Picasso providePicasso(Context context) {
        return Picasso.with(context);
    }

    @Provides @Named("application")
    LayoutInflater provideLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    ActivityManager provideActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides @Named("cacheDir") @Singleton
    File provideCacheDir(Context context) {
        return context.getCacheDir();
    }

    @Provides @Named("httpCacheDir") @Singleton
    File provideHttpCacheDir(@Named("cacheDir") File cacheDir) {
        // Only builds the path <cacheDir>/http; constructing a File creates nothing on disk, so
        // creating the directory is left to whoever uses it.
        return new File(cacheDir, HTTP_CACHE_DIR);
    }

    @Provides @Named("picassoCacheDir") @Singleton
    File providePicassoCacheDir(@Named("cacheDir") File cacheDir) {
        return new File(cacheDir, PICASSO_CACHE_DIR);
    }

    @Provides @Singleton @Nullable
    CastContext provideCastContext(Context context) {
        // Starts as null, so any exception from getSharedInstance yields null; the binding is
        // @Nullable, and every injected CastContext needs a null check.
        CastContext castContext = null;
        try {
            castContext = CastContext.getSharedInstance(context);
        } catch (Exception e) {
            // left null when Cast can't be initialised
        }
        return castContext;
    }
}
