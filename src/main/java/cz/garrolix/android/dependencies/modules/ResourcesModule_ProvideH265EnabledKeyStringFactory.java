/*
 * Dagger factory for the "h265EnabledKeyStr" String: get() takes Resources from the provider,
 * calls provideH265EnabledKeyString, and throws on a null result; create and the static proxy are
 * alternative ways in.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideH265EnabledKeyStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideH265EnabledKeyStringFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // Only enforced when JVM assertions are enabled; a null module otherwise fails later in get().
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources are fetched and the module is called on each get(), with nothing cached; a null
    // from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideH265EnabledKeyString(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideH265EnabledKeyStringFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#provideH265EnabledKeyString(Resources)}. */
  public static String proxyProvideH265EnabledKeyString(
      ResourcesModule instance, Resources resources) {
    // Returns the module's value directly, with no null check.
    return instance.provideH265EnabledKeyString(resources);
  }
}
