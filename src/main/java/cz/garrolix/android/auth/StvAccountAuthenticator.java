/*
 * Answers AccountManager requests for this app's account type. addAccount adds nothing itself; it
 * returns an intent that opens LoginActivity with the caller's response, so the login screen
 * completes the request. getAuthToken blocks while the device logs in and puts either the session
 * or an error-marked string into the result bundle. The other operations are refused, answered
 * with fixed values, or return null.
 */
package cz.garrolix.android.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.util.AccountInfo;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.callrunner.ApiCallResult;

import javax.inject.Inject;


/**
 * The app's account authenticator: a new account is added through LoginActivity, and the auth
 * token of an account is the session that device-login opens with its device id and password.
 */
public class StvAccountAuthenticator extends AbstractAccountAuthenticator {

    @Inject
    ApiCalls mApi;
    @Inject
    AccountManager mAccountManager;
    @Inject
    NetInfo mNetInfo;
    @Inject
    AppVersionUtil mAppVersionUtil;
    @Inject
    AccountInfo mAccountInfo;

    private final Context mContext;

    public StvAccountAuthenticator(Context context) {
        super(context);
        mContext = context;
        // Fills the @Inject fields from the application component, and every method below relies
        // on them being set.
        ComponentUtil.getApplicationComponent(context).inject(this);
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // The returned bundle holds only KEY_INTENT, so AccountManager starts this activity
        // instead of getting an account back. LoginActivity is told it is adding a new account and
        // receives the response so it can report the outcome itself.
        final Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra(LoginActivity.ARG_ACCOUNT_TYPE, accountType);
        intent.putExtra(LoginActivity.ARG_AUTH_TYPE, authTokenType);
        intent.putExtra(LoginActivity.ARG_IS_ADDING_NEW_ACCOUNT, true);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) throws NetworkErrorException {
        // Without a connection the request fails at once with NetworkErrorException instead of
        // attempting the login.
        if (!mNetInfo.isConnected()) {
            throw new NetworkErrorException("no network");
        }
        // The account is set on the shared AccountInfo first, and the device id and password are
        // read from it only after that.
        mAccountInfo.setAccount(account);
        final Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        // Blocks on the binder thread until the device is logged in; a failure is the token
        // "error:<message>", which ApiNew.updateAuthToken turns into a UserAccountException.
        ApiCallResult<String> login = mApi.deviceLoginSync(mAccountInfo.getDeviceId(), mAccountInfo.getPassword(),
                mAppVersionUtil.getVersionName());
        // For example, a failed login whose error message is "timeout" stores the token
        // "error:timeout", while a successful one stores the login result as is.
        result.putString(AccountManager.KEY_AUTHTOKEN, login.isSuccess() ? login.getResult()
                : "error:" + login.getCallResult().getErrorMsg());
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        final Bundle result = new Bundle();
        // Every feature query answers false, whatever features were asked for, so no account of
        // this type is reported as having any feature.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
