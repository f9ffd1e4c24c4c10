/*
 * Supplies the Handler from PlayerModule.provideExoPlayerHandler, which the bandwidth meter
 * factory in this package takes as its input. It has no dependencies, and each get() calls the
 * module again.
 */
package cz.garrolix.android.dependencies.modules;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideExoPlayerHandlerFactory
  implements Factory<Handler> {
  private final PlayerModule module;

  public PlayerModule_ProvideExoPlayerHandlerFactory(PlayerModule module)
  {
    assert (module != null);
    this.module = module;
  }

  @Override
  public Handler get()
  {
    // A null Handler causes a NullPointerException with this message instead of reaching the
    // bandwidth meter.
    return Preconditions.checkNotNull(this.module.provideExoPlayerHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(PlayerModule module) {
    return new PlayerModule_ProvideExoPlayerHandlerFactory(module);
  }

  public static Handler proxyProvideExoPlayerHandler(PlayerModule instance)
  {
    return instance.provideExoPlayerHandler();
  }
}
