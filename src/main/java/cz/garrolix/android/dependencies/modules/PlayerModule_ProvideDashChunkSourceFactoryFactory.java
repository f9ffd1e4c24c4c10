/*
 * Supplies a DashChunkSource.Factory to Dagger by taking a DataSource.Factory from its provider
 * and passing it to PlayerModule.provideDashChunkSourceFactory. Nothing is cached, so each get()
 * asks the provider again and calls the module again. The static proxy makes the same module call
 * with a factory the caller already holds.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDashChunkSourceFactoryFactory
  implements Factory<DashChunkSource.Factory> {
  private final PlayerModule module;
  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null module or provider is
   * stored and get() then throws NullPointerException.
   */
  public PlayerModule_ProvideDashChunkSourceFactoryFactory(PlayerModule module, Provider<DataSource.Factory> dataSourceFactoryProvider)
  {
    assert (module != null);
    this.module = module;
    assert (dataSourceFactoryProvider != null);
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public DashChunkSource.Factory get()
  {
    // The data source factory is fetched before the module call, and a null result from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideDashChunkSourceFactory(this.dataSourceFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DashChunkSource.Factory> create(PlayerModule module, Provider<DataSource.Factory> dataSourceFactoryProvider) {
    return new PlayerModule_ProvideDashChunkSourceFactoryFactory(module, dataSourceFactoryProvider);
  }

  public static DashChunkSource.Factory proxyProvideDashChunkSourceFactory(PlayerModule instance, DataSource.Factory dataSourceFactory)
  {
    return instance.provideDashChunkSourceFactory(dataSourceFactory);
  }
}
