/*
 * Dagger factory for the "entryEpisodeFormat" ParameterString: get() pulls Resources from the
 * provider, calls provideEntryEpisodeParString, and throws if the result is null; create and the
 * static proxy offer other entry points.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import cz.garrolix.android.util.ParameterString;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideEntryEpisodeParStringFactory
    implements Factory<ParameterString> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideEntryEpisodeParStringFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // Assertions are off unless enabled in the JVM, so these lines do not stop a null in a normal
    // run.
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ParameterString get() {
    // A fresh call to the module on each get(), with no result stored here; null makes
    // checkNotNull throw with the message below.
    return Preconditions.checkNotNull(
        module.provideEntryEpisodeParString(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParameterString> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideEntryEpisodeParStringFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#provideEntryEpisodeParString(Resources)}. */
  public static ParameterString proxyProvideEntryEpisodeParString(
      ResourcesModule instance, Resources resources) {
    // Direct call to the module, without a provider and without the null check that get() applies.
    return instance.provideEntryEpisodeParString(resources);
  }
}
