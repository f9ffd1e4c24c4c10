/*
 * Exposes the app's Resources to the graph. get fetches the current Context from its provider,
 * passes it to provideResources and raises NullPointerException with the message below if the
 * module answers null. The static proxy does the same without the provider or the check.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideResourcesFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // Fetching the context here ties the Resources returned to whichever Context the provider
    // hands out at this moment.
    return Preconditions.checkNotNull(
        module.provideResources(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideResourcesFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#provideResources(Context)}. */
  public static Resources proxyProvideResources(AndroidModule instance, Context context) {
    return instance.provideResources(context);
  }
}
