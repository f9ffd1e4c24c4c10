/*
 * Supplies DrawableProvider to Dagger, passing the Context and Resources from the two stored
 * providers to the constructor in that order; newDrawableProvider does the same from given values
 * without providers.
 */
package cz.garrolix.android.util;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawableProvider_Factory implements Factory<DrawableProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  public DrawableProvider_Factory(
      Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    // The asserts check for null only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DrawableProvider get() {
    // Both providers are queried on every call, and a new DrawableProvider is returned each time.
    return new DrawableProvider(contextProvider.get(), resourcesProvider.get());
  }

  public static Factory<DrawableProvider> create(
      Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    return new DrawableProvider_Factory(contextProvider, resourcesProvider);
  }

  public static DrawableProvider newDrawableProvider(Context context, Resources resources) {
    return new DrawableProvider(context, resources);
  }
}
