/*
 * A debug screen that lets a developer inspect and change app preferences, reset or edit the start
 * counter, simulate mobile data, shorten the mobile-data warning interval, delete cache
 * directories, restart the app, and call the DRM register and unregister endpoints. Dependencies
 * are injected in onCreate before the layout is bound, and onResume copies the current preference
 * values into the start-count field and the toggle button labels. Each toggle handler inverts one
 * preference and then rewrites its own label. Handlers that change the start count save it and
 * call recreate(), so onResume runs again and shows the saved value. DRM calls report their
 * results through toasts or dialogs, and their subscriptions are cleared in onDestroy.
 */
package cz.garrolix.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.R;
import cz.garrolix.android.constants.UiConstants;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.SimpleAlertDialog;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.netinfo.NetInfoProvider;
import cz.garrolix.androidapi.ApiCalls;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class DebugActivity extends AppCompatActivity {

    /**
     * Fragment manager tags for the two dialog kinds shown by this screen.
     */
    private static final String ERROR_DIALOG_TAG = "error_dialog";
    private static final String SUCCESS_DIALOG_TAG = "success";

    @Inject
    ApiCalls mApi;
    @Inject
    AppPreferences mAppPreferences;
    @Inject
    NetInfoProvider mNetInfoProvider;
    @Inject
    ToastFactory mToastFactory;
    @Inject
    @Named("cacheDir")
    File mCacheDir;
    @Inject
    @Named("httpCacheDir")
    File mHttpCacheDir;
    @Inject
    @Named("picassoCacheDir")
    File mPicassoCacheDir;
    @Inject
    UiConstantsProvider mUiConstantsProvider;
    @Inject
    @Named("mobileDataTimer")
    SimpleRepeatedTimer mMobileDataTimer;
    @Inject
    RestartWrapper mRestartWrapper;

    @BindView(R.id.debug_start_count)
    EditText mStartCountEditText;

    @BindView(R.id.debug_memory_details_toggle)
    Button mDebugMemoryDetailsToggleButton;

    @BindView(R.id.debug_video_info_toggle)
    Button mDebugVideoInfoToggleButton;

    @BindView(R.id.debug_dont_display_rate_dialog_toggle)
    Button mDontDisplayRateToggleButton;

    @BindView(R.id.debug_resources_info_toggle)
    Button mDebugResourcesInfoToggleButton;

    /**
     * Holds the DRM call subscriptions so onDestroy can cancel any that are still running.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills every @Inject field; this must happen before onResume, which reads
        // mAppPreferences.
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        setContentView(R.layout.activity_debug);
        // Binding looks views up in the inflated layout, so it must follow setContentView; it also
        // wires the @OnClick handlers below.
        ButterKnife.bind(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onResume() {
        super.onResume();

        // Done in onResume rather than onCreate so the screen also refreshes after recreate() or
        // when the user comes back to it.
        mStartCountEditText.setText(String.valueOf(mAppPreferences.getStartCount()));
        updateDontDisplayRateDialogButton();
        updateDisplayResourcesInfoButton();
        updateDisplayMemoryDetailsButton();
        updateDisplayVideoInfoButton();
    }

    /**
     * Produces a label such as "Display resources info: true"; the three update methods below
     * follow the same pattern.
     */
    @SuppressLint("SetTextI18n")
    private void updateDisplayResourcesInfoButton() {
        mDebugResourcesInfoToggleButton.setText("Display resources info: " + mAppPreferences.isDisplayResourcesInfo());
    }

    @SuppressLint("SetTextI18n")
    private void updateDisplayMemoryDetailsButton() {
        mDebugMemoryDetailsToggleButton.setText("Display memory details: " + mAppPreferences.isDisplayMemoryDetails());
    }

    @SuppressLint("SetTextI18n")
    private void updateDisplayVideoInfoButton() {
        mDebugVideoInfoToggleButton.setText("Display video info: " + mAppPreferences.isDisplayVideoInfo());
    }

    @SuppressLint("SetTextI18n")
    private void updateDontDisplayRateDialogButton() {
        mDontDisplayRateToggleButton.setText("Don't display rate dialog: " + mAppPreferences.isNeverRate());
    }

    @Override
    protected void onDestroy() {
        // clear() unsubscribes pending DRM calls, so their callbacks do not try to show dialogs on
        // a destroyed activity.
        mSubscriptions.clear();
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_restart_btn)
    public void onRestartClicked() {
        mRestartWrapper.restart();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_reset_start_count_btn)
    public void onResetStartCountClicked() {
        // recreate() reruns onCreate and onResume, so the edit field then shows 0.
        mAppPreferences.setStartCount(0);
        recreate();
    }

    public void displayDoneToast() {
        mToastFactory.make("Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Success callback for DRM registration; the dialog body is the emitted value's toString().
     */
    public void displaySuccessDialog(Object data) {
        SimpleAlertDialog successDialog = new SimpleAlertDialog();
        successDialog.setUp("Success", data.toString());
        successDialog.show(getSupportFragmentManager(), SUCCESS_DIALOG_TAG);
    }

    public void displayErrorDialog(Throwable throwable) {
        // The dialog shows the exception message, a blank line, and then the full stack trace.
        String errorMsg = throwable.getMessage() + "\n\n" + Log.getStackTraceString(throwable);

        SimpleAlertDialog alert = new SimpleAlertDialog();
        alert.setUp("Error", errorMsg);

        alert.show(getSupportFragmentManager(), ERROR_DIALOG_TAG);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_simulate_mobile_data)
    public void onSimulateMobileDataClicked() {
        // Only sets the provider's flag; the toast confirms the click and reports nothing more.
        mNetInfoProvider.setOnMobileData(true);
        displayDoneToast();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_set_short_mobile_data_warning_interval)
    public void onSetShortMobileDataWarningIntervalClicked() {
        // Sets both the provider's short-constants flag and the interval of the already injected
        // timer, so the timer uses the short interval too.
        mUiConstantsProvider.setShort(true);
        mMobileDataTimer.setIntervalMillis(UiConstants.MOBILE_DATA_WARNING_INTERVAL_MS_SHORT);
        displayDoneToast();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_save_start_count_btn)
    public void onSaveStartCountClicked() {
        try {
            // parseInt throws for empty, non-numeric or out-of-int-range text such as "abc" or
            // "3000000000". In that case nothing is saved and the screen is not recreated.
            // Negative input such as "-5" parses and is stored.
            int startCount = Integer.parseInt(mStartCountEditText.getText().toString());
            mAppPreferences.setStartCount(startCount);

            recreate();
        } catch (NumberFormatException e) {
            mToastFactory.make("Invalid value", Toast.LENGTH_SHORT).show();
            Timber.e("Invalid number format ", e);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_show_rate_dialog_on_next_start)
    public void onShowRateDialogOnNextStartClicked() {
        // Sets the count to the rate-message threshold and clears the never-rate flag; recreate()
        // then shows the new count and label.
        mAppPreferences.setStartCount(UiConstants.STARTS_TO_RATE_MSG);
        mAppPreferences.setNeverRate(false);

        recreate();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_delete_cache_btn)
    public void onDeleteCacheClicked() {
        // The "Done" toast follows the deletion without checking its outcome; the two handlers
        // below do the same for their directories.
        Util.deleteDirectoryTree(mCacheDir);
        displayDoneToast();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_delete_http_cache_btn)
    public void onDeleteHttpCacheClicked() {
        Util.deleteDirectoryTree(mHttpCacheDir);
        displayDoneToast();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_delete_picasso_cache_btn)
    public void onDeletePicassoCacheClicked() {
        Util.deleteDirectoryTree(mPicassoCacheDir);
        displayDoneToast();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_register_drm_btn)
    public void onRegisterToDrmClicked() {
        // Util.applySchedulers sets the threads for the call. The emitted value goes to
        // displaySuccessDialog, and any error goes to displayErrorDialog.
        Subscription s = mApi.registerForDrm(BuildConfig.DRM_TYPE)
                .compose(Util.applySchedulers())
                .subscribe(
                        this::displaySuccessDialog,
                        this::displayErrorDialog);
        mSubscriptions.add(s);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_unregister_drm_btn)
    public void onUnregisterFromDrmClicked() {
        // The emitted value is ignored; success shows only a toast.
        Subscription s = mApi.unregisterFromDrm()
                .compose(Util.applySchedulers())
                .subscribe(
                        unregistered -> displayDoneToast(),
                        this::displayErrorDialog);
        mSubscriptions.add(s);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_resources_info_toggle)
    public void onDebugResourcesInfoToggleClicked() {
        // Flips the stored flag (for example false to true) and refreshes the label to match; the
        // three toggles below work the same way.
        mAppPreferences.setDisplayResourcesInfo(
                !mAppPreferences.isDisplayResourcesInfo());
        updateDisplayResourcesInfoButton();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_video_info_toggle)
    public void onDebugVideoInfoToggleClicked() {
        mAppPreferences.setDisplayVideoInfo(
                !mAppPreferences.isDisplayVideoInfo());
        updateDisplayVideoInfoButton();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_memory_details_toggle)
    public void onDebugMemoryDetailsToggleClicked() {
        mAppPreferences.setDisplayMemoryDetails(
                !mAppPreferences.isDisplayMemoryDetails());
        updateDisplayMemoryDetailsButton();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.debug_dont_display_rate_dialog_toggle)
    public void onDontDisplayRateDialogToggleClicked() {
        mAppPreferences.setNeverRate(
                !mAppPreferences.isNeverRate());
        updateDontDisplayRateDialogButton();
    }
}
