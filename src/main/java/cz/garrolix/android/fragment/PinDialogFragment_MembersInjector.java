/*
 * Fills the four @Inject fields of PinDialogFragment from Provider objects, as
 * PinDialogFragment.onCreate requires before it uses them. create builds an injector from the four
 * providers. injectMembers rejects a null target and then asks each provider for a value. The
 * static inject methods each set one field from a provider that is passed in, with no injector
 * instance needed.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinDialogFragment_MembersInjector implements MembersInjector<PinDialogFragment> {
  private final Provider<ApiCalls> mApiProvider;
  private final Provider<MainThreadBus> mBusProvider;
  private final Provider<PinLockUtil> mPinLockUtilProvider;
  private final Provider<ToastFactory> mToastFactoryProvider;

  public PinDialogFragment_MembersInjector(Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider, Provider<PinLockUtil> mPinLockUtilProvider, Provider<ToastFactory> mToastFactoryProvider) {  
      // These checks run only when JVM assertions are enabled; otherwise a null provider goes
      // unnoticed until injectMembers calls get on it.
      assert mApiProvider != null;
      this.mApiProvider = mApiProvider;
      assert mBusProvider != null;
      this.mBusProvider = mBusProvider;
      assert mPinLockUtilProvider != null;
      this.mPinLockUtilProvider = mPinLockUtilProvider;
      assert mToastFactoryProvider != null;
      this.mToastFactoryProvider = mToastFactoryProvider;
  }

  public static MembersInjector<PinDialogFragment> create(Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider, Provider<PinLockUtil> mPinLockUtilProvider, Provider<ToastFactory> mToastFactoryProvider) {  
      return new PinDialogFragment_MembersInjector(mApiProvider, mBusProvider, mPinLockUtilProvider, mToastFactoryProvider);
  }

  @Override
  public void injectMembers(PinDialogFragment instance) {  
    // A null target fails at once with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether two fragments share a dependency depends on
    // how that provider is scoped.
    instance.mApi = mApiProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mPinLockUtil = mPinLockUtilProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  /**
   * These static setters skip the null check that injectMembers makes, so a null instance here
   * throws on the field write.
   */
  public static void injectMApi(PinDialogFragment instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMBus(PinDialogFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMPinLockUtil(PinDialogFragment instance, Provider<PinLockUtil> mPinLockUtilProvider) {
    instance.mPinLockUtil = mPinLockUtilProvider.get();
  }

  public static void injectMToastFactory(PinDialogFragment instance, Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }
}
