/*
 * Shows a start screen that waits for network access, logs the user in through AccountManager,
 * checks the session with a keep-alive API call, and tests once which video formats the device
 * supports before restarting the app or opening MainActivity. onResume, network change events from
 * the bus and the retry button all call refresh, which switches between the progress bar and the
 * offline view and starts tryLogIn. The token callback then retries once, resets the accounts, or
 * passes the bundle on to onTokenAcquired. The mLoggingIn flag, guarded by the activity's own
 * monitor, keeps only one login chain running at a time, and onSaveInstanceState and onDestroy
 * drop any pending keep-alive subscription.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.NetworkChangeEvent;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AccountInfo;
import cz.garrolix.android.util.AccountManagerUtil;
import cz.garrolix.android.util.AccountRetriever;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.PlayerBuildConfigUtil;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.SimpleAlertDialog;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class EntryActivity extends AppCompatActivity {

    @Inject
    AccountManagerUtil mAccountManagerUtil;

    @Inject
    RestartWrapper mRestartWrapper;

    @Inject
    MainThreadBus mBus;

    @Inject
    NetInfo mNetInfo;

    @Inject
    ApiCalls mApi;

    @Inject
    AccountManager mAccountManager;

    /**
     * Account type passed to getAuthTokenByFeatures when the auth token is requested.
     */
    @Inject
    @Named("accountType")
    String mAccountType;

    @Inject
    AccountInfo mAccountInfo;

    @Inject
    AccountRetriever mAccountRetriever;

    @Inject
    AccountPreferences mAccountPreferences;

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    FormatSupport mFormatSupport;

    @Inject
    AppVersionUtil mAppVersionUtil;

    @Inject
    PlayerBuildConfigUtil mPlayerBuildConfigUtil;

    @BindView(R.id.entry_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.connect_to_internet_view)
    View mConnectToInternetView;

    /**
     * Fragment tags for the info dialogs; onSaveInstanceState looks up the H264 one by its tag so
     * it can remove it.
     */
    private static final String H264_SUPPORT_INFO_DIALOG_TAG = "h264_format_support_info";
    private static final String H265_SUPPORT_INFO_DIALOG_TAG = "h265_format_support_info";

    /**
     * True from the moment a login chain starts until the chain ends without starting another
     * request; always read and written while holding the activity monitor.
     */
    private boolean mLoggingIn = false;
    /**
     * Set in onResume and cleared in onPause; token results that arrive while it is false are
     * dropped.
     */
    private boolean mIsResumed = false;

    /**
     * Holds the keep-alive subscription so it can be cancelled in onSaveInstanceState and
     * onDestroy.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        ButterKnife.bind(this);
        // Injection runs after view binding; every injected field is null until this line, and
        // onResume relies on all of them.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
    }

    /**
     * Called from onResume, from network change events and from the retry button; when offline it
     * only shows the offline view and starts no login.
     */
    private void refresh(){
        boolean connected = mNetInfo.isConnected();
        Timber.d("connected: " + connected);
        updateScreen(connected); // show only progress bar during log-in
        if (connected) {
            // firstRun true makes tryLogIn return at once if a login chain is already running, so
            // repeated network events don't start logins on top of each other.
            tryLogIn(true);
        }
    }

    @Override
    protected void onResume() {
        Timber.d("onResume");
        super.onResume();
        // The token callback is posted to the main thread, so it can only run after onResume has
        // returned and mIsResumed has been set.
        refresh();
        mBus.register(this);
        mIsResumed = true;
    }

    @Override
    protected void onPause() {
        Timber.d("onPause");
        mBus.unregister(this);
        mIsResumed = false;
        super.onPause();
    }

    private void updateScreen(boolean connectionAvailable){
        Timber.d("updateScreen - connectionAvailable: " + connectionAvailable);
        mProgressBar.setVisibility(connectionAvailable ? View.VISIBLE : View.GONE);
        mConnectToInternetView.setVisibility(connectionAvailable ? View.GONE : View.VISIBLE);
    }

    /**
     * Otto delivers this only while the activity is registered, which is between onResume and
     * onPause.
     */
    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        Timber.d("onNetworkChange");
        refresh();
    }

    private void tryLogIn(boolean firstRun) {
        Timber.d("tryLogIn - firstRun: " + firstRun);

        // block method call if logging-in was already initiated
        synchronized (EntryActivity.this) {
            // A call with firstRun false comes from inside the running chain, so it passes even
            // though the flag is already set.
            if (mLoggingIn && firstRun) {
                return;
            } else {
                mLoggingIn = true;
            }
        }

        // Old credentials are moved into AccountManager only when no account exists yet;
        // removeOldUser then makes sure this import happens once.
        if (!mAccountManagerUtil.accountExists() && mAccountPreferences.hasOldUser()) {
            // import old user credentials from sharedPreferences
            mAccountManagerUtil.addAccount(mAccountPreferences.getOldUserName(), mAccountPreferences.getOldGeneratedPassword(),
                    mAccountPreferences.getOldDeviceId());
            mAccountPreferences.removeOldUser();
        }

        Timber.d("executing getAuthTokenByFeatures()");
        // Token type "password" with no required features; passing the activity lets
        // AccountManager show its own add-account or chooser screen, and with a null handler the
        // callback runs on the main thread.
        mAccountManager.getAuthTokenByFeatures(mAccountType, "password",
                null, EntryActivity.this, null, null,
                future -> onAuthTokenRetrieved(firstRun, future), null);
    }

    /**
     * Callback for tryLogin() method
     * Process result of getAuthTokenByFeatures() and act according to it
     */
    private void onAuthTokenRetrieved(boolean firstRun, AccountManagerFuture<Bundle> future) {
        Timber.d("onAuthTokenRetrieved");

        boolean requestPending = false;
        try {

            // Throws if the request was cancelled or failed; the catch block handles that by
            // finishing the activity.
            Bundle bundle = future.getResult();

            // A result that arrives while paused is ignored; requestPending stays false, so the
            // finally block clears the flag and the next onResume can start a new login.
            if (!mIsResumed) {
                return;
            }

            String token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
            // Covers both a null token and an empty one.
            if (TextUtils.isEmpty(token)) {
                Timber.d("getAuthTokenByFeatures: no token available");
                // there not auth token yet, lets try it again or log-out
                if (firstRun) {
                    // firstRun false gets past the guard in tryLogIn; if this second try also gets
                    // no token, the accounts are reset.
                    tryLogIn(false); // second and last try
                    requestPending = true;
                } else {
                    resetAccounts();
                    requestPending = true;
                }
            } else {
                Timber.d("getAuthTokenByFeatures: token acquired");
                onTokenAcquired(bundle);
                // The keep-alive subscription now decides the outcome, so the flag stays set.
                requestPending = true;
            }
        } catch (Exception e) {
            // Any failure, including a cancelled account prompt, is logged and closes the
            // activity.
            Timber.e(Log.getStackTraceString(e));
            // TODO Find out what error codes getResult() gives us and act accordingly
                finish();
        } finally {
            // unblock method calls, if logging-in is finished
            synchronized (EntryActivity.this) {
                // Cleared unless a request started here is still pending, so a later refresh can
                // start a new login.
                if (!requestPending) {
                    mLoggingIn = false;
                }
            }
        }
    }

    /**
     * Reset account settings - remove all accounts and try to log in again.
     */
    private void resetAccounts() {
        Timber.d("resetAccounts");
        // The flag has to be cleared before tryLogIn(true); otherwise the guard would see a login
        // still running and reject the new attempt.
        mAccountManagerUtil.removeAllAccounts();
        synchronized (EntryActivity.this) {
            mLoggingIn = false;
        }
        tryLogIn(true);
    }

    /**
     * Callback for onAuthTokenRetrieved() method
     */
    private void onTokenAcquired(Bundle bundle) {

        // retrieve password and user name from AccountManager
        mAccountInfo.setAccount(mAccountRetriever.getAccount(bundle));

        // initialize data
        Data.getInstance().setUser(mAccountInfo.toUser());
        // The demo flag is set on the user object just stored in the shared Data instance, so
        // later readers of Data see it.
        Data.getInstance().getUser().isDemo = mAccountPreferences.isDemoUser();

        // keepAliveWithRetry confirms the session on the server; its result decides between the
        // format checks, opening MainActivity, or a reset.
        Subscription subscription = mApi.keepAliveWithRetry()
                .compose(Util.applySchedulers())
                .subscribe(
                        success -> {
                            Timber.d("Logged in");
                            // logged in successfully

                            // check supported h265 format first
                            Boolean h265Saved = mAppPreferences.isFormatSupported(getH265Id());
                            boolean h265Supported = false;
                            // Null means H265 has never been tested for this id; checkH265 stores
                            // the result and, if the format is supported, restarts the app, so
                            // this callback stops there.
                            if (h265Saved == null) {
                                boolean checkingH265 = checkH265();
                                if (checkingH265) {
                                    return;
                                }
                            } else {
                                h265Supported = h265Saved;
                            }

                            // if IJK or not determined and h265 not supported, check h264
                            if (!mPlayerBuildConfigUtil.isExoPlayerOnly() && mAppPreferences.isFormatSupported(getH264Id()) == null && !h265Supported) {
                                // check supported h264 format second
                                checkH264AndDisplayInfo();
                            } else {
                                goToMainActivity();
                            }
                        },
                        throwable -> {
                            Timber.w(throwable, "Not logged in");
                            // not logged in, lets reset user account
                            resetAccounts();
                        });
        // Kept here so it can be cancelled if the activity saves state or is destroyed.
        mSubscriptions.add(subscription);
    }

    @NonNull
    private String getH264Id() {
        // Key under which the H264 test result is stored in AppPreferences.
        return "H264_" + BuildConfig.H264_REQUIRED_PROFILE.toString() + "_2048";
    }

    private void checkH264AndDisplayInfo() {
        // If the format is supported, ExoPlayer is chosen, the result is saved and the app
        // restarts at once; if not, IJKPlayer is chosen and the result is saved only when the
        // dialog is dismissed.
        boolean isVideoFormatSupported = mFormatSupport.isH264Supported(BuildConfig.H264_REQUIRED_PROFILE,
                BuildConfig.H264_REQUIRED_LEVEL);
        final SimpleAlertDialog supportInfoDialog = new SimpleAlertDialog();
        if (isVideoFormatSupported) {
            Timber.d("Required video format with ID: \n" + getH264Id() + "\n is supported.");
            mAppPreferences.setPlayerType(PlayerType.EXO); // use ExoPlayer
            mAppPreferences.setFormatSupported(getH264Id(), isVideoFormatSupported, true);
            mRestartWrapper.restart();
        } else {
            Timber.d("Required video format with ID: \n" + getH264Id() + "\n is not supported.");
            supportInfoDialog.setUp(null,getString(R.string.video_format_not_supported));
            mAppPreferences.setPlayerType(PlayerType.IJK); // use IJKPlayer
            // Not cancelable, so the user can't close the dialog without it being dismissed.
            supportInfoDialog.setCancelable(false);
            supportInfoDialog.show(getSupportFragmentManager(), H264_SUPPORT_INFO_DIALOG_TAG);
            // Saving the result and restarting both happen in this listener, so the restart waits
            // until the user has read the message.
            supportInfoDialog.setOnDismissListener(() -> {
                mAppPreferences.setFormatSupported(getH264Id(), isVideoFormatSupported, true); // displayed and failed
                mRestartWrapper.restart();
            });
        }
    }

    @NonNull
    private String getH265Id() {
        return "H265_" + BuildConfig.H265_REQUIRED_PROFILE.toString() + "_4096";
    }

    /**
     * @return true if supported
     */
    private boolean checkH265() {

        // Both outcomes are stored, so on later runs onTokenAcquired reads the saved value and
        // does not test again.
        boolean isVideoFormatSupported = mFormatSupport.isH265Supported(BuildConfig.H265_REQUIRED_PROFILE, BuildConfig.H265_REQUIRED_LEVEL);
        Timber.d("Required video format with ID: \n" + getH265Id() + "\n is supported: " + isVideoFormatSupported);

        mAppPreferences.setFormatSupported(getH265Id(), isVideoFormatSupported, true);

        if (isVideoFormatSupported) {
            enableH265AndRestart();
        }

        return isVideoFormatSupported;
    }

    /**
     * Chooses ExoPlayer, turns H265 on and restarts; also used as the dismiss listener of the H265
     * info dialog.
     */
    final void enableH265AndRestart() {
        mAppPreferences.setPlayerType(PlayerType.EXO); // use ExoPlayer
        mAppPreferences.setH265Enabled(true);
        mRestartWrapper.restart();
    }

    /**
     * Display h265 newly supported info
     */
    private void displayH265InfoDialog() {

        // Non-cancelable dialog whose dismissal turns H265 on and restarts the app.
        final SimpleAlertDialog dialog = new SimpleAlertDialog();
        dialog.setUp(null, getString(R.string.h265_supported_enabled));

        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), H265_SUPPORT_INFO_DIALOG_TAG);
        dialog.setOnDismissListener(this::enableH265AndRestart);
    }

    /**
     * @return Intent to start MainActivity. Takes care of starting MainActivity correctly and also opening selected
     * asset in case of deepLink.
     */
    private Intent getMainActivityIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        final String ID_KEY = "SHARE_ID";
        final String TYPE_KEY = "SHARE_TYPE";

        String actionId = null;
        Boolean isChannel = null;

        Intent launchIntent = getIntent();
        String action = launchIntent.getAction();
        String dataString = launchIntent.getDataString();

        // Deep link handling: the part after the last slash becomes the id, and a character 'l'
        // just before that slash marks a channel. For example "open/channel/42" gives id "42" and
        // channel true, while "open/movie/7" gives id "7" and channel false.
        if (Intent.ACTION_VIEW.equals(action) && dataString != null) {
            int index = dataString.lastIndexOf("/");
            if (index > -1) {
                actionId = dataString.substring(index + 1);
                isChannel = dataString.charAt(index - 1) == 'l';
            }
        }

        // Extras are added only when a deep link was parsed; otherwise MainActivity starts without
        // them.
        if (isChannel != null && actionId != null) {
            intent.putExtra(ID_KEY, actionId);
            intent.putExtra(TYPE_KEY, isChannel);
        }

        return intent;
    }

    private void goToMainActivity() {

        Timber.d("opening MainActivity");
        startActivity(getMainActivityIntent());
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); // fade in and
        // Finishing removes this screen from the back stack, so pressing Back in MainActivity does
        // not come back here.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); // fade out transition
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the keep-alive callbacks from acting on a destroyed activity.
        mSubscriptions.clear();
        super.onDestroy();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        FragmentManager fm = getSupportFragmentManager();

        Fragment h264InfoDialog = fm.findFragmentByTag(H264_SUPPORT_INFO_DIALOG_TAG);
        if (h264InfoDialog != null) {
            // The H264 info dialog is removed so the fragment manager does not restore it with the
            // saved state.
            fm.beginTransaction().remove(h264InfoDialog).commit();
        }

        // The pending keep-alive is cancelled just below, so the flag is cleared first; this lets
        // the next onResume start a fresh login.
        if (mSubscriptions.hasSubscriptions()) {
            synchronized (EntryActivity.this) {
                mLoggingIn = false;
            }
        }
        mSubscriptions.clear();

        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.retry_button)
    public void onRetryConnectionClicked() {
        // Runs the same check as onResume, starting a login if the device is back online.
        refresh();
    }
}
