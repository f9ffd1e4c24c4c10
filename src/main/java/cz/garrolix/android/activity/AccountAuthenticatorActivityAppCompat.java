/*
 * Carries an account-manager request through an activity's lifetime. onCreate picks up the
 * response object from the launching intent and tells it the request continues. A subclass stores
 * a result bundle while running, and finish delivers that bundle, or a cancel error if none was
 * set, at most once. Without the response extra, the activity behaves as a plain AppCompat
 * activity.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompat activity that hands its result to the AccountAuthenticatorResponse it was started
 * with, as the framework's AccountAuthenticatorActivity does.
 */
public class AccountAuthenticatorActivityAppCompat extends AppCompatActivity {
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;
    private Bundle mResultBundle = null;

    /**
     * Set the result that is to be sent as the result of the request that caused this activity
     * to be launched. If result is null or this method is never called then the request will be
     * canceled.
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        mResultBundle = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the intent carries no response extra, as on an ordinary launch, and
        // every later use checks for that.
        mAccountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (mAccountAuthenticatorResponse != null) {
            mAccountAuthenticatorResponse.onRequestContinued();
        }
    }

    @Override
    public void finish() {
        if (mAccountAuthenticatorResponse != null) {
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing the response makes any later finish call send nothing more to the
            // requester.
            mAccountAuthenticatorResponse = null;
        }
        super.finish();
    }
}
