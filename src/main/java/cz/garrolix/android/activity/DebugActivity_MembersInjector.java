/*
 * Fills the @Inject fields of DebugActivity for Dagger. It keeps one Provider per injectable
 * field. injectMembers checks the target for null, then calls get() on each provider and assigns
 * the result to the matching activity field. create is a static factory that takes its arguments
 * in the same order as the constructor. The static injectM methods each set a single field from a
 * caller-supplied provider.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.util.netinfo.NetInfoProvider;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

public final class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<NetInfoProvider> mNetInfoProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  /**
   * Three providers share the File type, so only argument position in the constructor and create
   * decides which directory goes to mCacheDir, mHttpCacheDir or mPicassoCacheDir.
   */
  private final Provider<File> mCacheDirProvider;

  private final Provider<File> mHttpCacheDirProvider;

  private final Provider<File> mPicassoCacheDirProvider;

  private final Provider<UiConstantsProvider> mUiConstantsProvider;

  private final Provider<SimpleRepeatedTimer> mMobileDataTimerProvider;

  private final Provider<RestartWrapper> mRestartWrapperProvider;

  public DebugActivity_MembersInjector(
      Provider<ApiCalls> mApiProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<NetInfoProvider> mNetInfoProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<File> mCacheDirProvider,
      Provider<File> mHttpCacheDirProvider,
      Provider<File> mPicassoCacheDirProvider,
      Provider<UiConstantsProvider> mUiConstantsProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    // Java assertions run only when enabled at runtime. Otherwise a null provider is stored here
    // and fails with a NullPointerException only when injectMembers calls get() on it.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mToastFactoryProvider != null;
    this.mToastFactoryProvider = mToastFactoryProvider;
    assert mCacheDirProvider != null;
    this.mCacheDirProvider = mCacheDirProvider;
    assert mHttpCacheDirProvider != null;
    this.mHttpCacheDirProvider = mHttpCacheDirProvider;
    assert mPicassoCacheDirProvider != null;
    this.mPicassoCacheDirProvider = mPicassoCacheDirProvider;
    assert mUiConstantsProvider != null;
    this.mUiConstantsProvider = mUiConstantsProvider;
    assert mMobileDataTimerProvider != null;
    this.mMobileDataTimerProvider = mMobileDataTimerProvider;
    assert mRestartWrapperProvider != null;
    this.mRestartWrapperProvider = mRestartWrapperProvider;
  }

  /**
   * Static factory that passes its arguments through to the constructor in the same order, with
   * the same same-type File positions.
   */
  public static MembersInjector<DebugActivity> create(
      Provider<ApiCalls> mApiProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<NetInfoProvider> mNetInfoProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<File> mCacheDirProvider,
      Provider<File> mHttpCacheDirProvider,
      Provider<File> mPicassoCacheDirProvider,
      Provider<UiConstantsProvider> mUiConstantsProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    return new DebugActivity_MembersInjector(
        mApiProvider,
        mAppPreferencesProvider,
        mNetInfoProvider,
        mToastFactoryProvider,
        mCacheDirProvider,
        mHttpCacheDirProvider,
        mPicassoCacheDirProvider,
        mUiConstantsProvider,
        mMobileDataTimerProvider,
        mRestartWrapperProvider);
  }

  @Override
  public void injectMembers(DebugActivity instance) {
    // Rejects a null target before any provider is queried, so no provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call happens on every injection. Whether it returns a shared or a new instance
    // depends on how the provider was bound.
    instance.mApi = mApiProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mNetInfoProvider = mNetInfoProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
    instance.mCacheDir = mCacheDirProvider.get();
    instance.mHttpCacheDir = mHttpCacheDirProvider.get();
    instance.mPicassoCacheDir = mPicassoCacheDirProvider.get();
    instance.mUiConstantsProvider = mUiConstantsProvider.get();
    instance.mMobileDataTimer = mMobileDataTimerProvider.get();
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }

  /**
   * Single-field setter: it touches no other field and, unlike injectMembers, does no null check
   * on the activity, so a null instance fails with a NullPointerException. The static methods
   * below follow the same pattern.
   */
  public static void injectMApi(DebugActivity instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMAppPreferences(
      DebugActivity instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMNetInfoProvider(
      DebugActivity instance, Provider<NetInfoProvider> mNetInfoProvider) {
    instance.mNetInfoProvider = mNetInfoProvider.get();
  }

  public static void injectMToastFactory(
      DebugActivity instance, Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  public static void injectMCacheDir(DebugActivity instance, Provider<File> mCacheDirProvider) {
    instance.mCacheDir = mCacheDirProvider.get();
  }

  public static void injectMHttpCacheDir(
      DebugActivity instance, Provider<File> mHttpCacheDirProvider) {
    instance.mHttpCacheDir = mHttpCacheDirProvider.get();
  }

  public static void injectMPicassoCacheDir(
      DebugActivity instance, Provider<File> mPicassoCacheDirProvider) {
    instance.mPicassoCacheDir = mPicassoCacheDirProvider.get();
  }

  public static void injectMUiConstantsProvider(
      DebugActivity instance, Provider<UiConstantsProvider> mUiConstantsProvider) {
    instance.mUiConstantsProvider = mUiConstantsProvider.get();
  }

  public static void injectMMobileDataTimer(
      DebugActivity instance, Provider<SimpleRepeatedTimer> mMobileDataTimerProvider) {
    instance.mMobileDataTimer = mMobileDataTimerProvider.get();
  }

  public static void injectMRestartWrapper(
      DebugActivity instance, Provider<RestartWrapper> mRestartWrapperProvider) {
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }
}
