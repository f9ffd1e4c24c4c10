/*
 * Supplies ColorProvider to Dagger, building each one from the Context the stored provider
 * returns; newColorProvider builds one straight from a Context.
 */
package cz.garrolix.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorProvider_Factory implements Factory<ColorProvider> {
  private final Provider<Context> contextProvider;

  public ColorProvider_Factory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorProvider get() {
    // A new ColorProvider on every call.
    return new ColorProvider(contextProvider.get());
  }

  public static Factory<ColorProvider> create(Provider<Context> contextProvider) {
    return new ColorProvider_Factory(contextProvider);
  }

  public static ColorProvider newColorProvider(Context context) {
    return new ColorProvider(context);
  }
}
