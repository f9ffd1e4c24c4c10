/*
 * Supplies AccountManagerUtil objects for Dagger. get reads each of the four providers once per
 * call and passes the values, in constructor order, to a new AccountManagerUtil. create wraps
 * given providers in a new factory, while newAccountManagerUtil builds the object straight from
 * ready values. Sitting in the same package lets it reach the package-private constructor.
 */
package cz.garrolix.android.util;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerUtil_Factory implements Factory<AccountManagerUtil> {
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AccountRetriever> accountRetrieverProvider;
  private final Provider<AndroidVersionUtil> androidVersionUtilProvider;
  /**
   * Gives the value for the constructor's accountType parameter.
   */
  private final Provider<String> accountTypeProvider;

  public AccountManagerUtil_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRetriever> accountRetrieverProvider,
      Provider<AndroidVersionUtil> androidVersionUtilProvider,
      Provider<String> accountTypeProvider) {
    // These checks run only with assertions enabled; with them off a null provider is stored and
    // throws only when get dereferences it.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert accountRetrieverProvider != null;
    this.accountRetrieverProvider = accountRetrieverProvider;
    assert androidVersionUtilProvider != null;
    this.androidVersionUtilProvider = androidVersionUtilProvider;
    assert accountTypeProvider != null;
    this.accountTypeProvider = accountTypeProvider;
  }

  @Override
  public AccountManagerUtil get() {
    // Providers are read on every call, so nothing is cached here.
    return new AccountManagerUtil(
        accountManagerProvider.get(),
        accountRetrieverProvider.get(),
        androidVersionUtilProvider.get(),
        accountTypeProvider.get());
  }

  public static Factory<AccountManagerUtil> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRetriever> accountRetrieverProvider,
      Provider<AndroidVersionUtil> androidVersionUtilProvider,
      Provider<String> accountTypeProvider) {
    return new AccountManagerUtil_Factory(
        accountManagerProvider,
        accountRetrieverProvider,
        androidVersionUtilProvider,
        accountTypeProvider);
  }

  public static AccountManagerUtil newAccountManagerUtil(
      AccountManager accountManager,
      AccountRetriever accountRetriever,
      AndroidVersionUtil androidVersionUtil,
      String accountType) {
    return new AccountManagerUtil(
        accountManager, accountRetriever, androidVersionUtil, accountType);
  }
}
