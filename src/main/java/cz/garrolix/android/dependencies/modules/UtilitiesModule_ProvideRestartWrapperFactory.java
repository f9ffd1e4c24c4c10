/*
 * Supplies the RestartWrapper binding for dependency injection by taking a RestartWrapperImpl from
 * the stored provider and passing it through UtilitiesModule. Callers that ask for the interface
 * receive the implementation, and the static proxy does the same without a provider.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.RestartWrapperImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideRestartWrapperFactory implements Factory<RestartWrapper> {
  private final UtilitiesModule module;
  private final Provider<RestartWrapperImpl> restartWrapperImplProvider;

  public UtilitiesModule_ProvideRestartWrapperFactory(UtilitiesModule module, Provider<RestartWrapperImpl> restartWrapperImplProvider) {
    assert module != null;
    this.module = module;
    assert restartWrapperImplProvider != null;
    this.restartWrapperImplProvider = restartWrapperImplProvider;
  }

  @Override
  public RestartWrapper get() {
    // The module returns its argument unchanged, so the result is the same RestartWrapperImpl the
    // provider gave, seen through the RestartWrapper type. It is null only if that provider
    // returned null.
    RestartWrapper provided = module.provideRestartWrapper(restartWrapperImplProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestartWrapper> create(UtilitiesModule module, Provider<RestartWrapperImpl> restartWrapperImplProvider) {
    return new UtilitiesModule_ProvideRestartWrapperFactory(module, restartWrapperImplProvider);
  }
  
  /** Proxies {@link UtilitiesModule#provideRestartWrapper(RestartWrapperImpl)}. */
  public static RestartWrapper proxyProvideRestartWrapper(UtilitiesModule instance, RestartWrapperImpl restartWrapperImpl) {
    return instance.provideRestartWrapper(restartWrapperImpl);
  }
}
