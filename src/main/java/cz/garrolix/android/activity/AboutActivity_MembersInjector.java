/*
 * Fills the four injected fields of AboutActivity from providers that are fixed when this injector
 * is built. Each injectMembers call asks every provider for a value and assigns it straight to the
 * activity's package-visible fields, which is why those fields cannot be private. The static
 * inject methods set one field from a given provider without needing an injector instance.
 */
package cz.garrolix.android.activity;

import android.support.graphics.drawable.VectorDrawableCompat;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<VectorDrawableCompat> mBackArrowProvider;
  private final Provider<ToastFactory> mToastFactoryProvider;
  private final Provider<AppPreferences> mAppPreferencesProvider;
  private final Provider<MainThreadBus> mBusProvider;

  public AboutActivity_MembersInjector(
      Provider<VectorDrawableCompat> mBackArrowProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<MainThreadBus> mBusProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later, on its first get.
    assert mBackArrowProvider != null;
    this.mBackArrowProvider = mBackArrowProvider;
    assert mToastFactoryProvider != null;
    this.mToastFactoryProvider = mToastFactoryProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<VectorDrawableCompat> mBackArrowProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<MainThreadBus> mBusProvider) {  
      return new AboutActivity_MembersInjector(mBackArrowProvider, mToastFactoryProvider, mAppPreferencesProvider, mBusProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {    
    // A null activity is rejected with an explicit message rather than failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from every provider; whether that yields a shared object or a
    // new one depends on the provider, not on this class.
    instance.mBackArrow = this.mBackArrowProvider.get();
    instance.mToastFactory = this.mToastFactoryProvider.get();
    instance.mAppPreferences = this.mAppPreferencesProvider.get();
    instance.mBus = this.mBusProvider.get();
  }

  public static void injectMBackArrow(AboutActivity instance, Provider<VectorDrawableCompat> mBackArrowProvider) {
    instance.mBackArrow = mBackArrowProvider.get();
  }

  public static void injectMToastFactory(AboutActivity instance, Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  public static void injectMAppPreferences(AboutActivity instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMBus(AboutActivity instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
}
