/*
 * Supplies WebPageOpenUiHelper instances to Dagger. Both providers are kept from construction, and
 * each get() asks each provider for a dependency and builds a new helper, so whether dependencies
 * are shared depends on how the providers are scoped.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPageOpenUiHelper_Factory implements Factory<WebPageOpenUiHelper> {
  private final Provider<WebPageOpenHelper> webPageOpenHelperProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  public WebPageOpenUiHelper_Factory(
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<ToastFactory> toastFactoryProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, in get().
    assert webPageOpenHelperProvider != null;
    this.webPageOpenHelperProvider = webPageOpenHelperProvider;
    assert toastFactoryProvider != null;
    this.toastFactoryProvider = toastFactoryProvider;
  }

  @Override
  public WebPageOpenUiHelper get() {
    return new WebPageOpenUiHelper(
        webPageOpenHelperProvider.get(), toastFactoryProvider.get());
  }

  public static Factory<WebPageOpenUiHelper> create(
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<ToastFactory> toastFactoryProvider) {
    return new WebPageOpenUiHelper_Factory(webPageOpenHelperProvider, toastFactoryProvider);
  }
}
