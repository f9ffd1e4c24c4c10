/*
 * Builds an OK/Cancel alert asking the user to confirm removing the paired device. OK posts a
 * ConfirmUnpairDialogConfirmedEvent on the main-thread bus for whichever subscriber performs the
 * removal, and both buttons then dismiss the dialog.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.ConfirmUnpairDialogConfirmedEvent;

import javax.inject.Inject;

/**
 * Shows dialog asking to confirm removing the paired device.
 */
public class ConfirmUnpairDialogFragment extends DialogFragment {

    @Inject
    MainThreadBus mBus;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection uses the application component and happens before the builder runs, so mBus is
        // set before any click can post.
        ComponentUtil.getApplicationComponent(this).inject(this);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.confirm_removing_device_title)
                .setMessage(R.string.confirm_removing_device_text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The event is posted before dismiss, so a subscriber receives it even though
                    // the dialog closes right after.
                    mBus.post(new ConfirmUnpairDialogConfirmedEvent());
                    dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismiss())
                .create();
    }
}
