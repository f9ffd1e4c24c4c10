/*
 * Fills the dependency fields of a MainActivity from javax.inject Providers, acting as a Dagger
 * MembersInjector. The constructor or create receives the providers once and keeps them in final
 * fields. Each injectMembers call then calls get() on every provider and writes the result
 * straight into the activity's fields, so those fields must be visible within this package. One
 * ScheduledTask provider feeds four task fields, with one get() call per field. The static injectX
 * methods each set a single field from a provider the caller passes in, and they do not use this
 * object's stored providers.
 */
package cz.garrolix.android.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;

import cz.garrolix.android.ChromecastHandler;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.media.player.StreamTypeInfo;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.resources.CpuUsageTracker;
import cz.garrolix.android.resources.HwInfo;
import cz.garrolix.android.util.AccountManagerUtil;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.AppInfo;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.HwResourcesInfoFormatter;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.util.drm.DrmUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * After construction no field changes, so one injector can serve any number of activities; two
 * injections differ only in what each provider's get() returns at that moment.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * There is one final Provider field per dependency type, declared in the same order as the
   * constructor and create parameters that fill them.
   */
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<ApiWrapper> mApiWrapperProvider;

  private final Provider<StreamTypeInfo> mStreamTypeInfoProvider;

  /**
   * This single provider backs every ScheduledTask field: injectMembers calls get() on it four
   * times, for mCloseVodCategoryDrawerTask, mCloseDrawersTask, mMobileDataWarningTask and
   * mHwMonitorTask. Whether those four fields end up holding one shared object or four separate
   * ones depends on how the binding behind this provider is scoped, not on anything in this class.
   */
  private final Provider<ScheduledTask> mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider;

  private final Provider<Resources> mResourcesProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<AccountPreferences> mAccountPreferencesProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<AccountManagerUtil> mAccountManagerUtilProvider;

  private final Provider<Security> mSecurityProvider;

  /**
   * Named after the activity field it fills rather than with a Provider suffix; the field holds a
   * Provider<ColorProvider>, and its get() yields the ColorProvider written to
   * instance.mColorProvider.
   */
  private final Provider<ColorProvider> mColorProvider;

  private final Provider<DrmUtil> mDrmUtilProvider;

  private final Provider<CpuUsageTracker> mCpuUsageTrackerProvider;

  private final Provider<HwResourcesInfoFormatter> mHwResourcesInfoFormatterProvider;

  private final Provider<HwInfo> mHwInfoProvider;

  private final Provider<PinLockUtil> mPinLockUtilProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  private final Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider;

  private final Provider<DeviceTypeUtil> mDeviceTypeUtilProvider;

  private final Provider<SimpleRepeatedTimer> mMobileDataTimerProvider;

  /**
   * Same naming pattern as mColorProvider: this is the Provider<UiConstantsProvider>, and get()
   * returns the UiConstantsProvider object stored in the activity.
   */
  private final Provider<UiConstantsProvider> mUiConstantsProvider;

  private final Provider<RestartWrapper> mRestartWrapperProvider;

  private final Provider<ChromecastHandler> mChromecastHandlerProvider;

  private final Provider<CollectorApi> mCollectorApiProvider;

  /**
   * Takes 27 providers by position; because each parameter has a different type argument, passing
   * two of them in swapped order fails to compile instead of wiring the wrong object.
   */
  public MainActivity_MembersInjector(
      Provider<ApiCalls> mApiProvider,
      Provider<ApiWrapper> mApiWrapperProvider,
      Provider<StreamTypeInfo> mStreamTypeInfoProvider,
      Provider<ScheduledTask> mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider,
      Provider<Resources> mResourcesProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<Security> mSecurityProvider,
      Provider<ColorProvider> mColorProvider,
      Provider<DrmUtil> mDrmUtilProvider,
      Provider<CpuUsageTracker> mCpuUsageTrackerProvider,
      Provider<HwResourcesInfoFormatter> mHwResourcesInfoFormatterProvider,
      Provider<HwInfo> mHwInfoProvider,
      Provider<PinLockUtil> mPinLockUtilProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider,
      Provider<UiConstantsProvider> mUiConstantsProvider,
      Provider<RestartWrapper> mRestartWrapperProvider,
      Provider<ChromecastHandler> mChromecastHandlerProvider,
      Provider<CollectorApi> mCollectorApiProvider) {
    // These null checks run only when Java assertions are enabled; with assertions off, a null
    // provider is stored silently and only fails later, as a NullPointerException from get()
    // inside injectMembers.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mApiWrapperProvider != null;
    this.mApiWrapperProvider = mApiWrapperProvider;
    assert mStreamTypeInfoProvider != null;
    this.mStreamTypeInfoProvider = mStreamTypeInfoProvider;
    assert mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider != null;
    this.mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider = mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider;
    assert mResourcesProvider != null;
    this.mResourcesProvider = mResourcesProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mAppInfoProvider != null;
    this.mAppInfoProvider = mAppInfoProvider;
    assert mAccountPreferencesProvider != null;
    this.mAccountPreferencesProvider = mAccountPreferencesProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mAccountManagerUtilProvider != null;
    this.mAccountManagerUtilProvider = mAccountManagerUtilProvider;
    assert mSecurityProvider != null;
    this.mSecurityProvider = mSecurityProvider;
    assert mColorProvider != null;
    this.mColorProvider = mColorProvider;
    assert mDrmUtilProvider != null;
    this.mDrmUtilProvider = mDrmUtilProvider;
    assert mCpuUsageTrackerProvider != null;
    this.mCpuUsageTrackerProvider = mCpuUsageTrackerProvider;
    assert mHwResourcesInfoFormatterProvider != null;
    this.mHwResourcesInfoFormatterProvider = mHwResourcesInfoFormatterProvider;
    assert mHwInfoProvider != null;
    this.mHwInfoProvider = mHwInfoProvider;
    assert mPinLockUtilProvider != null;
    this.mPinLockUtilProvider = mPinLockUtilProvider;
    assert mToastFactoryProvider != null;
    this.mToastFactoryProvider = mToastFactoryProvider;
    assert mCapabilitiesInfoUtilProvider != null;
    this.mCapabilitiesInfoUtilProvider = mCapabilitiesInfoUtilProvider;
    assert mDeviceTypeUtilProvider != null;
    this.mDeviceTypeUtilProvider = mDeviceTypeUtilProvider;
    assert mMobileDataTimerProvider != null;
    this.mMobileDataTimerProvider = mMobileDataTimerProvider;
    assert mUiConstantsProvider != null;
    this.mUiConstantsProvider = mUiConstantsProvider;
    assert mRestartWrapperProvider != null;
    this.mRestartWrapperProvider = mRestartWrapperProvider;
    assert mChromecastHandlerProvider != null;
    this.mChromecastHandlerProvider = mChromecastHandlerProvider;
    assert mCollectorApiProvider != null;
    this.mCollectorApiProvider = mCollectorApiProvider;
  }

  /**
   * Passes all 27 providers to the constructor unchanged and in the same order, returning the new
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ApiCalls> mApiProvider,
      Provider<ApiWrapper> mApiWrapperProvider,
      Provider<StreamTypeInfo> mStreamTypeInfoProvider,
      Provider<ScheduledTask> mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider,
      Provider<Resources> mResourcesProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<Security> mSecurityProvider,
      Provider<ColorProvider> mColorProvider,
      Provider<DrmUtil> mDrmUtilProvider,
      Provider<CpuUsageTracker> mCpuUsageTrackerProvider,
      Provider<HwResourcesInfoFormatter> mHwResourcesInfoFormatterProvider,
      Provider<HwInfo> mHwInfoProvider,
      Provider<PinLockUtil> mPinLockUtilProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider,
      Provider<UiConstantsProvider> mUiConstantsProvider,
      Provider<RestartWrapper> mRestartWrapperProvider,
      Provider<ChromecastHandler> mChromecastHandlerProvider,
      Provider<CollectorApi> mCollectorApiProvider) {
    return new MainActivity_MembersInjector(mApiProvider, mApiWrapperProvider, mStreamTypeInfoProvider, mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider, mResourcesProvider, mBusProvider, mNetInfoProvider, mAppInfoProvider, mAccountPreferencesProvider, mAppPreferencesProvider, mSharedPreferencesProvider, mAccountManagerUtilProvider, mSecurityProvider, mColorProvider, mDrmUtilProvider, mCpuUsageTrackerProvider, mHwResourcesInfoFormatterProvider, mHwInfoProvider, mPinLockUtilProvider, mToastFactoryProvider, mCapabilitiesInfoUtilProvider, mDeviceTypeUtilProvider, mMobileDataTimerProvider, mUiConstantsProvider, mRestartWrapperProvider, mChromecastHandlerProvider, mCollectorApiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected with an explicit message before any provider's get() runs, so a
    // bad call causes no provider work at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so a provider that builds a new object gives every
    // activity its own instance. If any get() throws, the call stops there: fields assigned above
    // keep their new values and fields below are left untouched.
    instance.mApi = mApiProvider.get();
    instance.mApiWrapper = mApiWrapperProvider.get();
    instance.mStreamTypeInfo = mStreamTypeInfoProvider.get();
    // Three of the four ScheduledTask fields are filled here from the shared provider, in this
    // order; the fourth, mHwMonitorTask, is filled further down. A provider that hands out
    // different objects per call therefore serves them in that sequence.
    instance.mCloseVodCategoryDrawerTask = mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider.get();
    instance.mCloseDrawersTask = mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider.get();
    instance.mMobileDataWarningTask = mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider.get();
    instance.mResources = mResourcesProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mAccountPreferences = mAccountPreferencesProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mAccountManagerUtil = mAccountManagerUtilProvider.get();
    instance.mSecurity = mSecurityProvider.get();
    instance.mColorProvider = mColorProvider.get();
    instance.mDrmUtil = mDrmUtilProvider.get();
    instance.mCpuUsageTracker = mCpuUsageTrackerProvider.get();
    instance.mHwResourcesInfoFormatter = mHwResourcesInfoFormatterProvider.get();
    instance.mHwInfo = mHwInfoProvider.get();
    // This is the fourth get() on the shared ScheduledTask provider; moving this line changes the
    // order in which that provider is called.
    instance.mHwMonitorTask = mCloseDrawersTaskAndMCloseVodCategoryDrawerTaskAndMHwMonitorTaskAndMMobileDataWarningTaskProvider.get();
    instance.mPinLockUtil = mPinLockUtilProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
    instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtilProvider.get();
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
    instance.mMobileDataTimer = mMobileDataTimerProvider.get();
    instance.mUiConstantsProvider = mUiConstantsProvider.get();
    instance.mRestartWrapper = mRestartWrapperProvider.get();
    instance.mChromecastHandler = mChromecastHandlerProvider.get();
    instance.mCollectorApi = mCollectorApiProvider.get();
  }

  /**
   * Sets one field from the provider passed in, not from an injector's stored fields, so no
   * injector instance is needed. There is no null check on instance: under Java's assignment rules
   * the provider's get() still runs first, and then the write to a null instance throws
   * NullPointerException.
   */
  public static void injectMApi(MainActivity instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApiWrapper(MainActivity instance, Provider<ApiWrapper> mApiWrapperProvider) {
    instance.mApiWrapper = mApiWrapperProvider.get();
  }

  public static void injectMStreamTypeInfo(MainActivity instance, Provider<StreamTypeInfo> mStreamTypeInfoProvider) {
    instance.mStreamTypeInfo = mStreamTypeInfoProvider.get();
  }

  /**
   * Unlike injectMembers, each of the four ScheduledTask setters takes its own provider argument,
   * so a caller may fill these fields from different bindings; passing the same provider to all
   * four reproduces what injectMembers does.
   */
  public static void injectMCloseVodCategoryDrawerTask(MainActivity instance, Provider<ScheduledTask> mCloseVodCategoryDrawerTaskProvider) {
    instance.mCloseVodCategoryDrawerTask = mCloseVodCategoryDrawerTaskProvider.get();
  }

  public static void injectMCloseDrawersTask(MainActivity instance, Provider<ScheduledTask> mCloseDrawersTaskProvider) {
    instance.mCloseDrawersTask = mCloseDrawersTaskProvider.get();
  }

  public static void injectMMobileDataWarningTask(MainActivity instance, Provider<ScheduledTask> mMobileDataWarningTaskProvider) {
    instance.mMobileDataWarningTask = mMobileDataWarningTaskProvider.get();
  }

  public static void injectMResources(MainActivity instance, Provider<Resources> mResourcesProvider) {
    instance.mResources = mResourcesProvider.get();
  }

  public static void injectMBus(MainActivity instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMNetInfo(MainActivity instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }

  public static void injectMAppInfo(MainActivity instance, Provider<AppInfo> mAppInfoProvider) {
    instance.mAppInfo = mAppInfoProvider.get();
  }

  public static void injectMAccountPreferences(MainActivity instance, Provider<AccountPreferences> mAccountPreferencesProvider) {
    instance.mAccountPreferences = mAccountPreferencesProvider.get();
  }

  public static void injectMAppPreferences(MainActivity instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMSharedPreferences(MainActivity instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMAccountManagerUtil(MainActivity instance, Provider<AccountManagerUtil> mAccountManagerUtilProvider) {
    instance.mAccountManagerUtil = mAccountManagerUtilProvider.get();
  }

  public static void injectMSecurity(MainActivity instance, Provider<Security> mSecurityProvider) {
    instance.mSecurity = mSecurityProvider.get();
  }

  public static void injectMColorProvider(MainActivity instance, Provider<ColorProvider> mColorProvider) {
    instance.mColorProvider = mColorProvider.get();
  }

  public static void injectMDrmUtil(MainActivity instance, Provider<DrmUtil> mDrmUtilProvider) {
    instance.mDrmUtil = mDrmUtilProvider.get();
  }

  public static void injectMCpuUsageTracker(MainActivity instance, Provider<CpuUsageTracker> mCpuUsageTrackerProvider) {
    instance.mCpuUsageTracker = mCpuUsageTrackerProvider.get();
  }

  public static void injectMHwResourcesInfoFormatter(MainActivity instance, Provider<HwResourcesInfoFormatter> mHwResourcesInfoFormatterProvider) {
    instance.mHwResourcesInfoFormatter = mHwResourcesInfoFormatterProvider.get();
  }

  public static void injectMHwInfo(MainActivity instance, Provider<HwInfo> mHwInfoProvider) {
    instance.mHwInfo = mHwInfoProvider.get();
  }

  public static void injectMHwMonitorTask(MainActivity instance, Provider<ScheduledTask> mHwMonitorTaskProvider) {
    instance.mHwMonitorTask = mHwMonitorTaskProvider.get();
  }

  public static void injectMPinLockUtil(MainActivity instance, Provider<PinLockUtil> mPinLockUtilProvider) {
    instance.mPinLockUtil = mPinLockUtilProvider.get();
  }

  public static void injectMToastFactory(MainActivity instance, Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  public static void injectMCapabilitiesInfoUtil(MainActivity instance, Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider) {
    instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtilProvider.get();
  }

  public static void injectMDeviceTypeUtil(MainActivity instance, Provider<DeviceTypeUtil> mDeviceTypeUtilProvider) {
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
  }

  /**
   * mMobileDataTimer comes from its own SimpleRepeatedTimer provider, separate from the
   * ScheduledTask provider that supplies mMobileDataWarningTask.
   */
  public static void injectMMobileDataTimer(MainActivity instance, Provider<SimpleRepeatedTimer> mMobileDataTimerProvider) {
    instance.mMobileDataTimer = mMobileDataTimerProvider.get();
  }

  public static void injectMUiConstantsProvider(MainActivity instance, Provider<UiConstantsProvider> mUiConstantsProvider) {
    instance.mUiConstantsProvider = mUiConstantsProvider.get();
  }

  public static void injectMRestartWrapper(MainActivity instance, Provider<RestartWrapper> mRestartWrapperProvider) {
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }

  public static void injectMChromecastHandler(MainActivity instance, Provider<ChromecastHandler> mChromecastHandlerProvider) {
    instance.mChromecastHandler = mChromecastHandlerProvider.get();
  }

  /**
   * Each static setter mirrors exactly one assignment in injectMembers, so adding or removing an
   * injected field means changing both places to keep them in step.
   */
  public static void injectMCollectorApi(MainActivity instance, Provider<CollectorApi> mCollectorApiProvider) {
    instance.mCollectorApi = mCollectorApiProvider.get();
  }
}
