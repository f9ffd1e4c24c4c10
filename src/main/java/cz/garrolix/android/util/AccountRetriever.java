/*
 * Builds platform Account objects either from a name and type, or from the result bundle of an
 * AccountManager request, which holds them under KEY_ACCOUNT_NAME and KEY_ACCOUNT_TYPE.
 */
package cz.garrolix.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

import static cz.garrolix.android.util.Preconditions.checkNotNull;

@Singleton
public class AccountRetriever {

    @Inject
    public AccountRetriever() {
    }

    public Account getAccount(@NonNull String accountName, @NonNull String accountType) {
        return new Account(checkNotNull(accountName), checkNotNull(accountType));
    }

    public Account getAccount(@NonNull Bundle accountManagerFutureBundle) {
        final Bundle bundle = checkNotNull(accountManagerFutureBundle);
        // Both strings go through the two-argument overload, so a bundle lacking either key
        // reaches that method's checkNotNull.
        return getAccount(
                bundle.getString(AccountManager.KEY_ACCOUNT_NAME),
                bundle.getString(AccountManager.KEY_ACCOUNT_TYPE));
    }

}
