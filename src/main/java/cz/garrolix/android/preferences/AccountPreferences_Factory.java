/*
 * Dagger factory that builds a new AccountPreferences from the provided Context on each get(),
 * with no caching here for the class's singleton scope. newAccountPreferences does the same
 * construction from a plain Context, reaching the package-private constructor from inside the
 * package.
 */
package cz.garrolix.android.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPreferences_Factory implements Factory<AccountPreferences> {
  private final Provider<Context> contextProvider;

  public AccountPreferences_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountPreferences get() {
    return new AccountPreferences(contextProvider.get());
  }

  public static Factory<AccountPreferences> create(Provider<Context> contextProvider) {
    return new AccountPreferences_Factory(contextProvider);
  }

  /** Proxies {@link AccountPreferences#AccountPreferences(Context)}. */
  public static AccountPreferences newAccountPreferences(Context context) {
    return new AccountPreferences(context);
  }
}
