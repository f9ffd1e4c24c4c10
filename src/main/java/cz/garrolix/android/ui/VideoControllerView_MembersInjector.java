/*
 * Assigns six dependencies into a VideoControllerView for the Dagger dependency-injection library.
 * The constructor or the static create factory stores one Provider per dependency. injectMembers
 * then calls get() on each provider and writes the result into the matching field of the instance.
 * The static inject methods each set a single field from a given provider. The fields must be
 * reachable from this package, because they are assigned directly.
 */
package cz.garrolix.android.ui;

import android.view.LayoutInflater;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.netinfo.NetInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoControllerView_MembersInjector
    implements MembersInjector<VideoControllerView> {
  private final Provider<LayoutInflater> mLayoutInflaterProvider;

  private final Provider<ColorProvider> mColorProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<DeviceTypeUtil> mDeviceTypeUtilProvider;

  public VideoControllerView_MembersInjector(
      Provider<LayoutInflater> mLayoutInflaterProvider,
      Provider<ColorProvider> mColorProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later when injectMembers calls get() on it.
    assert mLayoutInflaterProvider != null;
    this.mLayoutInflaterProvider = mLayoutInflaterProvider;
    assert mColorProvider != null;
    this.mColorProvider = mColorProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mDeviceTypeUtilProvider != null;
    this.mDeviceTypeUtilProvider = mDeviceTypeUtilProvider;
  }

  public static MembersInjector<VideoControllerView> create(
      Provider<LayoutInflater> mLayoutInflaterProvider,
      Provider<ColorProvider> mColorProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider) {  
      // Returns the interface type, so callers depend only on MembersInjector and not on this
      // class.
      return new VideoControllerView_MembersInjector(
      mLayoutInflaterProvider,
      mColorProvider,
      mBusProvider,
      mNetInfoProvider,
      mAppPreferencesProvider,
      mDeviceTypeUtilProvider);
  }

  /**
   * A value is requested from each provider on every call, so whether instances are shared depends
   * on how each provider is bound.
   */
  @Override
  public void injectMembers(VideoControllerView instance) {
    // A null instance is rejected up front, before any provider is called, so no provider value is
    // requested for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLayoutInflater = mLayoutInflaterProvider.get();
    instance.mColorProvider = mColorProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
  }

  /**
   * Sets only the layout inflater, for callers that inject fields one at a time instead of through
   * injectMembers.
   */
  public static void injectMLayoutInflater(
      VideoControllerView instance, Provider<LayoutInflater> mLayoutInflaterProvider) {
    instance.mLayoutInflater = mLayoutInflaterProvider.get();
  }

  public static void injectMColorProvider(
      VideoControllerView instance, Provider<ColorProvider> mColorProvider) {
    instance.mColorProvider = mColorProvider.get();
  }

  public static void injectMBus(VideoControllerView instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMNetInfo(
      VideoControllerView instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }

  public static void injectMAppPreferences(
      VideoControllerView instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMDeviceTypeUtil(
      VideoControllerView instance, Provider<DeviceTypeUtil> mDeviceTypeUtilProvider) {
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
  }
}
