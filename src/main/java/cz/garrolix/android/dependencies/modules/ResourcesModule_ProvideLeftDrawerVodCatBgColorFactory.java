/*
 * Dagger factory for the "leftDrawerVodCatBgColor" colour: get() fetches a ColorProvider from the
 * provider, calls provideLeftDrawerVodCatBgColor, and returns the int boxed as Integer; create and
 * the static proxy are other ways to call it.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.util.ColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory(
      ResourcesModule module, Provider<ColorProvider> colorProvider) {
    // Active only under JVM assertions; without them a null module would surface later in get().
    assert module != null;
    this.module = module;
    assert colorProvider != null;
    this.colorProvider = colorProvider;
  }

  @Override
  public Integer get() {
    // The int from the module is autoboxed before the check, so the null message can never appear
    // on this path; nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideLeftDrawerVodCatBgColor(colorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(
      ResourcesModule module, Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory(module, colorProvider);
  }

  /** Proxies {@link ResourcesModule#provideLeftDrawerVodCatBgColor(ColorProvider)}. */
  public static int proxyProvideLeftDrawerVodCatBgColor(
      ResourcesModule instance, ColorProvider colorProvider) {
    // Calls the module with the caller's ColorProvider and returns the raw int.
    return instance.provideLeftDrawerVodCatBgColor(colorProvider);
  }
}
