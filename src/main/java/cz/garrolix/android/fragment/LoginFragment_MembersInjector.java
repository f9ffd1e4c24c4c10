/*
 * Fills the ten injectable fields of a LoginFragment from javax.inject providers as a Dagger
 * MembersInjector. Providers are passed in once, through create or the constructor, and kept in
 * final fields. Later, injectMembers takes one value from each provider and assigns it straight to
 * the fragment's fields, so those fields must stay non-private and reachable from this package.
 * The static inject methods each set a single field from a provider the caller supplies, with no
 * instance of this class involved.
 */
package cz.garrolix.android.fragment;

import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.util.LongClickListener;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the providers, so one instance can inject any number of fragments, and
 * each call asks the providers again.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * One provider per injected field, in the same order as the assignments in injectMembers; a new
   * field on LoginFragment needs a provider here, a parameter in both the constructor and create,
   * and an assignment below.
   */
  private final Provider<ApiCalls> mApiProvider;
  private final Provider<Security> mSecurityProvider;
  private final Provider<SharedPreferences> mSharedPreferencesProvider;
  private final Provider<MainThreadBus> mBusProvider;
  private final Provider<NetInfo> mNetInfoProvider;
  private final Provider<AccountPreferences> mAccountPreferencesProvider;
  private final Provider<InputMethodManager> mInputMethodManagerProvider;
  private final Provider<LongClickListener> mLoginLongClickListenerProvider;
  private final Provider<FlavorCustomizations> mFlavorCustomizationsProvider;
  private final Provider<ToastFactory> mToastFactoryProvider;

  public LoginFragment_MembersInjector(
      Provider<ApiCalls> mApiProvider,
      Provider<Security> mSecurityProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<LongClickListener> mLoginLongClickListenerProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<ToastFactory> mToastFactoryProvider) {
    // These assert checks run only when JVM assertions are enabled; without them a null provider
    // is stored and shows up only as a NullPointerException on the first injectMembers call.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mSecurityProvider != null;
    this.mSecurityProvider = mSecurityProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mAccountPreferencesProvider != null;
    this.mAccountPreferencesProvider = mAccountPreferencesProvider;
    assert mInputMethodManagerProvider != null;
    this.mInputMethodManagerProvider = mInputMethodManagerProvider;
    assert mLoginLongClickListenerProvider != null;
    this.mLoginLongClickListenerProvider = mLoginLongClickListenerProvider;
    assert mFlavorCustomizationsProvider != null;
    this.mFlavorCustomizationsProvider = mFlavorCustomizationsProvider;
    assert mToastFactoryProvider != null;
    this.mToastFactoryProvider = mToastFactoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and forwards them; since every
   * parameter type differs, passing them in a wrong order fails to compile.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<ApiCalls> mApiProvider,
      Provider<Security> mSecurityProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<LongClickListener> mLoginLongClickListenerProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<ToastFactory> mToastFactoryProvider) {
    return new LoginFragment_MembersInjector(mApiProvider, mSecurityProvider, mSharedPreferencesProvider, mBusProvider, mNetInfoProvider, mAccountPreferencesProvider, mInputMethodManagerProvider, mLoginLongClickListenerProvider, mFlavorCustomizationsProvider, mToastFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment is rejected up front with an explicit message rather than failing on the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order with one get() per provider per call; if a provider
    // throws, the fields before it stay set and the rest keep their previous values.
    instance.mApi = mApiProvider.get();
    instance.mSecurity = mSecurityProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    instance.mAccountPreferences = mAccountPreferencesProvider.get();
    instance.mInputMethodManager = mInputMethodManagerProvider.get();
    instance.mLoginLongClickListener = mLoginLongClickListenerProvider.get();
    instance.mFlavorCustomizations = mFlavorCustomizationsProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  /**
   * Sets only mApi, with no null check on either argument; like the other static inject methods,
   * it lets one field be injected or replaced on its own.
   */
  public static void injectMApi(LoginFragment instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMSecurity(LoginFragment instance, Provider<Security> mSecurityProvider) {
    instance.mSecurity = mSecurityProvider.get();
  }

  public static void injectMSharedPreferences(LoginFragment instance,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMBus(LoginFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMNetInfo(LoginFragment instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }

  public static void injectMAccountPreferences(LoginFragment instance,
      Provider<AccountPreferences> mAccountPreferencesProvider) {
    instance.mAccountPreferences = mAccountPreferencesProvider.get();
  }

  public static void injectMInputMethodManager(LoginFragment instance,
      Provider<InputMethodManager> mInputMethodManagerProvider) {
    instance.mInputMethodManager = mInputMethodManagerProvider.get();
  }

  public static void injectMLoginLongClickListener(LoginFragment instance,
      Provider<LongClickListener> mLoginLongClickListenerProvider) {
    instance.mLoginLongClickListener = mLoginLongClickListenerProvider.get();
  }

  public static void injectMFlavorCustomizations(LoginFragment instance,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider) {
    instance.mFlavorCustomizations = mFlavorCustomizationsProvider.get();
  }

  public static void injectMToastFactory(LoginFragment instance,
      Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }
}
