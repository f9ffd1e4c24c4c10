/*
 * Supplies ApiWrapper instances to Dagger by taking an ApiCalls, a Security and a
 * CapabilitiesInfoUtil from the three stored providers and passing them to the constructor in that
 * order.
 */
package cz.garrolix.android.util;

import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiWrapper_Factory implements Factory<ApiWrapper> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<Security> securityProvider;

  private final Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider;

  public ApiWrapper_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<Security> securityProvider,
      Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later inside get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert securityProvider != null;
    this.securityProvider = securityProvider;
    assert capabilitiesInfoUtilProvider != null;
    this.capabilitiesInfoUtilProvider = capabilitiesInfoUtilProvider;
  }

  @Override
  public ApiWrapper get() {
    // Builds a new ApiWrapper on every call; whether its dependencies are shared between calls
    // depends on the providers passed in.
    return new ApiWrapper(
        apiProvider.get(), securityProvider.get(), capabilitiesInfoUtilProvider.get());
  }

  public static Factory<ApiWrapper> create(
      Provider<ApiCalls> apiProvider,
      Provider<Security> securityProvider,
      Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider) {
    return new ApiWrapper_Factory(apiProvider, securityProvider, capabilitiesInfoUtilProvider);
  }

  public static ApiWrapper newApiWrapper(
      ApiCalls api, Security security, CapabilitiesInfoUtil capabilitiesInfoUtil) {
    return new ApiWrapper(api, security, capabilitiesInfoUtil);
  }
}
