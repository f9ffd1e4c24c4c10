/*
 * Supplies AccountInfo objects for Dagger, taking an AccountManager from the provider on each get,
 * so every call returns a new AccountInfo with no account set.
 */
package cz.garrolix.android.util;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfo_Factory implements Factory<AccountInfo> {
  private final Provider<AccountManager> accountManagerProvider;

  public AccountInfo_Factory(Provider<AccountManager> accountManagerProvider) {
    // This check runs only when Java assertions are enabled.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccountInfo get() {
    return new AccountInfo(
        accountManagerProvider.get());
  }

  public static Factory<AccountInfo> create(Provider<AccountManager> accountManagerProvider) {
    return new AccountInfo_Factory(accountManagerProvider);
  }
}
