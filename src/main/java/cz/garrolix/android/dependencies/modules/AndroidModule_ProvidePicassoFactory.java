/*
 * Supplies a Picasso instance for the graph. get reads a Context from its provider and lets
 * providePicasso build or return the image loader, refusing a null result. The proxy calls the
 * module with a context the caller provides and checks nothing.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePicassoFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    // Each get asks the module again; any reuse of one Picasso across calls depends on the module
    // or graph, not on this factory.
    return Preconditions.checkNotNull(
        module.providePicasso(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidePicassoFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#providePicasso(Context)}. */
  public static Picasso proxyProvidePicasso(AndroidModule instance, Context context) {
    return instance.providePicasso(context);
  }
}
