/*
 * Assigns the bus and the named mobile-data timer to a MobileDataDialogFragment's non-private
 * fields from two providers given at construction. Each injectMembers call takes one value from
 * each provider, while the static inject methods set a single field from a provider the caller
 * supplies.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.util.SimpleRepeatedTimer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileDataDialogFragment_MembersInjector implements MembersInjector<MobileDataDialogFragment> {
  private final Provider<MainThreadBus> mBusProvider;
  private final Provider<SimpleRepeatedTimer> mMobileDataTimerProvider;

  public MobileDataDialogFragment_MembersInjector(Provider<MainThreadBus> mBusProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mMobileDataTimerProvider != null;
    this.mMobileDataTimerProvider = mMobileDataTimerProvider;
  }

  public static MembersInjector<MobileDataDialogFragment> create(
      Provider<MainThreadBus> mBusProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider) {
    return new MobileDataDialogFragment_MembersInjector(mBusProvider, mMobileDataTimerProvider);
  }

  @Override
  public void injectMembers(MobileDataDialogFragment instance) {
    // A null fragment fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The bus is set before the timer, so a timer provider that throws leaves the bus already
    // assigned.
    instance.mBus = mBusProvider.get();
    instance.mMobileDataTimer = mMobileDataTimerProvider.get();
  }

  public static void injectMBus(MobileDataDialogFragment instance,
      Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMMobileDataTimer(MobileDataDialogFragment instance,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider) {
    instance.mMobileDataTimer = mMobileDataTimerProvider.get();
  }
}
