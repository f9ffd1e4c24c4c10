/*
 * Derives the HTTP cache directory from a base directory. get takes a File from cacheDirProvider,
 * passes it to provideHttpCacheDir, and throws NullPointerException if the module returns null.
 * Unlike most factories here, it depends on another File rather than on a Context.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AndroidModule_ProvideHttpCacheDirFactory implements Factory<File> {
  private final AndroidModule module;

  private final Provider<File> cacheDirProvider;

  public AndroidModule_ProvideHttpCacheDirFactory(AndroidModule module, Provider<File> cacheDirProvider) {
    assert module != null;
    this.module = module;
    assert cacheDirProvider != null;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public File get() {
    return Preconditions.checkNotNull(
        module.provideHttpCacheDir(cacheDirProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(AndroidModule module, Provider<File> cacheDirProvider) {
    return new AndroidModule_ProvideHttpCacheDirFactory(module, cacheDirProvider);
  }

  /** Proxies {@link AndroidModule#provideHttpCacheDir(File)}. */
  public static File proxyProvideHttpCacheDir(AndroidModule instance, File cacheDir) {
    // Direct call: the caller supplies the base directory, and a null result is not caught.
    return instance.provideHttpCacheDir(cacheDir);
  }
}
