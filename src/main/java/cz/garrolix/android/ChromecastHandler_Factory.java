/*
 * Dagger factory for ChromecastHandler. Each get() resolves the player straight away but passes
 * the CastContext provider through unresolved, so the context is fetched only when the handler's
 * init() runs.
 */
package cz.garrolix.android;

import com.google.android.gms.cast.framework.CastContext;

import cz.garrolix.android.media.player.ChromecastPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChromecastHandler_Factory implements Factory<ChromecastHandler> {
  private final Provider<ChromecastPlayer> chromecastPlayerProvider;
  private final Provider<CastContext> castContextProvider;

  public ChromecastHandler_Factory(
      Provider<ChromecastPlayer> chromecastPlayerProvider,
      Provider<CastContext> castContextProvider) {
    // These asserts are checked only when the VM runs with assertions enabled; otherwise a null
    // provider surfaces later, inside get().
    assert chromecastPlayerProvider != null;
    this.chromecastPlayerProvider = chromecastPlayerProvider;
    assert castContextProvider != null;
    this.castContextProvider = castContextProvider;
  }

  @Override
  public ChromecastHandler get() {
    // Each call builds a new handler and asks the player provider again.
    return new ChromecastHandler(chromecastPlayerProvider.get(), castContextProvider);
  }

  public static Factory<ChromecastHandler> create(
      Provider<ChromecastPlayer> chromecastPlayerProvider,
      Provider<CastContext> castContextProvider) {
    return new ChromecastHandler_Factory(chromecastPlayerProvider, castContextProvider);
  }
}
