/*
 * Supplies Security for dependency injection. Each get fetches a Context from the stored provider
 * and passes it to UtilitiesModule, which hands it to Security.getInstance.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import cz.garrolix.android.util.Security;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideSecurityFactory implements Factory<Security> {
  private final UtilitiesModule module;
  private final Provider<Context> contextProvider;

  public UtilitiesModule_ProvideSecurityFactory(UtilitiesModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Security get() {
    // The module delegates to the static Security.getInstance, so which object comes back depends
    // on that method and not on this factory.
    Security provided = module.provideSecurity(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Security> create(UtilitiesModule module, Provider<Context> contextProvider) {
    return new UtilitiesModule_ProvideSecurityFactory(module, contextProvider);
  }
  
  /** Proxies {@link UtilitiesModule#provideSecurity(Context)}. */
  public static Security proxyProvideSecurity(UtilitiesModule instance, Context context) {
    return instance.provideSecurity(context);
  }
}
