/*
 * Supplies the "will be recorded" string for dependency injection. On each get it fetches
 * Resources from the stored provider, hands it to ResourcesModule and returns the answer. The
 * static proxy calls the same module method without the provider.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideWillBeRecordedStringFactory implements Factory<String> {
  private final ResourcesModule module;
  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideWillBeRecordedStringFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    String provided = module.provideWillBeRecordedString(resourcesProvider.get());
    // The null check turns a missing string into an immediate NullPointerException here, so the
    // failure does not surface later in whatever uses the string.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideWillBeRecordedStringFactory(module, resourcesProvider);
  }
  
  /** Proxies {@link ResourcesModule#provideWillBeRecordedString(Resources)}. */
  public static String proxyProvideWillBeRecordedString(ResourcesModule instance, Resources resources) {
    return instance.provideWillBeRecordedString(resources);
  }
}
