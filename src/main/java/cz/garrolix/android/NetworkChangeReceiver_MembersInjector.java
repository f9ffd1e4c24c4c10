/*
 * Dagger members injector for NetworkChangeReceiver. It fills the receiver's package-visible mBus
 * and mNetInfo fields from their providers, either both at once through injectMembers or one at a
 * time through the static helpers. Each assignment calls the provider's get() again.
 */
package cz.garrolix.android;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.util.netinfo.NetInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
  private final Provider<MainThreadBus> mBusProvider;
  private final Provider<NetInfo> mNetInfoProvider;

  /**
   * As in the other factories, these asserts only run when assertions are enabled.
   */
  public NetworkChangeReceiver_MembersInjector(
      Provider<MainThreadBus> mBusProvider, Provider<NetInfo> mNetInfoProvider) {
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
  }

  public static MembersInjector<NetworkChangeReceiver> create(
      Provider<MainThreadBus> mBusProvider, Provider<NetInfo> mNetInfoProvider) {
    return new NetworkChangeReceiver_MembersInjector(mBusProvider, mNetInfoProvider);
  }

  /**
   * A null receiver fails at once with a NullPointerException. Otherwise the bus is set first,
   * then the NetInfo, so a provider that throws on the second call leaves only mBus assigned.
   */
  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.mBus = mBusProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
  }

  /**
   * The static helpers write a single field without the null check that injectMembers makes.
   */
  public static void injectMBus(
      NetworkChangeReceiver instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMNetInfo(
      NetworkChangeReceiver instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }
}
