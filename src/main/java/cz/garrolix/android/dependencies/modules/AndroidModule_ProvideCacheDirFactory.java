/*
 * Resolves a base cache directory File for the graph. get reads the Context from its provider and
 * hands it to provideCacheDir, and a null File is refused with NullPointerException.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AndroidModule_ProvideCacheDirFactory implements Factory<File> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideCacheDirFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    // Keeping the Provider rather than a Context delays choosing the context until get runs, once
    // per call.
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return Preconditions.checkNotNull(
        module.provideCacheDir(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideCacheDirFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#provideCacheDir(Context)}. */
  public static File proxyProvideCacheDir(AndroidModule instance, Context context) {
    // The proxy returns the module's File directly, without the null check that get applies.
    return instance.provideCacheDir(context);
  }
}
