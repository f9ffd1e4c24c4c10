/*
 * Manages the platform accounts of one injected type: it adds an account with a password and
 * device id, rewrites both for a given name, tests whether any account of the type exists, and
 * removes them all. Each Account is built from the user name and that type through
 * AccountRetriever. The device id is kept as account user data under the same key that AccountInfo
 * reads.
 */
package cz.garrolix.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AccountManagerUtil {

    private final AccountManager mAccountManager;
    private final AccountRetriever mAccountRetriever;
    private final AndroidVersionUtil mAndroidVersionUtil;
    private final String mAccountType;

    @Inject
    AccountManagerUtil(AccountManager accountManager,
                       AccountRetriever accountRetriever,
                       AndroidVersionUtil androidVersionUtil,
                       @Named("accountType") String accountType) {
        mAccountManager = accountManager;
        mAccountRetriever = accountRetriever;
        mAndroidVersionUtil = androidVersionUtil;
        mAccountType = accountType;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void removeAccount(Account account) {
        // The four-argument removeAccount exists from API 22 on; older devices use the deprecated
        // three-argument form. Neither waits for the removal to finish.
        if (mAndroidVersionUtil.isAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            mAccountManager.removeAccount(account, null, null, null);
        } else {
            mAccountManager.removeAccount(account, null, null);
        }
    }

    public void removeAllAccounts() throws SecurityException {
        final Account[] accounts = mAccountManager.getAccountsByType(mAccountType);
        for (Account account : accounts) {
            removeAccount(account);
        }
    }

    private Account getAccount(String username) {
        return mAccountRetriever.getAccount(username, mAccountType);
    }

    public boolean addAccount(String userName, String password, String deviceId) {
        Timber.d("adding account");

        final Account account = getAccount(userName);
        // addAccountExplicitly returns false when the account already exists or cannot be added;
        // then the device id is not written and false is returned.
        final boolean addedUser = mAccountManager.addAccountExplicitly(account, password, new Bundle());
        Timber.d("addAccountExplicitly result: " + addedUser);
        if (addedUser) {
            mAccountManager.setUserData(account, "cz.garrolix.account.ARG_DEVICE_ID", deviceId);
            return true;
        }
        return false;
    }

    public void updateAccount(String userName, String password, String deviceId) {
        Timber.d("changing account password");

        // The Account is rebuilt from name and type with no existence check, so a name that was
        // never added still goes to setPassword and setUserData.
        final Account account = getAccount(userName);
        mAccountManager.setPassword(account, password);
        mAccountManager.setUserData(account, "cz.garrolix.account.ARG_DEVICE_ID", deviceId);
    }


    public boolean accountExists() {
        final Account[] accounts = mAccountManager.getAccountsByType(mAccountType);
        if (accounts != null && accounts.length >= 1) {
            return true;
        }
        return false;
    }

 }
