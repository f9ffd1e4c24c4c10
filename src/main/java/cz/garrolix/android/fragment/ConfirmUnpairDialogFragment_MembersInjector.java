/*
 * Sets ConfirmUnpairDialogFragment's mBus from a Provider, either via injectMembers on a non-null
 * instance or via the static injectMBus for a given fragment.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.bus.MainThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmUnpairDialogFragment_MembersInjector implements MembersInjector<ConfirmUnpairDialogFragment> {
  private final Provider<MainThreadBus> mBusProvider;

  public ConfirmUnpairDialogFragment_MembersInjector(Provider<MainThreadBus> mBusProvider) {  
    // The provider must be non-null; the assert checks it only when assertions are enabled.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<ConfirmUnpairDialogFragment> create(Provider<MainThreadBus> mBusProvider) {  
      return new ConfirmUnpairDialogFragment_MembersInjector(mBusProvider);
  }

  @Override
  public void injectMembers(ConfirmUnpairDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so the provider's scope decides whether every dialog posts to
    // the same bus.
    instance.mBus = mBusProvider.get();
  }
  
  public static void injectMBus(ConfirmUnpairDialogFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
}
