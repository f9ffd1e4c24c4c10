/*
 * Shows a retained alert dialog with an optional title, a message and one OK button. Callers set
 * the title and text through setUp before showing the dialog. onCreateDialog reads them back from
 * the arguments bundle, and the OK button dismisses the dialog and then calls the listener.
 */
package cz.garrolix.android.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cz.garrolix.android.R;

public class SimpleAlertDialog extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private static final String TITLE_KEY = "title";
    private static final String TEXT_KEY = "text";
    /**
     * Held only in this field, not in the arguments, so it lasts only as long as this retained
     * instance.
     */
    private OnDismissListener mOnDismissListener = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setRetainInstance(true);
        Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        // The title is missing when setUp got a null or blank title, and the dialog is then built
        // without one.
        String title = arguments.getString(TITLE_KEY);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(arguments.getString(TEXT_KEY));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the OK button reaches the listener, so closing the dialog any other way
                // does not notify it.
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return builder.create();
    }

    public void setUp(String title, String text) {
        Bundle args = new Bundle();
        if (title != null && !title.trim().isEmpty()) {
            args.putString(TITLE_KEY, title);
        }
        args.putString(TEXT_KEY, text);
        setArguments(args);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            // Clearing the dismiss message stops the retained dialog from being dismissed when its
            // view is destroyed during a configuration change.
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
