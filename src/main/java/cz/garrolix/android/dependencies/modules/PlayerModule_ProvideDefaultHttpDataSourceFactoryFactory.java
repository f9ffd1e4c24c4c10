/*
 * Creates the DefaultHttpDataSourceFactory binding from a DefaultBandwidthMeter through
 * PlayerModule.provideDefaultHttpDataSourceFactory. It sits in the middle of the chain these
 * factories form: Handler to bandwidth meter, meter to HTTP factory, HTTP factory to
 * DataSource.Factory, and that to the DASH chunk source factory.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory
  implements Factory<DefaultHttpDataSourceFactory> {
  private final PlayerModule module;
  private final Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider;

  /**
   * Both arguments are expected to be non-null, but the asserts check this only when assertions
   * are enabled.
   */
  public PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory(PlayerModule module, Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider)
  {
    assert (module != null);
    this.module = module;
    assert (defaultBandwidthMeterProvider != null);
    this.defaultBandwidthMeterProvider = defaultBandwidthMeterProvider;
  }

  @Override
  public DefaultHttpDataSourceFactory get()
  {
    // The meter provider is queried on every call, and a null result from the module then becomes
    // a NullPointerException.
    return Preconditions.checkNotNull(this.module.provideDefaultHttpDataSourceFactory(this.defaultBandwidthMeterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultHttpDataSourceFactory> create(PlayerModule module, Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider) {
    return new PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory(module, defaultBandwidthMeterProvider);
  }

  public static DefaultHttpDataSourceFactory proxyProvideDefaultHttpDataSourceFactory(PlayerModule instance, DefaultBandwidthMeter defaultBandwidthMeter)
  {
    return instance.provideDefaultHttpDataSourceFactory(defaultBandwidthMeter);
  }
}
