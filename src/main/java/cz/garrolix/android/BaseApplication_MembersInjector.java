/*
 * Dagger members injector that fills the five @Inject fields of BaseApplication from providers.
 * injectMembers sets all five in one call, and the static inject methods each set a single field
 * from a given provider. The providers are fixed at construction, so each injection asks them
 * again for values. Whether those values are shared or new depends on the provider bindings.
 */
package cz.garrolix.android;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.entity.ScreenHistory;
import cz.garrolix.android.entity.SessionData;
import cz.garrolix.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<SessionData> mSessionDataProvider;

  private final Provider<ScreenHistory> mScreenHistoryProvider;

  private final Provider<BaseApplication.CrashHandler> mCrashHandlerProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<CollectorApi> mCollectorApiProvider;

  /**
   * Each assert guards one provider only when assertions are enabled. Without them, a null
   * provider surfaces later as a NullPointerException inside injectMembers.
   */
  public BaseApplication_MembersInjector(
      Provider<SessionData> mSessionDataProvider,
      Provider<ScreenHistory> mScreenHistoryProvider,
      Provider<BaseApplication.CrashHandler> mCrashHandlerProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<CollectorApi> mCollectorApiProvider) {
    assert mSessionDataProvider != null;
    this.mSessionDataProvider = mSessionDataProvider;
    assert mScreenHistoryProvider != null;
    this.mScreenHistoryProvider = mScreenHistoryProvider;
    assert mCrashHandlerProvider != null;
    this.mCrashHandlerProvider = mCrashHandlerProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mCollectorApiProvider != null;
    this.mCollectorApiProvider = mCollectorApiProvider;
  }

  /**
   * Static factory used to wrap the five providers in a new injector.
   */
  public static MembersInjector<BaseApplication> create(
      Provider<SessionData> mSessionDataProvider,
      Provider<ScreenHistory> mScreenHistoryProvider,
      Provider<BaseApplication.CrashHandler> mCrashHandlerProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<CollectorApi> mCollectorApiProvider) {
    return new BaseApplication_MembersInjector(mSessionDataProvider, mScreenHistoryProvider, mCrashHandlerProvider, mAppPreferencesProvider, mCollectorApiProvider);
  }

  /**
   * Rejects a null target up front with a descriptive message, then asks each provider once and
   * assigns fields in declaration order. The CrashHandler provider therefore builds its handler
   * here, before onCreate installs it.
   */
  @Override
  public void injectMembers(BaseApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSessionData = mSessionDataProvider.get();
    instance.mScreenHistory = mScreenHistoryProvider.get();
    instance.mCrashHandler = mCrashHandlerProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mCollectorApi = mCollectorApiProvider.get();
  }

  /**
   * Sets only mSessionData. Unlike injectMembers there is no explicit null check, so a null
   * instance fails on the field write.
   */
  public static void injectMSessionData(
      BaseApplication instance, Provider<SessionData> mSessionDataProvider) {
    instance.mSessionData = mSessionDataProvider.get();
  }

  /**
   * Sets only mScreenHistory from its provider, leaving the other fields as they are.
   */
  public static void injectMScreenHistory(
      BaseApplication instance, Provider<ScreenHistory> mScreenHistoryProvider) {
    instance.mScreenHistory = mScreenHistoryProvider.get();
  }

  /**
   * Sets only mCrashHandler, which will take effect only if onCreate reads the field afterwards.
   */
  public static void injectMCrashHandler(
      BaseApplication instance, Provider<BaseApplication.CrashHandler> mCrashHandlerProvider) {
    instance.mCrashHandler = mCrashHandlerProvider.get();
  }

  /**
   * Sets only mAppPreferences, the field onCreate reads for the orientation migration.
   */
  public static void injectMAppPreferences(
      BaseApplication instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  /**
   * Sets only mCollectorApi, the field onCreate passes to LogCollector.init.
   */
  public static void injectMCollectorApi(
      BaseApplication instance, Provider<CollectorApi> mCollectorApiProvider) {
    instance.mCollectorApi = mCollectorApiProvider.get();
  }
}
