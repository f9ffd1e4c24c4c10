/*
 * Reads the stored user name, password and device id of one platform account and packs them into a
 * User. setAccount must run before any getter or toUser, because each of them first passes
 * mAccount to checkNotNull. The password and device id are fetched from AccountManager on every
 * call, not kept here.
 */
package cz.garrolix.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.support.annotation.NonNull;

import cz.garrolix.android.entity.User;

import javax.inject.Inject;

import static cz.garrolix.android.util.Preconditions.checkNotNull;

public class AccountInfo {

    private final AccountManager mAccountManager;
    /**
     * Null until setAccount is called; a later call replaces it.
     */
    private Account mAccount;

    @Inject
    public AccountInfo(AccountManager accountManager) {
        mAccountManager = accountManager;
    }

    public void setAccount(@NonNull Account account) {
        mAccount = checkNotNull(account);
    }

    public String getUserName() {
        checkNotNull(mAccount);
        return mAccount.name;
    }

    public String getPassword() {
        checkNotNull(mAccount);
        return mAccountManager.getPassword(mAccount);
    }

    public String getDeviceId() {
        checkNotNull(mAccount);
        return mAccountManager.getUserData(mAccount, "cz.garrolix.account.ARG_DEVICE_ID");
    }

    /**
     * Calls the three getters in turn, so building a User costs two AccountManager lookups.
     */
    public User toUser() {
        checkNotNull(mAccount);
        final User user = new User();
        user.userName = getUserName();
        user.password = getPassword();
        user.deviceId = getDeviceId();
        return user;
    }

}
