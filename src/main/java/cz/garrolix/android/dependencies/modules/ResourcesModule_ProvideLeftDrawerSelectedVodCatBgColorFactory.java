/*
 * Dagger factory for the "leftDrawerSelectedVodCatBgColor" colour: get() obtains a ColorProvider
 * from the provider, calls provideLeftDrawerSelectedVodCatBgColor, and boxes the int as Integer;
 * create and the static proxy offer other entry points.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.util.ColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory
    implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory(
      ResourcesModule module, Provider<ColorProvider> colorProvider) {
    // Checked only when JVM assertions are on; otherwise nulls are stored and only fail once get()
    // runs.
    assert module != null;
    this.module = module;
    assert colorProvider != null;
    this.colorProvider = colorProvider;
  }

  @Override
  public Integer get() {
    // The int result is autoboxed before checkNotNull, so the null check cannot trip here; nothing
    // is stored, and each get() asks the module again.
    return Preconditions.checkNotNull(
        module.provideLeftDrawerSelectedVodCatBgColor(colorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(
      ResourcesModule module, Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory(module, colorProvider);
  }

  /** Proxies {@link ResourcesModule#provideLeftDrawerSelectedVodCatBgColor(ColorProvider)}. */
  public static int proxyProvideLeftDrawerSelectedVodCatBgColor(
      ResourcesModule instance, ColorProvider colorProvider) {
    // Returns the module's primitive int unboxed, using the ColorProvider the caller passes.
    return instance.provideLeftDrawerSelectedVodCatBgColor(colorProvider);
  }
}
