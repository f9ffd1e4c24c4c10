/*
 * Supplies the series string for dependency injection by passing a Resources object from the
 * stored provider to ResourcesModule. The static create method and the proxy give the same result
 * without going through get.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideSeriesStringFactory implements Factory<String> {
  private final ResourcesModule module;
  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideSeriesStringFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources is requested again on every call, and the module method runs each time, because
    // this class keeps no copy of an earlier result.
    String provided = module.provideSeriesString(resourcesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideSeriesStringFactory(module, resourcesProvider);
  }
  
  /** Proxies {@link ResourcesModule#provideSeriesString(Resources)}. */
  public static String proxyProvideSeriesString(ResourcesModule instance, Resources resources) {
    return instance.provideSeriesString(resources);
  }
}
