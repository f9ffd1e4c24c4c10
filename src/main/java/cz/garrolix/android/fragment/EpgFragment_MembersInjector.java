/*
 * Fills EpgFragment's injected fields mApi and mBus from two providers. injectMembers sets both at
 * once and rejects a null fragment, while the static injectMApi and injectMBus each set a single
 * field. It can write the fields directly because they are package-private and this class is in
 * the same package.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<ApiCalls> mApiProvider;
  private final Provider<MainThreadBus> mBusProvider;

  public EpgFragment_MembersInjector(
      Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails on its first get().
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<EpgFragment> create(
      Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider) {
    return new EpgFragment_MembersInjector(mApiProvider, mBusProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so whether instances are shared depends on each provider's
    // scope.
    instance.mApi = mApiProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static void injectMApi(EpgFragment instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMBus(EpgFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
}
