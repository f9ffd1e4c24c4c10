/*
 * Dagger factory that builds a new ChromecastPlayer on each get call, passing it a DrmUrlUtil
 * taken from the injected provider. The static create method wraps a provider in a new factory.
 */
package cz.garrolix.android.media.player;

import cz.garrolix.android.util.drm.DrmUrlUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChromecastPlayer_Factory implements Factory<ChromecastPlayer> {
  private final Provider<DrmUrlUtil> drmUrlUtilProvider;

  public ChromecastPlayer_Factory(Provider<DrmUrlUtil> drmUrlUtilProvider) {
    // The check runs only when JVM assertions are enabled. Otherwise a null provider fails later,
    // inside get.
    assert drmUrlUtilProvider != null;
    this.drmUrlUtilProvider = drmUrlUtilProvider;
  }

  @Override
  public ChromecastPlayer get() {
    return new ChromecastPlayer(drmUrlUtilProvider.get());
  }

  public static Factory<ChromecastPlayer> create(Provider<DrmUrlUtil> drmUrlUtilProvider) {
    return new ChromecastPlayer_Factory(drmUrlUtilProvider);
  }
}
