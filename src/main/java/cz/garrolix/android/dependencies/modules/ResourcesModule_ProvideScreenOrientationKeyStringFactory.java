/*
 * Supplies the screen orientation key string for dependency injection by calling ResourcesModule
 * with a Resources object taken from a Provider each time get runs. The module and the provider
 * are fixed at construction, and create is only a static shortcut to the constructor. The proxy
 * method skips the provider and passes a Resources object the caller already holds straight to the
 * module.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideScreenOrientationKeyStringFactory implements Factory<String> {
  private final ResourcesModule module;
  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideScreenOrientationKeyStringFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    String provided = module.provideScreenOrientationKeyString(resourcesProvider.get());
    // A null from the module is turned into a NullPointerException at once, so a consumer never
    // receives a null key string from get.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideScreenOrientationKeyStringFactory(module, resourcesProvider);
  }
  
  /** Proxies {@link ResourcesModule#provideScreenOrientationKeyString(Resources)}. */
  public static String proxyProvideScreenOrientationKeyString(ResourcesModule instance, Resources resources) {
    return instance.provideScreenOrientationKeyString(resources);
  }
}
