/*
 * Dagger factory that builds a new HttpMediaDrmCallbackFactory on each get(). It takes the
 * DefaultHttpDataSourceFactory from the injected provider at that moment, not when the factory is
 * constructed.
 */
package cz.garrolix.android.media.player.exo;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpMediaDrmCallbackFactory_Factory implements Factory<HttpMediaDrmCallbackFactory> {
  private final Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider;

  public HttpMediaDrmCallbackFactory_Factory(
      Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider) {
    // This check runs only when assertions are enabled in the JVM.
    assert defaultHttpDataSourceFactoryProvider != null;
    this.defaultHttpDataSourceFactoryProvider = defaultHttpDataSourceFactoryProvider;
  }

  @Override
  public HttpMediaDrmCallbackFactory get() {
    // Nothing is cached here, so any reuse of one instance has to come from whatever wraps this
    // factory.
    return new HttpMediaDrmCallbackFactory(defaultHttpDataSourceFactoryProvider.get());
  }

  public static Factory<HttpMediaDrmCallbackFactory> create(
          Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider) {
    return new HttpMediaDrmCallbackFactory_Factory(defaultHttpDataSourceFactoryProvider);
  }
}
