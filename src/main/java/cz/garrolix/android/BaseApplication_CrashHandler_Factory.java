/*
 * Dagger factory that builds BaseApplication.CrashHandler from four providers: API calls, shared
 * preferences, the previous uncaught-exception handler and the version utility. The component
 * holds a factory made by create. Each get call then asks every provider for a value and
 * constructs a new handler from them.
 */
package cz.garrolix.android;

import android.content.SharedPreferences;

import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseApplication_CrashHandler_Factory implements Factory<BaseApplication.CrashHandler> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Thread.UncaughtExceptionHandler> defaultUEHProvider;

  private final Provider<AppVersionUtil> appVersionUtilProvider;

  public BaseApplication_CrashHandler_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Thread.UncaughtExceptionHandler> defaultUEHProvider,
      Provider<AppVersionUtil> appVersionUtilProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise null providers are stored
    // without any check.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert defaultUEHProvider != null;
    this.defaultUEHProvider = defaultUEHProvider;
    assert appVersionUtilProvider != null;
    this.appVersionUtilProvider = appVersionUtilProvider;
  }

  /**
   * Builds a new CrashHandler on every call. Providers are queried in constructor order, once each
   * per call.
   */
  @Override
  public BaseApplication.CrashHandler get() {
    return new BaseApplication.CrashHandler(
        apiProvider.get(), sharedPreferencesProvider.get(), defaultUEHProvider.get(), appVersionUtilProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory.
   */
  public static Factory<BaseApplication.CrashHandler> create(
      Provider<ApiCalls> apiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Thread.UncaughtExceptionHandler> defaultUEHProvider,
      Provider<AppVersionUtil> appVersionUtilProvider) {
    return new BaseApplication_CrashHandler_Factory(apiProvider, sharedPreferencesProvider, defaultUEHProvider, appVersionUtilProvider);
  }

  /** Proxies {@link BaseApplication.CrashHandler#CrashHandler(ApiCalls, SharedPreferences, Thread.UncaughtExceptionHandler, AppVersionUtil)} */
  public static BaseApplication.CrashHandler newCrashHandler(
      ApiCalls api, SharedPreferences sharedPreferences, Thread.UncaughtExceptionHandler defaultUEH, AppVersionUtil appVersionUtil) {
    // Direct construction for callers that already have the dependencies, skipping the providers
    // entirely.
    return new BaseApplication.CrashHandler(api, sharedPreferences, defaultUEH, appVersionUtil);
  }
}
