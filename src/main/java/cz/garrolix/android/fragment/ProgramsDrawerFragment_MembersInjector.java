/*
 * Dagger members injector that fills the fragment's three @Inject fields from providers.
 * injectMembers takes one value from each provider per call, and each static inject method sets a
 * single field. The fragment calls the injection through its subcomponent in onCreate, before it
 * uses mApi, mAdapter or mBus.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.adapter.ProgramAdapter;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramsDrawerFragment_MembersInjector implements MembersInjector<ProgramsDrawerFragment> {
  private final Provider<ApiCalls> mApiProvider;
  private final Provider<ProgramAdapter> mAdapterProvider;
  private final Provider<MainThreadBus> mBusProvider;

  public ProgramsDrawerFragment_MembersInjector(Provider<ApiCalls> mApiProvider, Provider<ProgramAdapter> mAdapterProvider, Provider<MainThreadBus> mBusProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later in injectMembers.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<ProgramsDrawerFragment> create(Provider<ApiCalls> mApiProvider, Provider<ProgramAdapter> mAdapterProvider, Provider<MainThreadBus> mBusProvider) {  
    return new ProgramsDrawerFragment_MembersInjector(mApiProvider, mAdapterProvider, mBusProvider);
  }

  @Override
  public void injectMembers(ProgramsDrawerFragment instance) {
    // A null target is rejected before any provider is queried, so no provider values are created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
    instance.mAdapter = mAdapterProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static void injectMApi(ProgramsDrawerFragment instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMAdapter(ProgramsDrawerFragment instance, Provider<ProgramAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMBus(ProgramsDrawerFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
}
