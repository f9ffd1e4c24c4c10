/*
 * Shows a cancelable dialog that warns about playback over mobile data. On confirmation it either
 * re-posts a stored playback event on the bus with mobile data allowed, or calls a confirm
 * listener. The event travels through the fragment arguments from newInstance to onCreate. The bus
 * and timer are injected in onActivityCreated, which comes after onCreateView; this works because
 * the button handlers read those fields only when clicked.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.PlaybackEvent;
import cz.garrolix.android.util.SimpleRepeatedTimer;

import javax.inject.Inject;
import javax.inject.Named;

public class MobileDataDialogFragment extends DialogFragment {

    public static final String TAG = MobileDataDialogFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the event and onCreate reads it back.
     */
    private static final String EVENT = "event";

    public interface OkClickListener {
        void onOkClicked();
    }

    @Inject
    MainThreadBus mBus;

    @Inject
    @Named("mobileDataTimer")
    SimpleRepeatedTimer mMobileDataTimer;

    /**
     * Null when the fragment was built without arguments or with a null event; confirmation then
     * falls through to mOkClickListener.
     */
    private PlaybackEvent mEventToSchedule;
    private OkClickListener mOkClickListener;

    public static MobileDataDialogFragment newInstance(PlaybackEvent eventToSchedule) {
        MobileDataDialogFragment fragment = new MobileDataDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(EVENT, eventToSchedule);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null) {
            mEventToSchedule = args.getParcelable(EVENT);
        }
        // A back press cancels the dialog without posting the event or calling the listener.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_mobile_data, container);

        final Dialog dialog = getDialog();
        dialog.setTitle(getString(R.string.dialog_data_title));

        TextView warningText = (TextView) view.findViewById(R.id.message);
        warningText.setText(getString(R.string.mobile_data_warning) + "\n\n" + getString(R.string.mobile_data_warning_note));

        Button negativeButton = (Button) view.findViewById(R.id.negative);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button positiveButton = (Button) view.findViewById(R.id.positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is reset on every confirmation, before either branch, so it restarts
                // even when neither an event nor a listener is set.
                mMobileDataTimer.reset();
                if (mEventToSchedule != null) {
                    // re-post the pending playback event, now allowed on mobile data
                    mEventToSchedule.isMobileDataOk = true;
                    mBus.post(mEventToSchedule);
                } else if (mOkClickListener != null) {
                    mOkClickListener.onOkClicked();
                }
                dialog.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ComponentUtil.getActivityNativeSubcomponent(getActivity()).inject(this);
    }

    /**
     * Listener called on confirmation when no playback event is scheduled.
     */
    public void setOnOkClickListener(OkClickListener okClickListener) {
        // Held only in this field, not in the arguments, so a fragment recreated by the system has
        // no listener until this is called again.
        mOkClickListener = okClickListener;
    }
}
