/*
 * Dagger factory for the "playStr" String: get() pulls Resources from the provider, calls
 * providePlayString, and throws on null; create builds instances and the static proxy calls the
 * module directly.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvidePlayStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvidePlayStringFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // Assertions are normally disabled, so these lines do not stop a null argument unless the JVM
    // enables them.
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources are fetched on every call and no string is kept here; a null from the module
    // raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePlayString(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvidePlayStringFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#providePlayString(Resources)}. */
  public static String proxyProvidePlayString(ResourcesModule instance, Resources resources) {
    // Direct module call with no null check on the returned string.
    return instance.providePlayString(resources);
  }
}
