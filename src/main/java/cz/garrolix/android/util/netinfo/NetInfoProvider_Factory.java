/*
 * Dagger factory for NetInfoProvider, resolving the release and debug implementations plus the
 * boolean that chooses between them. get() reads all three providers on every call and returns a
 * new NetInfoProvider. create wraps providers in a factory, and newNetInfoProvider builds one
 * straight from given values.
 */
package cz.garrolix.android.util.netinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetInfoProvider_Factory implements Factory<NetInfoProvider> {
  private final Provider<NetInfoRelease> netInfoReleaseProvider;

  private final Provider<NetInfoDebug> netInfoDebugProvider;

  /**
   * Supplies the value passed as debugModeEnabled. It must not yield null, because unboxing it for
   * the constructor would throw NullPointerException.
   */
  private final Provider<Boolean> debugModeEnabledProvider;

  public NetInfoProvider_Factory(
      Provider<NetInfoRelease> netInfoReleaseProvider,
      Provider<NetInfoDebug> netInfoDebugProvider,
      Provider<Boolean> debugModeEnabledProvider) {
    assert netInfoReleaseProvider != null;
    this.netInfoReleaseProvider = netInfoReleaseProvider;
    assert netInfoDebugProvider != null;
    this.netInfoDebugProvider = netInfoDebugProvider;
    assert debugModeEnabledProvider != null;
    this.debugModeEnabledProvider = debugModeEnabledProvider;
  }

  @Override
  public NetInfoProvider get() {
    return new NetInfoProvider(
        netInfoReleaseProvider.get(),
        netInfoDebugProvider.get(),
        debugModeEnabledProvider.get());
  }

  public static Factory<NetInfoProvider> create(
      Provider<NetInfoRelease> netInfoReleaseProvider,
      Provider<NetInfoDebug> netInfoDebugProvider,
      Provider<Boolean> debugModeEnabledProvider) {
    return new NetInfoProvider_Factory(
        netInfoReleaseProvider, netInfoDebugProvider, debugModeEnabledProvider);
  }

  /**
   * Proxies {@link NetInfoProvider#NetInfoProvider(NetInfoRelease, NetInfoDebug, boolean)}.
   */
  public static NetInfoProvider newNetInfoProvider(
      NetInfoRelease netInfoRelease, NetInfoDebug netInfoDebug, boolean debugModeEnabled) {
    return new NetInfoProvider(netInfoRelease, netInfoDebug, debugModeEnabled);
  }
}
