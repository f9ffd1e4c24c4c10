/*
 * Dagger members injector that sets ProgramDialogFragment's mApi and mBus from two providers.
 * injectMembers sets both fields; each static method sets one field.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramDialogFragment_MembersInjector implements MembersInjector<ProgramDialogFragment> {
  private final Provider<ApiCalls> mApiProvider;
  private final Provider<MainThreadBus> mBusProvider;

  public ProgramDialogFragment_MembersInjector(Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider) {  
    // The asserts run only when assertions are enabled.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<ProgramDialogFragment> create(Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider) {  
      return new ProgramDialogFragment_MembersInjector(mApiProvider, mBusProvider);
  }

  @Override
  public void injectMembers(ProgramDialogFragment instance) {  
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider; whether the same instance comes back depends on
    // the binding's scope.
    instance.mApi = mApiProvider.get();
    instance.mBus = mBusProvider.get();
  }
  
  public static void injectMApi(ProgramDialogFragment instance, Provider<ApiCalls> mApiProvider) {  
    instance.mApi = mApiProvider.get();
  }
  
  public static void injectMBus(ProgramDialogFragment instance, Provider<MainThreadBus> mBusProvider) {  
    instance.mBus = mBusProvider.get();
  }
}
