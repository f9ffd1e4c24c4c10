/*
 * Dagger Factory for WebServiceUrlUtil that holds providers for the base URL string and for
 * ApiCalls, and asks both for a value each time get() builds a new instance.
 */
package cz.garrolix.android.util;

import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebServiceUrlUtil_Factory implements Factory<WebServiceUrlUtil> {
  private final Provider<String> baseUrlProvider;

  private final Provider<ApiCalls> apiProvider;

  public WebServiceUrlUtil_Factory(
      Provider<String> baseUrlProvider, Provider<ApiCalls> apiProvider) {
    // Checked only when assertions are enabled, so in a normal build a null provider surfaces
    // later, in get().
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public WebServiceUrlUtil get() {
    return new WebServiceUrlUtil(baseUrlProvider.get(), apiProvider.get());
  }

  public static Factory<WebServiceUrlUtil> create(
      Provider<String> baseUrlProvider, Provider<ApiCalls> apiProvider) {
    return new WebServiceUrlUtil_Factory(baseUrlProvider, apiProvider);
  }
}
