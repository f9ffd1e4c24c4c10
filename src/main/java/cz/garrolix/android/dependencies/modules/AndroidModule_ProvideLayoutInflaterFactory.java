/*
 * Builds a LayoutInflater from a Context for the application-level graph, unlike the activity
 * module factories, which start from an activity. get resolves the context, lets
 * provideLayoutInflater produce the inflater, and rejects null.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLayoutInflaterFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    return Preconditions.checkNotNull(
        module.provideLayoutInflater(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideLayoutInflaterFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#provideLayoutInflater(Context)}. */
  public static LayoutInflater proxyProvideLayoutInflater(AndroidModule instance, Context context) {
    // Here the caller passes the context directly, and a null inflater is returned as is.
    return instance.provideLayoutInflater(context);
  }
}
