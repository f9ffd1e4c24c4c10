/*
 * Dagger factory for NetInfoRelease. get() asks the provider for a ConnectivityManager and builds
 * a new instance on each call, while newNetInfoRelease constructs one from a given manager without
 * a provider.
 */
package cz.garrolix.android.util.netinfo;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetInfoRelease_Factory implements Factory<NetInfoRelease> {
  private final Provider<ConnectivityManager> cmProvider;

  public NetInfoRelease_Factory(Provider<ConnectivityManager> cmProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert cmProvider != null;
    this.cmProvider = cmProvider;
  }

  @Override
  public NetInfoRelease get() {
    return new NetInfoRelease(cmProvider.get());
  }

  public static Factory<NetInfoRelease> create(Provider<ConnectivityManager> cmProvider) {
    return new NetInfoRelease_Factory(cmProvider);
  }

  /** Proxies {@link NetInfoRelease#NetInfoRelease(ConnectivityManager)}. */
  public static NetInfoRelease newNetInfoRelease(ConnectivityManager cm) {
    return new NetInfoRelease(cm);
  }
}
