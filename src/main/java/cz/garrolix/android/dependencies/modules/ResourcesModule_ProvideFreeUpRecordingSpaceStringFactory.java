/*
 * Dagger factory for the "freeUpRecordingSpaceStr" String: get() reads Resources from the
 * provider, calls provideFreeUpRecordingSpaceString, and checks the result for null; create and
 * the static proxy are other ways into the same module method.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory
    implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    // With JVM assertions off, these checks are skipped and a null argument is kept until get()
    // uses it.
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Calls the module again on every get(), keeping no result here; a null return throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFreeUpRecordingSpaceString(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory(module, resourcesProvider);
  }

  /** Proxies {@link ResourcesModule#provideFreeUpRecordingSpaceString(Resources)}. */
  public static String proxyProvideFreeUpRecordingSpaceString(
      ResourcesModule instance, Resources resources) {
    // Bypasses the provider and the null check, calling the module with the Resources given.
    return instance.provideFreeUpRecordingSpaceString(resources);
  }
}
