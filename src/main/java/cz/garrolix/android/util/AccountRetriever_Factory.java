/*
 * Supplies a new AccountRetriever on each get; create returns one shared INSTANCE, as the factory
 * holds no state.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class AccountRetriever_Factory implements Factory<AccountRetriever> {

  private static final AccountRetriever_Factory INSTANCE = new AccountRetriever_Factory();

  public AccountRetriever_Factory() {}

  @Override
  public AccountRetriever get() {
    return new AccountRetriever();
  }

  public static Factory<AccountRetriever> create() {
    return INSTANCE;
  }
}
