/*
 * Fills the eight dependency fields of a VideoFragment from javax.inject providers. The
 * constructor, or the static create factory that forwards its arguments unchanged, stores one
 * provider per field. injectMembers then calls get() on each provider and writes the result
 * straight into the fragment, while the static injectM… methods each set one field from a provider
 * the caller passes in. Because these are direct writes, the target fields in VideoFragment must
 * be reachable from this package.
 */
package cz.garrolix.android.fragment;

import android.content.SharedPreferences;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.netinfo.NetInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  /**
   * Unlike its neighbours, this field drops the Provider suffix. Here mColorProvider is a
   * Provider<ColorProvider>, and its get() yields the ColorProvider that injectMembers stores in
   * the fragment's own mColorProvider field.
   */
  private final Provider<ColorProvider> mColorProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<PlayerType> mPlayerTypeProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  private final Provider<DeviceTypeUtil> mDeviceTypeUtilProvider;

  public VideoFragment_MembersInjector(Provider<MainThreadBus> mBusProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<NetInfo> mNetInfoProvider, Provider<ColorProvider> mColorProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<PlayerType> mPlayerTypeProvider, Provider<ToastFactory> mToastFactoryProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider) {  
      // These asserts catch null providers only when assertions are enabled. Otherwise a null is
      // kept and fails as a NullPointerException when injectMembers calls get().
      assert mBusProvider != null;
    this.mBusProvider = mBusProvider;  
      assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;  
      assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;  
      assert mColorProvider != null;
    this.mColorProvider = mColorProvider;  
      assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;  
      assert mPlayerTypeProvider != null;
    this.mPlayerTypeProvider = mPlayerTypeProvider;  
      assert mToastFactoryProvider != null;
    this.mToastFactoryProvider = mToastFactoryProvider;  
      assert mDeviceTypeUtilProvider != null;
    this.mDeviceTypeUtilProvider = mDeviceTypeUtilProvider;
  }

  /**
   * Takes the same eight parameters in the same order as the constructor and returns the injector
   * as the MembersInjector interface.
   */
  public static MembersInjector<VideoFragment> create(Provider<MainThreadBus> mBusProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<NetInfo> mNetInfoProvider, Provider<ColorProvider> mColorProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<PlayerType> mPlayerTypeProvider, Provider<ToastFactory> mToastFactoryProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider) {  
      return new VideoFragment_MembersInjector(mBusProvider, mSharedPreferencesProvider, mNetInfoProvider, mColorProvider, mAppPreferencesProvider, mPlayerTypeProvider, mToastFactoryProvider, mDeviceTypeUtilProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // Rejects a null fragment with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Makes one get() per provider per call, in declaration order. An exception from a provider
    // leaves the later fields unset. Injecting the same fragment twice replaces every field with
    // the results of new get() calls.
    instance.mBus = mBusProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    instance.mColorProvider = mColorProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mPlayerType = mPlayerTypeProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
  }

  /**
   * Sets only mBus. There is no null check on instance, so a null fragment fails at the
   * assignment.
   */
  public static void injectMBus(VideoFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMSharedPreferences(VideoFragment instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMNetInfo(VideoFragment instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }

  /**
   * The parameter has the same name as the field it feeds, but it is the provider. Only its get()
   * result is assigned.
   */
  public static void injectMColorProvider(VideoFragment instance, Provider<ColorProvider> mColorProvider) {
    instance.mColorProvider = mColorProvider.get();
  }

  public static void injectMAppPreferences(VideoFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMPlayerType(VideoFragment instance, Provider<PlayerType> mPlayerTypeProvider) {
    instance.mPlayerType = mPlayerTypeProvider.get();
  }

  public static void injectMToastFactory(VideoFragment instance, Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  public static void injectMDeviceTypeUtil(VideoFragment instance, Provider<DeviceTypeUtil> mDeviceTypeUtilProvider) {
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
  }
}
