/*
 * Dagger factory for the "allCategoriesStr" String: get() takes Resources from its provider, calls
 * provideAllCategoriesString, and rejects a null result; create and the static proxy give other
 * ways in.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideAllCategoriesStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideAllCategoriesStringFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // Checked only with assertions enabled, so in a normal run a null module or provider is
    // accepted here.
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Nothing is cached: each call fetches Resources again and calls the module method again, and
    // a null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAllCategoriesString(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideAllCategoriesStringFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#provideAllCategoriesString(Resources)}. */
  public static String proxyProvideAllCategoriesString(
      ResourcesModule instance, Resources resources) {
    // Calls the module method with the caller's Resources and returns the result without any null
    // check.
    return instance.provideAllCategoriesString(resources);
  }
}
