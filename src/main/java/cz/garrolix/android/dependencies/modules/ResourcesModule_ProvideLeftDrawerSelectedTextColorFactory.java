/*
 * Dagger factory for the "leftDrawerSelectedTextColor" colour: get() takes a ColorProvider from
 * its provider, calls provideLeftDrawerSelectedTextColor, and returns the int boxed as Integer;
 * create and the static proxy are other ways in.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.util.ColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory
    implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory(
      ResourcesModule module, Provider<ColorProvider> colorProvider) {
    // Asserts run only with JVM assertions enabled, so a null argument is otherwise stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert colorProvider != null;
    this.colorProvider = colorProvider;
  }

  @Override
  public Integer get() {
    // The module returns a primitive int that is boxed into an Integer here, so checkNotNull can
    // never fail on this path; each call asks for a ColorProvider again.
    return Preconditions.checkNotNull(
        module.provideLeftDrawerSelectedTextColor(colorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(
      ResourcesModule module, Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory(module, colorProvider);
  }

  /** Proxies {@link ResourcesModule#provideLeftDrawerSelectedTextColor(ColorProvider)}. */
  public static int proxyProvideLeftDrawerSelectedTextColor(
      ResourcesModule instance, ColorProvider colorProvider) {
    // Returns the primitive int directly, without the boxing that get() does.
    return instance.provideLeftDrawerSelectedTextColor(colorProvider);
  }
}
