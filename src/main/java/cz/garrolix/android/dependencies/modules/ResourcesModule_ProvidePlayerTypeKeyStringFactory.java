/*
 * Dagger factory for the "playerTypeKeyStr" String: get() obtains Resources from its provider,
 * calls providePlayerTypeKeyString, and refuses a null result; create and the static proxy are
 * alternative ways in.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvidePlayerTypeKeyStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvidePlayerTypeKeyStringFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // Only checked when JVM assertions are enabled; otherwise a null module is kept until get()
    // calls it.
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Calls the module afresh on each get() with newly fetched Resources; a null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePlayerTypeKeyString(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvidePlayerTypeKeyStringFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#providePlayerTypeKeyString(Resources)}. */
  public static String proxyProvidePlayerTypeKeyString(
      ResourcesModule instance, Resources resources) {
    // Returns whatever the module gives, null included, since no check is applied here.
    return instance.providePlayerTypeKeyString(resources);
  }
}
