/*
 * Shows a small confirmation dialog for playing either a live channel or a time-shifted programme.
 * Each newInstance overload stores one of the two Parcelable models in the arguments Bundle,
 * onCreate reads both keys back into fields, and onCreateView builds the message and buttons from
 * whichever model is present. The positive button posts a PlayLiveEvent or PlayTimeShiftEvent on
 * the shared bus and closes the dialog. With neither model, the dialog only shows an error and
 * closes.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.BusProvider;
import cz.garrolix.android.event.PlayLiveEvent;
import cz.garrolix.android.event.PlayTimeShiftEvent;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.TimeShift;

public class ShareDialogFragment extends DialogFragment{

    public static final String TAG = ShareDialogFragment.class.getSimpleName();

    private Channel mChannel;
    private TimeShift mTimeShift;

    /**
     * Only the time-shift key is set, so onCreate later reads null for the channel key.
     */
    public static ShareDialogFragment newInstance(TimeShift timeShift) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("SHARE_DIALOG_TS", timeShift);
        dialog.setArguments(args);
        return dialog;
    }

    public static ShareDialogFragment newInstance(Channel channel) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("SHARE_DIALOG_CHANNEL", channel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys are read whichever factory was used. A missing key yields null, and when both
        // are null onCreateView takes the error branch.
        Bundle args = getArguments();
        if (args != null) {
            mChannel = args.getParcelable("SHARE_DIALOG_CHANNEL");
            mTimeShift = args.getParcelable("SHARE_DIALOG_TS");
        }

        setCancelable(true);
        // Keeps this fragment instance, with its fields, across configuration changes instead of
        // recreating it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_dialog_mobile_data, container);
        // getDialog() is non-null only when the fragment is shown as a dialog.
        // requestWindowFeature must be called before the dialog's content is set, which is why it
        // runs here during view creation.
        final Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final TextView message = (TextView)v.findViewById(R.id.message);
        final Button negativeButton = (Button)v.findViewById(R.id.negative);
        final Button positiveButton = (Button)v.findViewById(R.id.positive);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        if (mChannel == null && mTimeShift == null) {
            message.setText(getString(R.string.err_cannot_play));
            positiveButton.setText(getString(R.string.dialog_ok));
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            String txt;
            // A channel wins over a time shift if both are present. A time shift without an EPG
            // event shows the generic share text.
            if (mChannel != null) {
                txt = mChannel.title;
            } else if (mTimeShift != null && mTimeShift.getEventEpg() != null) {
                txt = mTimeShift.getEventEpg().title;
            } else {
                txt = getString(R.string.share_dialog_text);
            }
            message.setText(txt);

            positiveButton.setText(getString(R.string.play));
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at click time in the same order as the message, so the posted event
                    // matches the title shown.
                    if (mChannel != null) {
                        BusProvider.getInstance().post(new PlayLiveEvent(mChannel));
                    } else if (mTimeShift != null) {
                        BusProvider.getInstance().post(new PlayTimeShiftEvent(mTimeShift.getEventEpg()));
                    }
                    dialog.dismiss();
                }
            });
        }

        return v;
    }
}
