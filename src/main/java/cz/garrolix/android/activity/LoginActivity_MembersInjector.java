/*
 * Supplies LoginActivity's five injected fields from stored providers, following Dagger's
 * MembersInjector contract. The constructor, or the create factory, captures the providers.
 * injectMembers resolves each one with get() and writes it directly into the activity, and the
 * static inject methods do the same for one field at a time.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountManager;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AccountManagerUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<AccountManagerUtil> mAccountManagerUtilProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<String> mAccountTypeProvider;

  public LoginActivity_MembersInjector(
      Provider<MainThreadBus> mBusProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<String> mAccountTypeProvider) {
    // These checks run only when Java assertions are enabled. Otherwise, a null provider is stored
    // and fails at its get() in injectMembers.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mAccountManagerUtilProvider != null;
    this.mAccountManagerUtilProvider = mAccountManagerUtilProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mAccountTypeProvider != null;
    this.mAccountTypeProvider = mAccountTypeProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<MainThreadBus> mBusProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<String> mAccountTypeProvider) {
    return new LoginActivity_MembersInjector(
        mBusProvider,
        mAccountManagerProvider,
        mAccountManagerUtilProvider,
        mAppPreferencesProvider,
        mAccountTypeProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected before any provider runs. After that, a get() that throws leaves
    // earlier fields set and later ones unchanged.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so each must stay non-private in LoginActivity for this class
    // to compile.
    instance.mBus = mBusProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mAccountManagerUtil = mAccountManagerUtilProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mAccountType = mAccountTypeProvider.get();
  }

  /**
   * Single-field variant without the null check, so a null instance fails with a plain
   * NullPointerException on the field write. Each call runs get() again.
   */
  public static void injectMBus(LoginActivity instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMAccountManager(LoginActivity instance,
      Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMAccountManagerUtil(LoginActivity instance,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider) {
    instance.mAccountManagerUtil = mAccountManagerUtilProvider.get();
  }

  public static void injectMAppPreferences(LoginActivity instance,
      Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMAccountType(LoginActivity instance,
      Provider<String> mAccountTypeProvider) {
    instance.mAccountType = mAccountTypeProvider.get();
  }
}
