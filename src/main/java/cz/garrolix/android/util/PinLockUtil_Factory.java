/*
 * Supplies PinLockUtil from providers of ApiCalls, MainThreadBus and ApiWrapper. create stores the
 * providers, and get asks each of them for an instance at call time, so dependencies are resolved
 * on each get call rather than when the factory is built.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinLockUtil_Factory implements Factory<PinLockUtil> {
  private final Provider<ApiCalls> apiProvider;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<ApiWrapper> apiWrapperProvider;

  public PinLockUtil_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<ApiWrapper> apiWrapperProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiWrapperProvider != null;
    this.apiWrapperProvider = apiWrapperProvider;
  }

  @Override
  public PinLockUtil get() {  
    // No caching happens here: every get call constructs a new PinLockUtil.
    return new PinLockUtil(apiProvider.get(), busProvider.get(), apiWrapperProvider.get());
  }

  public static Factory<PinLockUtil> create(
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<ApiWrapper> apiWrapperProvider) {  
    return new PinLockUtil_Factory(apiProvider, busProvider, apiWrapperProvider);
  }

  /** Proxies {@link PinLockUtil#PinLockUtil}. */
  public static PinLockUtil newPinLockUtil(ApiCalls api, MainThreadBus bus, ApiWrapper apiWrapper) {  
    // Builds directly from given instances, bypassing the providers.
    return new PinLockUtil(api, bus, apiWrapper);
  }
}
