/*
 * Creates the TrackSelector binding from a DefaultBandwidthMeter through
 * PlayerModule.provideTrackSelector. It uses the same meter binding as the HTTP data source
 * factory, but each get() here asks the meter provider itself. Whether both consumers receive the
 * same meter depends on how that provider is bound.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideTrackSelectorFactory
  implements Factory<TrackSelector> {
  private final PlayerModule module;
  private final Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider;

  public PlayerModule_ProvideTrackSelectorFactory(PlayerModule module, Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider)
  {
    assert (module != null);
    this.module = module;
    assert (defaultBandwidthMeterProvider != null);
    this.defaultBandwidthMeterProvider = defaultBandwidthMeterProvider;
  }

  @Override
  public TrackSelector get()
  {
    // The meter is fetched first and the module called second, and a null selector becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideTrackSelector(this.defaultBandwidthMeterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackSelector> create(PlayerModule module, Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider) {
    return new PlayerModule_ProvideTrackSelectorFactory(module, defaultBandwidthMeterProvider);
  }

  /**
   * Calls the module directly with a meter the caller supplies, without the null check.
   */
  public static TrackSelector proxyProvideTrackSelector(PlayerModule instance, DefaultBandwidthMeter defaultBandwidthMeter)
  {
    return instance.provideTrackSelector(defaultBandwidthMeter);
  }
}
