/*
 * Supplies NetInfo for dependency injection. It obtains a NetInfoProvider from the stored Provider
 * and asks UtilitiesModule to convert it, and the module calls provideNetInfo on it.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.android.util.netinfo.NetInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideNetInfoFactory implements Factory<NetInfo> {
  private final UtilitiesModule module;
  /**
   * This provider yields NetInfoProvider objects, not NetInfo. The factory turns one into a
   * NetInfo through the module.
   */
  private final Provider<NetInfoProvider> netInfoProvider;

  public UtilitiesModule_ProvideNetInfoFactory(UtilitiesModule module, Provider<NetInfoProvider> netInfoProvider) {
    assert module != null;
    this.module = module;
    assert netInfoProvider != null;
    this.netInfoProvider = netInfoProvider;
  }

  @Override
  public NetInfo get() {
    NetInfo provided = module.provideNetInfo(netInfoProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetInfo> create(UtilitiesModule module, Provider<NetInfoProvider> netInfoProvider) {
    return new UtilitiesModule_ProvideNetInfoFactory(module, netInfoProvider);
  }
  
  /** Proxies {@link UtilitiesModule#provideNetInfo(NetInfoProvider)}. */
  public static NetInfo proxyProvideNetInfo(UtilitiesModule instance, NetInfoProvider netInfoProvider) {
    return instance.provideNetInfo(netInfoProvider);
  }
}
