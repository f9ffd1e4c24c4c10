/*
 * Dagger factory for the "entrySeasonFormat" ParameterString: get() obtains Resources from the
 * provider, calls provideEntrySeasonParString, and refuses a null result; create and the static
 * proxy give other ways to reach the module method.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import cz.garrolix.android.util.ParameterString;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideEntrySeasonParStringFactory
    implements Factory<ParameterString> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideEntrySeasonParStringFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // Effective only when JVM assertions are on; otherwise a null here is stored and fails later
    // in get().
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ParameterString get() {
    // Fetches Resources and calls the module anew on every get(), storing nothing; a null result
    // raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideEntrySeasonParString(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParameterString> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideEntrySeasonParStringFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#provideEntrySeasonParString(Resources)}. */
  public static ParameterString proxyProvideEntrySeasonParString(
      ResourcesModule instance, Resources resources) {
    // Unlike get(), returns the module's result without checking it for null.
    return instance.provideEntrySeasonParString(resources);
  }
}
