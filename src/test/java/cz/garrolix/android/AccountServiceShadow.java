/*
 * Replaces AccountManager's token calls in Robolectric tests with a flow that goes through the
 * app's own authenticator binder. Both getAuthTokenByFeatures and blockingGetAuthToken end in
 * getAuthToken, which serves a cached token or asks the authenticator through call. call wraps
 * each request in an IAccountAuthenticatorResponse stub whose result or error lands in a Future.
 * The Future posts its callback to the given handler or the main looper, so a test must idle that
 * looper before the callback runs. Tokens are cached in the superclass's authTokens map, which
 * removeAccountExplicitly clears for the removed account.
 */
package cz.garrolix.android;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's AccountManager keeps accounts but never binds an app's authenticator. This shadow
 * does what Android's account service does for the calls the app makes: it binds
 * AccountAuthenticatorService, asks the app's authenticator for a new account (starting the intent
 * it returns) or for an account's token, caches the token it gets, and drops it with the account.
 */
@Implements(AccountManager.class)
public class AccountServiceShadow extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType,
            String[] features, Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        // One future carries the whole call, whether it ends in a cached token, a new account's
        // token or an error.
        Future future = new Future(callback, handler);
        Account[] accounts = getAccountsByType(accountType);
        // With several accounts of the type, only the first one returned is used, and the others
        // are never asked.
        if (accounts.length > 0) {
            getAuthToken(accounts[0], authTokenType, future);
            return future;
        }
        // With no account yet, the authenticator's addAccount reply either holds an intent for its
        // sign-in screen or names the account directly.
        call(future, response -> authenticator().addAccount(response, accountType, authTokenType, features,
                addAccountOptions), result -> {
            Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
            if (intent != null) {
                // the authenticator's screen answers the same response once it finishes
                activity.startActivity(intent);
            } else {
                // A reply without an intent is read as naming the new account, whose token is then
                // requested through the same cache and authenticator path.
                getAuthToken(new Account(result.getString(AccountManager.KEY_ACCOUNT_NAME),
                        result.getString(AccountManager.KEY_ACCOUNT_TYPE)), authTokenType, future);
            }
        });
        return future;
    }

    @Implementation
    protected String blockingGetAuthToken(Account account, String authTokenType, boolean notifyAuthFailure) {
        // There is no callback and no handler, so nothing is posted, and the result is read
        // straight from the future.
        Future future = new Future(null, null);
        getAuthToken(account, authTokenType, future);
        try {
            // Relies on the authenticator answering before getAuthToken returns, because
            // Future.getResult never waits.
            return future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
        } catch (OperationCanceledException | AuthenticatorException e) {
            // Cancellation and authenticator errors both come back to the caller as a null token.
            return null;
        }
    }

    /** Android's account service drops an account's tokens with it, as Robolectric's drops its password and user data. */
    @Implementation
    @Override
    protected boolean removeAccountExplicitly(Account account) {
        // authTokens is a private field of ShadowAccountManager, keyed by Account and reached by
        // reflection. The account's tokens are dropped before the superclass drops the account
        // itself.
        ReflectionHelpers.<Map<Account, ?>>getField(this, "authTokens").remove(account);
        return super.removeAccountExplicitly(account);
    }

    private void getAuthToken(Account account, String authTokenType, Future future) {
        // peekAuthToken reads the same cache that setAuthToken fills below. A second request for
        // the same account and token type therefore never reaches the authenticator.
        String cached = peekAuthToken(account, authTokenType);
        if (cached != null) {
            // The bundle has the shape AccountManager returns for a token: account name, account
            // type and token.
            Bundle bundle = new Bundle();
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            bundle.putString(AccountManager.KEY_AUTHTOKEN, cached);
            future.set(bundle);
            return;
        }
        // Null options are passed to the authenticator's getAuthToken.
        call(future, response -> authenticator().getAuthToken(response, account, authTokenType, null), result -> {
            String token = result.getString(AccountManager.KEY_AUTHTOKEN);
            // Replies without a token, such as ones that carry an intent, are handed on without
            // being cached.
            if (token != null) {
                setAuthToken(account, authTokenType, token);
            }
            // The whole reply goes to the future, so callers see any intent exactly as the
            // authenticator sent it.
            future.set(result);
        });
    }

    /**
     * Lets a lambda throw the checked exceptions, RemoteException included, that the binder
     * interface declares.
     */
    private interface Request {
        void send(IAccountAuthenticatorResponse response) throws Exception;
    }

    /**
     * Bridges one authenticator request to its Future: onResult hands the bundle to the given
     * consumer, and errors become the exceptions that getResult rethrows.
     */
    private static void call(Future future, Request request, Consumer<Bundle> onResult) {
        try {
            request.send(new IAccountAuthenticatorResponse.Stub() {
                @Override
                public void onResult(Bundle result) {
                    onResult.accept(result);
                }

                @Override
                public void onRequestContinued() {
                }

                @Override
                public void onError(int code, String message) {
                    // ERROR_CODE_CANCELED becomes OperationCanceledException, and every other code
                    // becomes AuthenticatorException. These are the only two types getResult
                    // expects.
                    future.fail(code == AccountManager.ERROR_CODE_CANCELED
                            ? new OperationCanceledException(message) : new AuthenticatorException(message));
                }
            });
        } catch (Exception e) {
            // A request that throws before answering fails the future just as an authenticator
            // error would.
            future.fail(new AuthenticatorException(e));
        }
    }

    /**
     * Each call sets up and binds a new service instance, so nothing is shared between requests.
     */
    private static IAccountAuthenticator authenticator() {
        // the account service holds the permission that the authenticator's binder checks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        AccountAuthenticatorService service = Robolectric.setupService(AccountAuthenticatorService.class);
        return IAccountAuthenticator.Stub.asInterface(
                service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
    }

    /** The result of a call, handed to its callback on the caller's handler as AccountManager does. */
    private static class Future implements AccountManagerFuture<Bundle> {
        /**
         * mResult and mError are each written once by set or fail, and only one of them is
         * normally non-null.
         */
        private final AccountManagerCallback<Bundle> mCallback;
        private final Handler mHandler;
        private Bundle mResult;
        private Exception mError;

        Future(AccountManagerCallback<Bundle> callback, Handler handler) {
            mCallback = callback;
            // Without a handler, the callback runs on the main looper, as AccountManager does by
            // default.
            mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
        }

        void set(Bundle result) {
            mResult = result;
            done();
        }

        void fail(Exception error) {
            mError = error;
            done();
        }

        /**
         * The posted callback runs only when the handler's looper is idled. A null callback means
         * the caller reads getResult itself.
         */
        private void done() {
            if (mCallback != null) {
                mHandler.post(() -> mCallback.run(this));
            }
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, AuthenticatorException {
            // Checked first so that a cancellation is not reported as the broader
            // AuthenticatorException.
            if (mError instanceof OperationCanceledException) {
                throw (OperationCanceledException) mError;
            }
            if (mError != null) {
                // The cast holds because fail only ever receives these two exception types.
                throw (AuthenticatorException) mError;
            }
            return mResult;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
            // The timeout is ignored, since the result is either already set or still null.
            return getResult();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancellation is not supported, and isCancelled therefore always reports false as
            // well.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            // A set with a null bundle would still read as not done.
            return mResult != null || mError != null;
        }
    }
}
