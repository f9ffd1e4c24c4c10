/*
 * Builds the DataSource.Factory binding by taking a DefaultHttpDataSourceFactory from its provider
 * and passing it to PlayerModule.provideDataSourceFactory. The result is what the DASH chunk
 * source factory in this package takes as its input. Nothing is cached, so each get() asks the
 * provider again and calls the module again.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDataSourceFactoryFactory
  implements Factory<DataSource.Factory> {
  private final PlayerModule module;
  private final Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider;

  public PlayerModule_ProvideDataSourceFactoryFactory(PlayerModule module, Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider)
  {
    assert (module != null);
    this.module = module;
    assert (defaultHttpDataSourceFactoryProvider != null);
    this.defaultHttpDataSourceFactoryProvider = defaultHttpDataSourceFactoryProvider;
  }

  @Override
  public DataSource.Factory get()
  {
    // Preconditions.checkNotNull turns a null return from the module into a NullPointerException
    // with this message, so null never reaches the caller.
    return Preconditions.checkNotNull(this.module.provideDataSourceFactory(this.defaultHttpDataSourceFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataSource.Factory> create(PlayerModule module, Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider) {
    return new PlayerModule_ProvideDataSourceFactoryFactory(module, defaultHttpDataSourceFactoryProvider);
  }

  /**
   * Calls the module directly with an HTTP factory the caller already holds, skipping both the
   * provider and the null check.
   */
  public static DataSource.Factory proxyProvideDataSourceFactory(PlayerModule instance, DefaultHttpDataSourceFactory defaultHttpDataSourceFactory)
  {
    return instance.provideDataSourceFactory(defaultHttpDataSourceFactory);
  }
}
