/*
 * Shows a dialog that asks for a PIN and, once the PIN unlocks, posts a SchedulePlayEvent that
 * carries the playback handed to newInstance. The playback travels through the argument bundle:
 * newInstance stores it, and onCreate injects the dependencies and reads it back. onCreateView
 * wires the two buttons. The positive button calls mPinLockUtil.unlock, whose success and error
 * callbacks dismiss the dialog, show messages or set a field error. Each unlock subscription is
 * held in mSubscriptions until onDestroyView clears it.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.SchedulePlayEvent;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class PinDialogFragment extends DialogFragment {
    /**
     * Bundle key that newInstance writes the playback under and onCreate reads it back from.
     */
    private static final String PLAYBACK = "playback";

    @Inject ApiCalls mApi;
    @Inject MainThreadBus mBus;
    @Inject PinLockUtil mPinLockUtil;
    @Inject ToastFactory mToastFactory;

    /**
     * clear() in onDestroyView unsubscribes pending unlocks but leaves the container usable for a
     * later view, unlike unsubscribe().
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    EditText mPin;

    /**
     * Stays null when no arguments were set, and is then passed as null into the
     * SchedulePlayEvent.
     */
    MediaPlayback mPlaybackToSchedule;

    public static final String TAG = PinDialogFragment.class.getSimpleName();

    public static PinDialogFragment newInstance(MediaPlayback playbackToSchedule) {
        PinDialogFragment fragment = new PinDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(PLAYBACK, playbackToSchedule);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate means the fields are set before any later lifecycle
        // callback can use them.
        ComponentUtil.getApplicationComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPlaybackToSchedule = args.getParcelable(PLAYBACK);
        }
        setCancelable(true);
        // A retained instance keeps mPlaybackToSchedule and mSubscriptions across configuration
        // changes, so they are not re-read or lost.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_pin, container);
        final Dialog dialog = getDialog();
        dialog.setTitle(R.string.dialog_pin_title);

        mPin = view.findViewById(R.id.pin);
        mPin.requestFocus();

        final Button negativeButton = view.findViewById(R.id.negative);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final Button positiveButton = view.findViewById(R.id.positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pinInput = String.valueOf(mPin.getText());
                // Empty input never reaches unlock; it only marks the field with an error and
                // leaves the dialog open.
                if (!pinInput.isEmpty()) {
                    Subscription subscription = mPinLockUtil.unlock(pinInput,
                            () -> {
                                Timber.d("Ok, playing");
                                dialog.dismiss();
                                mToastFactory.make(R.string.pin_unlock_success, Toast.LENGTH_LONG)
                                        .show();
                                mBus.post(new SchedulePlayEvent(mPlaybackToSchedule));
                            },
                            throwable -> {
                                // The API reports the PIN failure reason in the error message
                                if (throwable instanceof ErrorResponseException) {
                                    String error = throwable.getMessage();
                                    // Cases are chosen by exact message text: "bad pin" keeps the
                                    // dialog open for a retry, "no pin" and "over limit" close it
                                    // with a message, and any other text is shown as-is with the
                                    // dialog still open.
                                    if ("bad pin".equals(error)) {
                                        mPin.setError(getString(R.string.wrong_pin));
                                    } else if ("no pin".equals(error)) {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), R.string.msg_no_pin,
                                                Toast.LENGTH_LONG).show();
                                    } else if ("over limit".equals(error)) {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), R.string.msg_over_limit_pin,
                                                Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG)
                                                .show();
                                    }
                                } else {
                                    // Failures that are not API error responses are only logged,
                                    // and the dialog closes without telling the user.
                                    Timber.d(throwable, "Error");
                                    dialog.dismiss();
                                }
                            });
                    // Kept so that onDestroyView can cancel an unlock that is still pending when
                    // the view goes away.
                    mSubscriptions.add(subscription);
                } else {
                    mPin.setError(getResources().getString(R.string.error_pin_short));
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        mSubscriptions.clear();
        // For a retained dialog, clearing the dismiss message stops its destruction during a
        // configuration change from dismissing the retained fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
