/*
 * Produces the DefaultBandwidthMeter binding by taking a Handler from its provider and passing it
 * to PlayerModule.provideDefaultBandwidthMeter. In this package the meter feeds both the HTTP data
 * source factory and the track selector. Each get() resolves the Handler first and then calls the
 * module.
 */
package cz.garrolix.android.dependencies.modules;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDefaultBandwidthMeterFactory
  implements Factory<DefaultBandwidthMeter> {
  private final PlayerModule module;
  private final Provider<Handler> exoPlayerHandlerProvider;

  public PlayerModule_ProvideDefaultBandwidthMeterFactory(PlayerModule module, Provider<Handler> exoPlayerHandlerProvider)
  {
    assert (module != null);
    this.module = module;
    assert (exoPlayerHandlerProvider != null);
    this.exoPlayerHandlerProvider = exoPlayerHandlerProvider;
  }

  @Override
  public DefaultBandwidthMeter get()
  {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(this.module.provideDefaultBandwidthMeter(this.exoPlayerHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultBandwidthMeter> create(PlayerModule module, Provider<Handler> exoPlayerHandlerProvider) {
    return new PlayerModule_ProvideDefaultBandwidthMeterFactory(module, exoPlayerHandlerProvider);
  }

  /**
   * Skips the Handler provider and the null check, so the caller supplies the Handler.
   */
  public static DefaultBandwidthMeter proxyProvideDefaultBandwidthMeter(PlayerModule instance, Handler exoPlayerHandler)
  {
    return instance.provideDefaultBandwidthMeter(exoPlayerHandler);
  }
}
