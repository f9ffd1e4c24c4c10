/*
 * Builds PvrAdapter instances for Dagger. The constructor stores a MembersInjector and one
 * Provider for each PvrAdapter constructor argument. Each get() call pulls a fresh value from
 * every provider, passes them to the PvrAdapter constructor in a fixed order, and then gives the
 * new object to the members injector before returning it. No instance is kept between calls, so
 * every get() builds a new adapter. The static create method only forwards to the constructor.
 */
package cz.garrolix.android.adapter;

import android.view.LayoutInflater;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PvrAdapter_Factory implements Factory<PvrAdapter> {
  /**
   * Fills the remaining fields of each adapter once it has been constructed; get() applies it to
   * every new instance.
   */
  private final MembersInjector<PvrAdapter> pvrAdapterMembersInjector;

  private final Provider<ApiCalls> apiProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<ColorProvider> colorProvider;

  private final Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider;

  private final Provider<DeviceTypeUtil> deviceTypeUtilProvider;

  /**
   * The three String providers have the same type, so only their position tells them apart. Keep
   * their order the same in create, the constructor, get() and the PvrAdapter constructor.
   */
  private final Provider<String> playStrProvider;

  private final Provider<String> willBeRecordedStrProvider;

  private final Provider<String> freeUpRecordingSpaceStrProvider;

  public PvrAdapter_Factory(
      MembersInjector<PvrAdapter> pvrAdapterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider,
      Provider<ColorProvider> colorProvider,
      Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> deviceTypeUtilProvider,
      Provider<String> playStrProvider,
      Provider<String> willBeRecordedStrProvider,
      Provider<String> freeUpRecordingSpaceStrProvider) {
    // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and it fails with a NullPointerException on the first get().
    assert pvrAdapterMembersInjector != null;
    this.pvrAdapterMembersInjector = pvrAdapterMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert colorProvider != null;
    this.colorProvider = colorProvider;
    assert capabilitiesInfoUtilProvider != null;
    this.capabilitiesInfoUtilProvider = capabilitiesInfoUtilProvider;
    assert deviceTypeUtilProvider != null;
    this.deviceTypeUtilProvider = deviceTypeUtilProvider;
    assert playStrProvider != null;
    this.playStrProvider = playStrProvider;
    assert willBeRecordedStrProvider != null;
    this.willBeRecordedStrProvider = willBeRecordedStrProvider;
    assert freeUpRecordingSpaceStrProvider != null;
    this.freeUpRecordingSpaceStrProvider = freeUpRecordingSpaceStrProvider;
  }

  @Override
  public PvrAdapter get() {
    // All constructor arguments are resolved first, in the listed order, and the members injector
    // then runs on the finished object. Injected fields are therefore still unset while the
    // PvrAdapter constructor runs.
    return MembersInjectors.injectMembers(
        pvrAdapterMembersInjector,
        new PvrAdapter(
            apiProvider.get(),
            layoutInflaterProvider.get(),
            busProvider.get(),
            colorProvider.get(),
            capabilitiesInfoUtilProvider.get(),
            deviceTypeUtilProvider.get(),
            playStrProvider.get(),
            willBeRecordedStrProvider.get(),
            freeUpRecordingSpaceStrProvider.get()));
  }

  /**
   * Same result as calling the constructor, returned as the Factory interface type.
   */
  public static Factory<PvrAdapter> create(
      MembersInjector<PvrAdapter> pvrAdapterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider,
      Provider<ColorProvider> colorProvider,
      Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> deviceTypeUtilProvider,
      Provider<String> playStrProvider,
      Provider<String> willBeRecordedStrProvider,
      Provider<String> freeUpRecordingSpaceStrProvider) {
    return new PvrAdapter_Factory(
        pvrAdapterMembersInjector,
        apiProvider,
        layoutInflaterProvider,
        busProvider,
        colorProvider,
        capabilitiesInfoUtilProvider,
        deviceTypeUtilProvider,
        playStrProvider,
        willBeRecordedStrProvider,
        freeUpRecordingSpaceStrProvider);
  }
}
