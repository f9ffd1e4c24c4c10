/*
 * Supplies WebPageOpenHelper objects to dependency injection, holding providers for its two
 * collaborators.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPageOpenHelper_Factory implements Factory<WebPageOpenHelper> {
  private final Provider<IntentChecker> intentCheckerProvider;
  private final Provider<BrowserUtil> browserUtilProvider;

  public WebPageOpenHelper_Factory(Provider<IntentChecker> intentCheckerProvider, Provider<BrowserUtil> browserUtilProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider fails later, in
    // get.
    assert intentCheckerProvider != null;
    this.intentCheckerProvider = intentCheckerProvider;
    assert browserUtilProvider != null;
    this.browserUtilProvider = browserUtilProvider;
  }

  @Override
  public WebPageOpenHelper get() {  
    // Each call asks both providers for their current objects and builds a new helper from them.
    return new WebPageOpenHelper(intentCheckerProvider.get(), browserUtilProvider.get());
  }

  public static Factory<WebPageOpenHelper> create(Provider<IntentChecker> intentCheckerProvider, Provider<BrowserUtil> browserUtilProvider) {  
    return new WebPageOpenHelper_Factory(intentCheckerProvider, browserUtilProvider);
  }
}
