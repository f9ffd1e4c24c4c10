/*
 * Runs the sign-in form: a typed login and password, or the demo button, starts a pairing call
 * whose result either stores the account and posts a PairingSuccessEvent on the bus, or shows an
 * error. login and loginDemo only build the pairing observable. pair checks the network, hides the
 * keyboard, swaps the form for the progress view and subscribes with Util.applySchedulers.
 * onPairingResult restores the form and branches on the outcome. Every subscription goes into one
 * CompositeSubscription that onDestroy clears, so a result that arrives after destruction is
 * dropped.
 */
package cz.garrolix.android.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.constants.Constants;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.PairingSuccessEvent;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.util.LongClickListener;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.callrunner.ApiCallResult;
import cz.garrolix.androidapi.callrunner.ResultStatusCallResult;
import cz.garrolix.androidapi.model.response.CreatePairingResponse;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Sign-in form of LoginActivity: pairs this device with a user's account (or a demo account),
 * saves the pairing and posts PairingSuccessEvent, which LoginActivity turns into the account.
 */
public class LoginFragment extends Fragment {

    @Inject ApiCalls mApi;
    @Inject Security mSecurity;
    @Inject SharedPreferences mSharedPreferences;
    @Inject MainThreadBus mBus;
    @Inject NetInfo mNetInfo;
    @Inject AccountPreferences mAccountPreferences;
    @Inject InputMethodManager mInputMethodManager;
    @Inject LongClickListener mLoginLongClickListener;
    @Inject FlavorCustomizations mFlavorCustomizations;
    @Inject ToastFactory mToastFactory;

    private EditText mUserName;
    private EditText mPassword;
    private View mForm;
    private View mProgress;

    /**
     * Holds every pairing call in flight, so onDestroy can cancel all of them at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView, because onCreateView already uses
        // mFlavorCustomizations and the other injected fields.
        ComponentUtil.getApplicationComponent(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        mUserName = (EditText) view.findViewById(R.id.login_username);
        mPassword = (EditText) view.findViewById(R.id.login_password);
        mForm = view.findViewById(R.id.login_form);
        mProgress = view.findViewById(R.id.login_progress);
        // Pressing Done in the password field logs in like the button does. Other editor actions
        // return false, so the system still handles them.
        mPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login(true);
                return true;
            }
            return false;
        });
        view.findViewById(R.id.login_button).setOnClickListener(v -> login(true));
        view.findViewById(R.id.login_demo_button).setOnClickListener(v -> loginDemo());
        // Called last, so the flavor receives the finished view with its listeners already set.
        mFlavorCustomizations.onLoginFragmentCreateView(this, view);
        return view;
    }

    /**
     * checkLimit is true for a normal attempt. After the server reports DEVICE_LIMIT_REACHED and
     * the user confirms, the attempt is repeated with false. Only the login is trimmed; the
     * password is sent exactly as typed.
     */
    private void login(boolean checkLimit) {
        String login = mUserName.getText().toString().trim();
        pair(login, false, mApi.createPairing(login, mPassword.getText().toString(), Constants.DEVICE_TYPE,
                mSecurity.getUuid(), checkLimit));
    }

    /**
     * A demo pairing sends no credentials. pair receives a null login and substitutes the
     * localized demo user name when the result arrives.
     */
    private void loginDemo() {
        pair(null, true, mApi.createDemoPairing(Constants.DEVICE_TYPE, mSecurity.getUuid()));
    }

    private void pair(String login, boolean demo, Observable<ApiCallResult<CreatePairingResponse>> pairing) {
        // Without a connection no call is made and the form stays visible.
        if (!mNetInfo.isConnected()) {
            mToastFactory.make(R.string.connection_error, Toast.LENGTH_LONG).show();
            return;
        }
        // The keyboard is hidden through the password field's window token before the form is
        // swapped for the progress view.
        mInputMethodManager.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
        showProgress(true);
        // A demo pairing is stored under the login_demo_user string instead of the null login. An
        // error thrown by the observable is logged, the form is restored, and a connection error
        // is shown.
        mSubscriptions.add(pairing
                .compose(Util.applySchedulers())
                .subscribe(result -> onPairingResult(demo ? getString(R.string.login_demo_user) : login, demo, result),
                        throwable -> {
                            Timber.w(throwable, "pairing failed");
                            showProgress(false);
                            mToastFactory.make(R.string.connection_error, Toast.LENGTH_LONG).show();
                        }));
    }

    private void onPairingResult(String login, boolean demo, ApiCallResult<CreatePairingResponse> result) {
        // The form comes back for every outcome, including the device-limit dialog below.
        showProgress(false);
        if (result.isSuccess()) {
            CreatePairingResponse pairing = result.getResult();
            // The account is stored first, and then the same login, password and device id are
            // posted on the bus.
            mAccountPreferences.saveImmediately(login, pairing.getPassword(), pairing.getDeviceId(), demo);
            mBus.post(new PairingSuccessEvent(login, pairing.getPassword(), pairing.getDeviceId()));
            return;
        }
        ResultStatusCallResult callResult = result.getCallResult();
        // A network failure reported inside the result gets the same toast as a thrown error, and
        // the error type is never read for it.
        if (callResult.getResult() == ResultStatusCallResult.Result.NETWORK_ERROR) {
            mToastFactory.make(R.string.connection_error, Toast.LENGTH_LONG).show();
            return;
        }
        switch (callResult.getErrorType()) {
            case BAD_LOGIN:
                mToastFactory.make(R.string.login_error_bad_login, Toast.LENGTH_LONG).show();
                break;
            case INACTIVE:
                mToastFactory.make(R.string.error_inactive, Toast.LENGTH_LONG).show();
                break;
            // Confirming repeats the same login with checkLimit false. Cancel leaves the form as
            // it is.
            case DEVICE_LIMIT_REACHED:
                // The server may free a place by unpairing this account's oldest device.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.login_error_device_limit)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> login(false))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            case PAIRING_LIMIT_REACHED:
                mToastFactory.make(R.string.login_error_pairing_limit, Toast.LENGTH_LONG).show();
                break;
            default:
                // Any other error type shows the server's error message inside the login_error
                // text.
                mToastFactory.make(getString(R.string.login_error, callResult.getErrorMsg()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called with true when a call starts and with false when it ends. The flavor also learns
     * whether a user name is already saved.
     */
    private void showProgress(boolean isLoading) {
        mForm.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        mProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mFlavorCustomizations.onLoginFragmentShowProgress(getView(), isLoading, mAccountPreferences.getUserName() != null);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes pending pairing calls, so no result reaches a fragment that is being
        // destroyed.
        mSubscriptions.clear();
        super.onDestroy();
    }
}
