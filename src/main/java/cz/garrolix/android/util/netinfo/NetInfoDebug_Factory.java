/*
 * Dagger factory for NetInfoDebug. get() pulls a NetInfoRelease and a ConnectivityManager from
 * their providers and calls the package-private constructor, which code outside this package
 * cannot reach. newNetInfoDebug does the same with values passed in directly.
 */
package cz.garrolix.android.util.netinfo;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetInfoDebug_Factory implements Factory<NetInfoDebug> {
  private final Provider<NetInfoRelease> netInfoReleaseProvider;

  private final Provider<ConnectivityManager> cmProvider;

  public NetInfoDebug_Factory(
      Provider<NetInfoRelease> netInfoReleaseProvider,
      Provider<ConnectivityManager> cmProvider) {
    assert netInfoReleaseProvider != null;
    this.netInfoReleaseProvider = netInfoReleaseProvider;
    assert cmProvider != null;
    this.cmProvider = cmProvider;
  }

  @Override
  public NetInfoDebug get() {
    // Builds a new object on each call. Whether the NetInfoRelease is shared depends on the
    // provider given to create.
    return new NetInfoDebug(netInfoReleaseProvider.get(), cmProvider.get());
  }

  public static Factory<NetInfoDebug> create(
      Provider<NetInfoRelease> netInfoReleaseProvider,
      Provider<ConnectivityManager> cmProvider) {
    return new NetInfoDebug_Factory(netInfoReleaseProvider, cmProvider);
  }

  /** Proxies {@link NetInfoDebug#NetInfoDebug(NetInfoRelease, ConnectivityManager)}. */
  public static NetInfoDebug newNetInfoDebug(
      NetInfoRelease netInfoRelease, ConnectivityManager cm) {
    return new NetInfoDebug(netInfoRelease, cm);
  }
}
