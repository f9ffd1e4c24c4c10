/*
 * Dagger factory for the "backArrow" drawable: it holds two providers, and each get() takes a
 * DrawableProvider and a ColorProvider from them and hands both to provideBackArrowDrawable. A
 * null drawable is turned into a NullPointerException; create and the static proxy give other ways
 * in.
 */
package cz.garrolix.android.dependencies.modules;

import android.support.graphics.drawable.VectorDrawableCompat;

import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DrawableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideBackArrowDrawableFactory
    implements Factory<VectorDrawableCompat> {
  private final ResourcesModule module;

  private final Provider<DrawableProvider> drawableProvider;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideBackArrowDrawableFactory(
      ResourcesModule module,
      Provider<DrawableProvider> drawableProvider,
      Provider<ColorProvider> colorProvider) {
    // The three asserts apply only when JVM assertions are on; without them null providers are
    // stored and surface as errors in get().
    assert module != null;
    this.module = module;
    assert drawableProvider != null;
    this.drawableProvider = drawableProvider;
    assert colorProvider != null;
    this.colorProvider = colorProvider;
  }

  @Override
  public VectorDrawableCompat get() {
    // Java evaluates arguments left to right, so drawableProvider.get() runs before
    // colorProvider.get(); each call of get() asks both providers again and keeps no drawable.
    return Preconditions.checkNotNull(
        module.provideBackArrowDrawable(drawableProvider.get(), colorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VectorDrawableCompat> create(
      ResourcesModule module,
      Provider<DrawableProvider> drawableProvider,
      Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideBackArrowDrawableFactory(
        module, drawableProvider, colorProvider);
  }

  /** Proxies {@link ResourcesModule#provideBackArrowDrawable(DrawableProvider, ColorProvider)}. */
  public static VectorDrawableCompat proxyProvideBackArrowDrawable(
      ResourcesModule instance, DrawableProvider drawableProvider, ColorProvider colorProvider) {
    // Skips both providers and the null check, tinting through the module with the instances
    // passed in.
    return instance.provideBackArrowDrawable(drawableProvider, colorProvider);
  }
}
