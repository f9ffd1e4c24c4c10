/*
 * Yields SharedPreferences for the graph. get takes a Context from its provider, asks
 * provideSharedPreferences for the preferences, and stops with a NullPointerException if none come
 * back. create wraps the constructor, and the static proxy lets a caller pass its own context.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideSharedPreferencesFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#provideSharedPreferences(Context)}. */
  public static SharedPreferences proxyProvideSharedPreferences(AndroidModule instance, Context context) {
    // Callers of the proxy get the module's result unchecked, so a null preferences object reaches
    // them as null.
    return instance.provideSharedPreferences(context);
  }
}
