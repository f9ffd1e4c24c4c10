/*
 * Shows a dialog with the locked-channel demo message and one OK button.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import cz.garrolix.android.R;

/**
 * Tells a demo user that the locked channel they tapped is not part of the demo.
 */
public class DemoDialogFragment extends DialogFragment {

    /**
     * Tag for adding this dialog to a FragmentManager and finding it there again.
     */
    public static final String TAG = "demo_dialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null click listener leaves the OK button with its default behaviour of dismissing the
        // dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.demo_channel_locked)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
