/*
 * Dialog saying playback is unavailable, with a service page address built from the main_url
 * resource. OK opens that page through WebPageOpenUiHelper, Cancel only dismisses, and every pause
 * of the fragment posts a UserLogoutEvent on the bus. Injection runs first in onCreateDialog,
 * before getServiceUrl reads mResources for the message.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.UserLogoutEvent;
import cz.garrolix.android.util.WebPageOpenUiHelper;

import javax.inject.Inject;

public class NotAllowedDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {

    public static final String TAG = "not_allowed_dialog";
    private static final String SERVICE_URL_PATH = "service";

    @Inject Resources mResources;
    @Inject WebPageOpenUiHelper mWebPageOpenUiHelper;
    @Inject MainThreadBus mBus;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ComponentUtil.getApplicationComponent(this).inject(this);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.playback_unavailable_title)
                .setMessage(getString(R.string.playback_unavailable_text, getServiceUrl()))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button has this listener, so every call here comes from OK.
        mWebPageOpenUiHelper.openWebPage(getServiceUrl(), this);
    }

    @NonNull
    private String getServiceUrl() {
        // Plain concatenation: main_url must already end with any separator the path needs.
        return mResources.getString(R.string.main_url) + SERVICE_URL_PATH;
    }

    @Override
    public void onPause() {
        // Runs on every pause, whichever button closed the dialog or if the screen is left, so the
        // logout event is posted in each case.
        mBus.post(new UserLogoutEvent());
        super.onPause();
    }
}
