/*
 * Dagger factory for the "mobileDataWarningsKeyStr" String: get() takes Resources from its
 * provider, calls provideMobileDataWarningsKeyString, and rejects null; create and the static
 * proxy give other ways to reach the module method.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideMobileDataWarningsKeyStringFactory
    implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideMobileDataWarningsKeyStringFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // Enforced only with JVM assertions on; in a normal run a null provider is stored and fails in
    // get().
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Each get() looks up Resources and calls the module again, storing nothing; a null return
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMobileDataWarningsKeyString(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideMobileDataWarningsKeyStringFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#provideMobileDataWarningsKeyString(Resources)}. */
  public static String proxyProvideMobileDataWarningsKeyString(
      ResourcesModule instance, Resources resources) {
    // Returns the module result directly, without the null check that get() applies.
    return instance.provideMobileDataWarningsKeyString(resources);
  }
}
