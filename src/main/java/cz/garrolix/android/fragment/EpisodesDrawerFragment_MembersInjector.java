/*
 * Sets EpisodesDrawerFragment's mAdapter and mBus from two providers. injectMembers fills both
 * together and throws NullPointerException for a null fragment. The static injectMAdapter and
 * injectMBus each set one field. The fields can be written directly because they are
 * package-private and share this class's package.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.adapter.EpisodesAdapter;
import cz.garrolix.android.bus.MainThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodesDrawerFragment_MembersInjector implements MembersInjector<EpisodesDrawerFragment> {
  private final Provider<EpisodesAdapter> mAdapterProvider;
  private final Provider<MainThreadBus> mBusProvider;

  public EpisodesDrawerFragment_MembersInjector(
      Provider<EpisodesAdapter> mAdapterProvider, Provider<MainThreadBus> mBusProvider) {
    // Only enforced when assertions are enabled; otherwise a null provider is stored and fails at
    // its first get().
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<EpisodesDrawerFragment> create(
      Provider<EpisodesAdapter> mAdapterProvider, Provider<MainThreadBus> mBusProvider) {
    return new EpisodesDrawerFragment_MembersInjector(mAdapterProvider, mBusProvider);
  }

  @Override
  public void injectMembers(EpisodesDrawerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on each call, so whether fragments share the adapter or bus depends on the
    // providers' scope.
    instance.mAdapter = mAdapterProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static void injectMAdapter(
      EpisodesDrawerFragment instance, Provider<EpisodesAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMBus(
      EpisodesDrawerFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
}
