/*
 * Fills the dependency fields of an existing ModernMediaController from javax.inject Providers
 * passed in at construction, as a Dagger MembersInjector. injectMembers resolves every provider
 * once with get() and stores the result. The one exception is the ExoPlayerStv provider: it is
 * stored as is, which leaves it to the controller when, and how often, to call get(). The static
 * inject methods do the same for one field each, and create is a factory equivalent to the
 * constructor. The injector only writes fields; it never constructs the controller.
 */
package cz.garrolix.android.media;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.media.player.ChromecastPlayer;
import cz.garrolix.android.media.player.ExoPlayerStv;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.media.player.StreamTypeInfo;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.drm.DrmUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModernMediaController_MembersInjector implements MembersInjector<ModernMediaController> {
  private final Provider<ExoPlayerStv> mExoPlayerStvProvider;

  private final Provider<ApiCalls> mApiProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<ScheduledTask> mReportPositionTaskProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<DrmUtil> mDrmUtilProvider;

  private final Provider<PlayerType> mPlayerTypeProvider;

  private final Provider<StreamTypeInfo> mStreamTypeInfoProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider;

  private final Provider<DeviceTypeUtil> mDeviceTypeUtilProvider;

  private final Provider<ChromecastPlayer> mChromecastPlayerProvider;

  public ModernMediaController_MembersInjector(Provider<ExoPlayerStv> mExoPlayerStvProvider, Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider, Provider<ScheduledTask> mReportPositionTaskProvider, Provider<NetInfo> mNetInfoProvider, Provider<DrmUtil> mDrmUtilProvider, Provider<PlayerType> mPlayerTypeProvider, Provider<StreamTypeInfo> mStreamTypeInfoProvider, Provider<AppPreferences> mAppPreferencesProvider, Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider, Provider<DeviceTypeUtil> mDeviceTypeUtilProvider, Provider<ChromecastPlayer> mChromecastPlayerProvider) {  
    // These checks run only when Java assertions are enabled. Without them a null provider is
    // accepted here, and for every provider except ExoPlayerStv the failure surfaces as a
    // NullPointerException when injectMembers calls get().
    assert mExoPlayerStvProvider != null;
    this.mExoPlayerStvProvider = mExoPlayerStvProvider;
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mReportPositionTaskProvider != null;
    this.mReportPositionTaskProvider = mReportPositionTaskProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mDrmUtilProvider != null;
    this.mDrmUtilProvider = mDrmUtilProvider;
    assert mPlayerTypeProvider != null;
    this.mPlayerTypeProvider = mPlayerTypeProvider;
    assert mStreamTypeInfoProvider != null;
    this.mStreamTypeInfoProvider = mStreamTypeInfoProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mCapabilitiesInfoUtilProvider != null;
    this.mCapabilitiesInfoUtilProvider = mCapabilitiesInfoUtilProvider;
    assert mDeviceTypeUtilProvider != null;
    this.mDeviceTypeUtilProvider = mDeviceTypeUtilProvider;
    assert mChromecastPlayerProvider != null;
    this.mChromecastPlayerProvider = mChromecastPlayerProvider;
  }

  /**
   * Keeps exactly the constructor's parameter order, so callers of either must pass the twelve
   * providers in this sequence.
   */
  public static MembersInjector<ModernMediaController> create(Provider<ExoPlayerStv> mExoPlayerStvProvider, Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider, Provider<ScheduledTask> mReportPositionTaskProvider, Provider<NetInfo> mNetInfoProvider, Provider<DrmUtil> mDrmUtilProvider, Provider<PlayerType> mPlayerTypeProvider, Provider<StreamTypeInfo> mStreamTypeInfoProvider, Provider<AppPreferences> mAppPreferencesProvider, Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider, Provider<DeviceTypeUtil> mDeviceTypeUtilProvider, Provider<ChromecastPlayer> mChromecastPlayerProvider) {  
      return new ModernMediaController_MembersInjector(mExoPlayerStvProvider, mApiProvider, mBusProvider, mReportPositionTaskProvider, mNetInfoProvider, mDrmUtilProvider, mPlayerTypeProvider, mStreamTypeInfoProvider, mAppPreferencesProvider, mCapabilitiesInfoUtilProvider, mDeviceTypeUtilProvider, mChromecastPlayerProvider);
  }

  @Override
  public void injectMembers(ModernMediaController instance) {
    // A null target is rejected up front with an explicit message, before any provider is
    // resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is the only field that receives the provider itself rather than an instance, so no
    // ExoPlayerStv is created during injection.
    instance.mExoPlayerStvProvider = mExoPlayerStvProvider;
    // Fields are assigned in this order. If a provider's get() throws, the fields before it are
    // already set and the ones after it remain untouched. Whether repeated injections share
    // instances depends on each provider's binding scope.
    instance.mApi = mApiProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mReportPositionTask = mReportPositionTaskProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    instance.mDrmUtil = mDrmUtilProvider.get();
    instance.mPlayerType = mPlayerTypeProvider.get();
    instance.mStreamTypeInfo = mStreamTypeInfoProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtilProvider.get();
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
    instance.mChromecastPlayer = mChromecastPlayerProvider.get();
  }

  /**
   * Single-field variant that stores the provider without resolving it, matching what
   * injectMembers does for this field.
   */
  public static void injectMExoPlayerStvProvider(ModernMediaController instance, Provider<ExoPlayerStv> mExoPlayerStvProvider) {
    instance.mExoPlayerStvProvider = mExoPlayerStvProvider;
  }

  /**
   * Like the other single-field variants below, this calls get() immediately, so each call can
   * yield a new instance depending on the provider's scope.
   */
  public static void injectMApi(ModernMediaController instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMBus(ModernMediaController instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMReportPositionTask(ModernMediaController instance, Provider<ScheduledTask> mReportPositionTaskProvider) {
    instance.mReportPositionTask = mReportPositionTaskProvider.get();
  }

  public static void injectMNetInfo(ModernMediaController instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }

  public static void injectMDrmUtil(ModernMediaController instance, Provider<DrmUtil> mDrmUtilProvider) {
    instance.mDrmUtil = mDrmUtilProvider.get();
  }

  public static void injectMPlayerType(ModernMediaController instance, Provider<PlayerType> mPlayerTypeProvider) {
    instance.mPlayerType = mPlayerTypeProvider.get();
  }

  public static void injectMStreamTypeInfo(ModernMediaController instance, Provider<StreamTypeInfo> mStreamTypeInfoProvider) {
    instance.mStreamTypeInfo = mStreamTypeInfoProvider.get();
  }

  public static void injectMAppPreferences(ModernMediaController instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMCapabilitiesInfoUtil(ModernMediaController instance, Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider) {
    instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtilProvider.get();
  }

  public static void injectMDeviceTypeUtil(ModernMediaController instance, Provider<DeviceTypeUtil> mDeviceTypeUtilProvider) {
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
  }

  public static void injectMChromecastPlayer(ModernMediaController instance, Provider<ChromecastPlayer> mChromecastPlayerProvider) {
    instance.mChromecastPlayer = mChromecastPlayerProvider.get();
  }
}
