/*
 * Fills the dependency fields of a SettingsFragment from fourteen javax.inject providers. The
 * constructor, or the static create factory that only forwards to it, keeps one provider per
 * field. injectMembers then calls get() on every provider and writes each result straight into the
 * matching field of the given fragment. The static injectM… methods do the same for a single field
 * with a provider the caller passes in, so one field can be set without building the whole
 * injector. These are direct field writes from this package, so the target fields in
 * SettingsFragment must not be private.
 */
package cz.garrolix.android.fragment;

import android.content.Context;
import android.content.res.Resources;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.PlayerBuildConfigUtil;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond its providers, so one injector can serve any number of fragments, and each
 * injection asks every provider again.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<ApiWrapper> mApiWrapperProvider;

  private final Provider<Security> mSecurityProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<Resources> mResourcesProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<PlayerBuildConfigUtil> mPlayerBuildConfigUtilProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  private final Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider;

  private final Provider<FormatSupport> mFormatSupportProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<RestartWrapper> mRestartWrapperProvider;

  /**
   * This field and the next are both Provider<String>, and nothing in the types tells them apart.
   * They are matched only by their position in the constructor and create argument lists, so
   * swapping two arguments would compile and silently swap the two key strings in the fragment.
   */
  private final Provider<String> mMobileDataWarningsKeyStrProvider;

  private final Provider<String> mScreenOrientationKeyStrProvider;

  /**
   * Parameter order decides which provider feeds which field. The constructor only keeps
   * references and calls no get(), so no dependency is obtained until injection.
   */
  public SettingsFragment_MembersInjector(Provider<ApiCalls> mApiProvider,
      Provider<ApiWrapper> mApiWrapperProvider, Provider<Security> mSecurityProvider,
      Provider<MainThreadBus> mBusProvider, Provider<Resources> mResourcesProvider,
      Provider<Context> mContextProvider,
      Provider<PlayerBuildConfigUtil> mPlayerBuildConfigUtilProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
      Provider<FormatSupport> mFormatSupportProvider, Provider<AppPreferences> mAppPreferencesProvider,
      Provider<RestartWrapper> mRestartWrapperProvider,
      Provider<String> mMobileDataWarningsKeyStrProvider,
      Provider<String> mScreenOrientationKeyStrProvider) {  
      // Each assert rejects a null provider only when the JVM runs with assertions enabled.
      // Without them a null is stored and the failure shows up later as a NullPointerException on
      // get() inside injectMembers.
      assert mApiProvider != null;
    this.mApiProvider = mApiProvider;  
      assert mApiWrapperProvider != null;
    this.mApiWrapperProvider = mApiWrapperProvider;  
      assert mSecurityProvider != null;
    this.mSecurityProvider = mSecurityProvider;  
      assert mBusProvider != null;
    this.mBusProvider = mBusProvider;  
      assert mResourcesProvider != null;
    this.mResourcesProvider = mResourcesProvider;  
      assert mContextProvider != null;
    this.mContextProvider = mContextProvider;  
      assert mPlayerBuildConfigUtilProvider != null;
    this.mPlayerBuildConfigUtilProvider = mPlayerBuildConfigUtilProvider;  
      assert mToastFactoryProvider != null;
    this.mToastFactoryProvider = mToastFactoryProvider;  
      assert mCapabilitiesInfoUtilProvider != null;
    this.mCapabilitiesInfoUtilProvider = mCapabilitiesInfoUtilProvider;  
      assert mFormatSupportProvider != null;
    this.mFormatSupportProvider = mFormatSupportProvider;  
      assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;  
      assert mRestartWrapperProvider != null;
    this.mRestartWrapperProvider = mRestartWrapperProvider;  
      assert mMobileDataWarningsKeyStrProvider != null;
    this.mMobileDataWarningsKeyStrProvider = mMobileDataWarningsKeyStrProvider;  
      assert mScreenOrientationKeyStrProvider != null;
    this.mScreenOrientationKeyStrProvider = mScreenOrientationKeyStrProvider;
  }

  /**
   * Static entry point that takes the same fourteen parameters in the same order as the
   * constructor and returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<SettingsFragment> create(Provider<ApiCalls> mApiProvider,
      Provider<ApiWrapper> mApiWrapperProvider, Provider<Security> mSecurityProvider,
      Provider<MainThreadBus> mBusProvider, Provider<Resources> mResourcesProvider,
      Provider<Context> mContextProvider,
      Provider<PlayerBuildConfigUtil> mPlayerBuildConfigUtilProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
      Provider<FormatSupport> mFormatSupportProvider, Provider<AppPreferences> mAppPreferencesProvider,
      Provider<RestartWrapper> mRestartWrapperProvider,
      Provider<String> mMobileDataWarningsKeyStrProvider,
      Provider<String> mScreenOrientationKeyStrProvider) {  
      return new SettingsFragment_MembersInjector(mApiProvider, mApiWrapperProvider, mSecurityProvider, mBusProvider, mResourcesProvider, mContextProvider, mPlayerBuildConfigUtilProvider, mToastFactoryProvider, mCapabilitiesInfoUtilProvider, mFormatSupportProvider, mAppPreferencesProvider, mRestartWrapperProvider, mMobileDataWarningsKeyStrProvider, mScreenOrientationKeyStrProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment is rejected up front, so the failure names its cause instead of appearing as
    // a NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, one get() per provider. If a provider throws, the
    // fields before it are already written and the fields after it stay unset.
    instance.mApi = mApiProvider.get();
    instance.mApiWrapper = mApiWrapperProvider.get();
    instance.mSecurity = mSecurityProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mResources = mResourcesProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mPlayerBuildConfigUtil = mPlayerBuildConfigUtilProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
    instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtilProvider.get();
    instance.mFormatSupport = mFormatSupportProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mRestartWrapper = mRestartWrapperProvider.get();
    instance.mMobileDataWarningsKeyStr = mMobileDataWarningsKeyStrProvider.get();
    instance.mScreenOrientationKeyStr = mScreenOrientationKeyStrProvider.get();
  }

  /**
   * Sets only mApi, calling get() once on the given provider. Unlike injectMembers there is no
   * null check, so a null instance fails with a NullPointerException at the assignment.
   */
  public static void injectMApi(SettingsFragment instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApiWrapper(SettingsFragment instance, Provider<ApiWrapper> mApiWrapperProvider) {
    instance.mApiWrapper = mApiWrapperProvider.get();
  }

  public static void injectMSecurity(SettingsFragment instance, Provider<Security> mSecurityProvider) {
    instance.mSecurity = mSecurityProvider.get();
  }

  public static void injectMBus(SettingsFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMResources(SettingsFragment instance, Provider<Resources> mResourcesProvider) {
    instance.mResources = mResourcesProvider.get();
  }

  public static void injectMContext(SettingsFragment instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMPlayerBuildConfigUtil(SettingsFragment instance, Provider<PlayerBuildConfigUtil> mPlayerBuildConfigUtilProvider) {
    instance.mPlayerBuildConfigUtil = mPlayerBuildConfigUtilProvider.get();
  }

  public static void injectMToastFactory(SettingsFragment instance, Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  public static void injectMCapabilitiesInfoUtil(SettingsFragment instance, Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider) {
    instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtilProvider.get();
  }

  public static void injectMFormatSupport(SettingsFragment instance, Provider<FormatSupport> mFormatSupportProvider) {
    instance.mFormatSupport = mFormatSupportProvider.get();
  }

  public static void injectMAppPreferences(SettingsFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMRestartWrapper(SettingsFragment instance, Provider<RestartWrapper> mRestartWrapperProvider) {
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }

  /**
   * Works like the other single-field setters. The caller must pass the provider meant for the
   * mobile data warnings key, because any Provider<String> is accepted here and in the next
   * method.
   */
  public static void injectMMobileDataWarningsKeyStr(SettingsFragment instance, Provider<String> mMobileDataWarningsKeyStrProvider) {
    instance.mMobileDataWarningsKeyStr = mMobileDataWarningsKeyStrProvider.get();
  }

  public static void injectMScreenOrientationKeyStr(SettingsFragment instance, Provider<String> mScreenOrientationKeyStrProvider) {
    instance.mScreenOrientationKeyStr = mScreenOrientationKeyStrProvider.get();
  }
}
