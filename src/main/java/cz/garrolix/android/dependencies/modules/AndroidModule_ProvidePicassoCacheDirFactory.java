/*
 * Derives the image cache directory from the base directory supplied by cacheDirProvider. get
 * passes that File to providePicassoCacheDir and throws NullPointerException if the module returns
 * null. The proxy performs the same derivation with a directory chosen by the caller.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AndroidModule_ProvidePicassoCacheDirFactory implements Factory<File> {
  private final AndroidModule module;

  private final Provider<File> cacheDirProvider;

  public AndroidModule_ProvidePicassoCacheDirFactory(AndroidModule module, Provider<File> cacheDirProvider) {
    assert module != null;
    this.module = module;
    assert cacheDirProvider != null;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public File get() {
    // The base directory is fetched on each call, so this factory holds no File of its own.
    return Preconditions.checkNotNull(
        module.providePicassoCacheDir(cacheDirProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(AndroidModule module, Provider<File> cacheDirProvider) {
    return new AndroidModule_ProvidePicassoCacheDirFactory(module, cacheDirProvider);
  }

  /** Proxies {@link AndroidModule#providePicassoCacheDir(File)}. */
  public static File proxyProvidePicassoCacheDir(AndroidModule instance, File cacheDir) {
    return instance.providePicassoCacheDir(cacheDir);
  }
}
