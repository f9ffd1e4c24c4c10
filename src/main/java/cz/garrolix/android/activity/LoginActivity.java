/*
 * Acts as the account-authenticator screen. It waits on the main-thread bus for a pairing-success
 * event, then adds or updates the account and returns its name, type and password as both the
 * authenticator result and the activity result. Dependencies are injected in onCreate before any
 * injected field is read. The bus subscription lasts only from onResume to onPause, so pairing
 * events are handled only while the screen is in the foreground. A long press on a hidden button
 * opens ApiUrlActivity.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.PairingSuccessEvent;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AccountManagerUtil;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class LoginActivity extends AccountAuthenticatorActivityAppCompat {

    /**
     * PARAM_DEVICE_PASS contains device password - not a standard account parameter
     */
    private static final String PARAM_DEVICE_PASS = "device_password";

    /**
     * login activity input parameter - used account type
     */
    public static final String ARG_ACCOUNT_TYPE = "cz.garrolix.account.ACCOUNT_TYPE";

    /**
     * login activity input parameter - authentication type
     */
    public static final String ARG_AUTH_TYPE = "cz.garrolix.account.AUTH_TYPE";

    /**
     * login activity input parameter - is adding new account?
     */
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "cz.garrolix.account.IS_ADDING_NEW_ACCOUNT";

    @Inject
    MainThreadBus mBus;
    @Inject
    AccountManager mAccountManager;
    @Inject
    AccountManagerUtil mAccountManagerUtil;
    @Inject
    AppPreferences mAppPreferences;
    @Inject
    @Named("accountType")
    String mAccountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate()");
        // Injection must come before mAppPreferences is read below, because every @Inject field
        // stays null until this call.
        ComponentUtil.getActivityNativeSubcomponent(this).inject(this);
        setContentView(R.layout.activity_login);
        Button secretButton = (Button) findViewById(R.id.login_secret_button);
        // Returning false reports the long press as not consumed, after ApiUrlActivity has already
        // been started.
        secretButton.setOnLongClickListener(view -> {
            Timber.d("secret click");
            Intent intent = new Intent(LoginActivity.this, ApiUrlActivity.class);
            startActivity(intent);
            return false;
        });

        TextView apiUrlText = (TextView) findViewById(R.id.login_api_url);
        String apiUrl = mAppPreferences.getApiUrl();
        // show the API URL only when it differs from the default one
        if(!apiUrl.equals("http://tv.example/")) {
            apiUrlText.setText(apiUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause pairs each resume with one pause. This way
        // the bus never holds this activity twice, or after it leaves the foreground.
        mBus.register(this);
    }

    @Override
    protected void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onPairingSuccess(PairingSuccessEvent event) {
        Timber.d("onPairingSuccess");
        finishLogin(event.getUserName(), event.getPassword(), event.getDeviceId());
    }

    private void finishLogin(String userName, String password, String deviceId) {
        // A missing extra defaults to false, so an intent without the flag updates an existing
        // account instead of adding one.
        boolean newAccount = getIntent().getBooleanExtra(ARG_IS_ADDING_NEW_ACCOUNT,false);
        Timber.d("finishLogin(), newAccount: " + newAccount) ;
        if (newAccount) {
            // The device id goes only to the account helper; the result intent built below carries
            // the name, type and password but not the id.
            mAccountManagerUtil.addAccount(userName, password, deviceId);
        } else {
            mAccountManagerUtil.updateAccount(userName, password, deviceId);
        }

        // Set the account authentication result.
        final Intent res = new Intent();
        res.putExtra(AccountManager.KEY_ACCOUNT_NAME, userName);
        res.putExtra(AccountManager.KEY_ACCOUNT_TYPE, mAccountType);
        res.putExtra(PARAM_DEVICE_PASS, password);
        // Hands the same extras to the base class as the authenticator result. setResult then
        // returns the full intent with RESULT_OK to any caller that started this screen for a
        // result, and finish() closes it.
        setAccountAuthenticatorResult(res.getExtras());
        setResult(RESULT_OK, res);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the menu key-down, and only on the matching brand, so that onKeyUp alone
        // opens the menu. Every other key and brand goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
            // handle menu opening on LG devices (down key event)
            return true;
        }
        // let the event fallback down the chain
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
            // handle menu opening on LG devices (up key event)
            openOptionsMenu();
            return true;
        }
        // let the event fallback down the chain
        return super.onKeyUp(keyCode, event);
    }
}
