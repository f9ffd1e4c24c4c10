/*
 * Dagger factory for the String named "accountType": get() fetches Resources from the injected
 * provider and passes it to ResourcesModule.provideAccountType, create builds instances, and the
 * static proxy calls the module method directly.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideAccountTypeFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideAccountTypeFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later in get().
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Asks the provider for Resources on each call and keeps no result; a null from the module
    // method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAccountType(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideAccountTypeFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#provideAccountType(Resources)}. */
  public static String proxyProvideAccountType(ResourcesModule instance, Resources resources) {
    // Unlike get(), this path puts no null check on the result.
    return instance.provideAccountType(resources);
  }
}
