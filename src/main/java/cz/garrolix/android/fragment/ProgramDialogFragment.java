/*
 * Shows a dialog with the details of one program: its title in a toolbar, its description, a play
 * button for past programs that have an archive, a reminder toggle for future programs, and
 * checkboxes that create or delete a single recording or a series rule through the API.
 * newInstance puts the program and a flag into arguments, and onCreate reads them back.
 * onCreateView binds the views and calls init, which reads the shared PVR from Data and sets
 * visibility, checked states and listeners. init runs again on every PvrParsedEvent, which the
 * fragment receives only between onResume and onPause. Successful API calls start Util.updatePvr,
 * and all subscriptions are cleared when the view is destroyed.
 */
package cz.garrolix.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.CreateRuleMsgEvent;
import cz.garrolix.android.event.PlayTimeShiftEvent;
import cz.garrolix.android.event.PvrParsedEvent;
import cz.garrolix.android.event.RecordMsgEvent;
import cz.garrolix.android.ui.TextViewEx;
import cz.garrolix.android.util.NotificationUtils;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ProgramDialogFragment extends DialogFragment {

    public static final String TAG = ProgramDialogFragment.class.getSimpleName();
    private static final String PROGRAM = "program";
    private static final String NEW_EPG_FRAGMENT = "new_epg_fragment";

    /**
     * Stores the program as a Parcelable and the flag in the arguments bundle, so both survive
     * when the framework recreates the fragment. A true newEpgFragment stops the play button from
     * toggling MainActivity's EPG fragment.
     */
    public static ProgramDialogFragment newInstance(Program program, boolean newEpgFragment) {
        ProgramDialogFragment fragment = new ProgramDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(PROGRAM, program);
        args.putBoolean(NEW_EPG_FRAGMENT, newEpgFragment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance with newEpgFragment false, so pressing play also toggles the EPG
     * fragment's visibility.
     */
    public static ProgramDialogFragment newInstance(Program program) {
        return newInstance(program, false);
    }

    /**
     * Holds the API call and PVR update subscriptions started by the record checkboxes. clear() in
     * onDestroyView unsubscribes them but leaves the composite open, so a retained instance can
     * add new ones after its view is rebuilt.
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Inject ApiCalls mApi;
    @Inject MainThreadBus mBus;

    Program mProgram;
    private boolean mNewEpgFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mApi and mBus are set before any later
        // lifecycle callback uses them.
        ComponentUtil.getApplicationComponent(this).inject(this);
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // mProgram stays null when no arguments were set; both newInstance methods always set
        // them.
        if (args != null) {
            mProgram = args.getParcelable(PROGRAM);
            mNewEpgFragment = args.getBoolean(NEW_EPG_FRAGMENT);
        }

        setCancelable(true);

        // The retained instance keeps mProgram, the flag and the composite across configuration
        // changes, while the views are bound again in each onCreateView.
        setRetainInstance(true);
    }

    private ImageButton playButton;

    @Override
    public void onResume() {
        super.onResume();
        // Bus events reach onPvrParsed only while the dialog is resumed; the first init comes from
        // onCreateView instead.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops callbacks of pending calls from changing checkboxes that belong to a
        // view being destroyed.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    private Runnable refreshPlayButtonRunnable = new Runnable() {
        // Each run reposts itself on the play button a minute later, so a program that starts
        // while the dialog is open gains its play button. Example: the dialog opens at 19:59:30
        // for a program starting at 20:00; the first run hides the button and the run at 20:00:30
        // shows it.
        @Override
        public void run() {
            // only past programs and if there is also archive available
            if (mProgram.startTime.isBefore(Data.getInstance().getNow()) && mProgram.availability != Program.Availability.NONE) {
                playButton.setVisibility(View.VISIBLE);

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first; then the EPG fragment may be toggled, and
                        // last the PlayTimeShiftEvent is posted for the program.
                        getDialog().dismiss();

                        // close EPG fragment
                        Activity activity = getActivity();

                        if (activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            // The EPG fragment is toggled only when the dialog did not come from
                            // the new EPG fragment and the host is a MainActivity.
                            if (!mNewEpgFragment) {
                                // close whole fragment
                                mainActivity.toggleEpgFragmentVisibility();
                            }
                        }

                        // get channel corresponding to the program
                        Data.getInstance().getChannel(mProgram);

                        // post message to bus
                        mBus.post(new PlayTimeShiftEvent(mProgram));
                    }
                });
            }
            else {
                playButton.setVisibility(View.GONE);
            }

            // refresh play button every minute
            playButton.postDelayed(this, 60000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_program, container);

        toolbar = (Toolbar) view.findViewById(R.id.program_toolbar);
        textView = (TextViewEx) view.findViewById(R.id.program_description);
        playButton = (ImageButton) view.findViewById(R.id.button_play);
        recordCheckBox = (CheckBox) view.findViewById(R.id.record);
        recordSerialCheckBox = (CheckBox) view.findViewById(R.id.record_serial);

        scheduleButton = (ImageButton) view.findViewById(R.id.button_schedule);
        // Toggles the reminder: if none is scheduled, one is created and a toast shows the planned
        // text plus the title; otherwise it is cancelled. Either way the icon is refreshed
        // afterwards.
        scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgram != null) {
                    if (!NotificationUtils.isNotificationScheduled(getActivity(), mProgram)) {
                        NotificationUtils.createScheduledNotification(getActivity(), mProgram);
                        Toast.makeText(getActivity().getApplicationContext(), getActivity() .getString(R.string.notification_planned) + mProgram.title, Toast.LENGTH_LONG).show();
                    } else {
                        NotificationUtils.cancelScheduledAlarm(getActivity(), mProgram);
                    }

                    setScheduleButtonState(mProgram);
                }
            }
        });

        // Queues the first play button check instead of running it at once; from then on the
        // runnable keeps itself going.
        playButton.post(refreshPlayButtonRunnable);

        final Dialog dialog = getDialog();

        toolbar.setTitle(mProgram.title);
        toolbar.inflateMenu(R.menu.program_detail);
        // Only the cancel item is handled, by dismissing the dialog; any other item returns false
        // and is not consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_cancel:
                        dialog.dismiss();
                        return true;
                }
                return false;
            }
        });

        textView.setText(mProgram.description, true);

        // init must run after every view field is bound, because it changes the checkboxes and the
        // schedule button.
        init();

        return view;
    }

    /**
     * The plain alarm icon means a reminder is scheduled for the program; the alarm-add icon means
     * none is.
     */
    private void setScheduleButtonState(Program program) {
        if (NotificationUtils.isNotificationScheduled(getActivity(), program)) {
            scheduleButton.setImageResource(R.drawable.ic_alarm_grey600_24dp);
        } else {
            scheduleButton.setImageResource(R.drawable.ic_alarm_add_grey600_24dp);
        }
    }

    /**
     * Bound in onCreateView and read by init and its listeners.
     */
    CheckBox recordCheckBox;
    CheckBox recordSerialCheckBox;
    private TextViewEx textView;
    private Toolbar toolbar;
    private ImageButton scheduleButton;

    /**
     * Does nothing until Data holds a PVR, so the record and schedule controls keep their layout
     * defaults until a later PvrParsedEvent calls init again. Each call replaces the click
     * listeners, so repeated calls do not stack them.
     */
    private void init() {
        Pvr pvr = Data.getInstance().getPvr();
        if (pvr != null) {

            setScheduleButtonState(mProgram);

            if (mProgram.availability == Program.Availability.NONE) {
                // program not available - don't show Record buttons
                recordCheckBox.setVisibility(View.GONE);
                recordSerialCheckBox.setVisibility(View.GONE);
                scheduleButton.setVisibility(View.GONE);
            }
            else {
                // Reminders are offered only for programs that have not started yet.
                if (mProgram.startTime.isAfter(Data.getInstance().getNow())) {
                    scheduleButton.setVisibility(View.VISIBLE);
                } else {
                    scheduleButton.setVisibility(View.GONE);
                }

                recordCheckBox.setVisibility(View.VISIBLE);
                recordSerialCheckBox.setVisibility(View.VISIBLE);

                // set checked status
                recordCheckBox.setChecked(pvr.isRecorded(mProgram));
                // The series checkbox shows whether the PVR has an enabled rule for this program.
                recordSerialCheckBox.setChecked(pvr.isRuleEnabled(mProgram));

                // set on click listener
                recordCheckBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The checkbox has already toggled when onClick runs, so checked means the
                        // user asked to record. On success a PVR update is started; on failure the
                        // box is reverted, and only an ErrorResponseException's message is posted
                        // as a RecordMsgEvent, while other errors are only logged.
                        if (recordCheckBox.isChecked()) {
                            // call create-record and update the PVR
                            Subscription subscription = mApi.recordEvent(mProgram.eventId)
                                    .compose(Util.applySchedulers())
                                    .subscribe(record -> mSubscriptions.add(Util.updatePvr(mApi, mBus)),
                                            throwable -> {
                                                Timber.w(throwable, "cannot record event");
                                                recordCheckBox.setChecked(false);

                                                if (throwable instanceof ErrorResponseException) {
                                                    mBus.post(new RecordMsgEvent(throwable.getMessage()));
                                                }
                                            });
                            mSubscriptions.add(subscription);
                        }
                        else {
                            // call delete-record and update the PVR
                            String recordId = pvr.getRecordId(mProgram);
                            // Without a record ID in the PVR no call is made, and the box stays
                            // unchecked.
                            if (recordId != null) {
                                Subscription subscription = mApi.deleteRecord(recordId)
                                        .compose(Util.applySchedulers())
                                        .subscribe(result -> mSubscriptions.add(Util.updatePvr(mApi, mBus)),
                                                throwable -> {
                                                    Timber.w(throwable, "cannot delete record");
                                                    // Deleting failed, so the box goes back to checked
                                                    // to match the unchanged recording.
                                                    recordCheckBox.setChecked(true);
                                                });
                                mSubscriptions.add(subscription);
                            }
                        }
                    }
                });


                // With no rule the series checkbox is hidden again, even though it was made
                // visible above.
                if (mProgram.rule == null) {
                    // serial recording is not supported - don't show Record serial button
                    recordSerialCheckBox.setVisibility(View.GONE);
                }
                else {
                    // show Record serial button
                    recordSerialCheckBox.setVisibility(View.VISIBLE);

                    // set on click listener
                    recordSerialCheckBox.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same flow as the single record box: create the rule when checked,
                            // update the PVR on success, and on failure uncheck the box and post
                            // only an ErrorResponseException's message as a CreateRuleMsgEvent.
                            if (recordSerialCheckBox.isChecked()) {
                                // call create-rule and update the PVR
                                Subscription subscription = mApi.createRule(mProgram.eventId)
                                        .compose(Util.applySchedulers())
                                        .subscribe(rule -> mSubscriptions.add(Util.updatePvr(mApi, mBus)),
                                                throwable -> {
                                                    Timber.w(throwable, "cannot create rule");
                                                    recordSerialCheckBox.setChecked(false);

                                                    if (throwable instanceof ErrorResponseException) {
                                                        mBus.post(new CreateRuleMsgEvent(throwable.getMessage()));
                                                    }
                                                });
                                mSubscriptions.add(subscription);
                            }
                            else {
                                // call delete-rule (with rule ID) and update the PVR
                                String ruleId = pvr.getRuleId(mProgram);
                                // With no rule ID no delete call is made, and the box stays
                                // unchecked.
                                if (ruleId != null) {
                                    Subscription subscription = mApi.deleteRule(ruleId)
                                            .compose(Util.applySchedulers())
                                            .subscribe(result -> mSubscriptions.add(Util.updatePvr(mApi, mBus)),
                                                    throwable -> {
                                                        Timber.w(throwable, "cannot delete rule");
                                                        recordSerialCheckBox.setChecked(true);
                                                    });
                                    mSubscriptions.add(subscription);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs init again so that checked states and visibility follow the newly parsed PVR.
     */
    @Subscribe
    public void onPvrParsed(PvrParsedEvent event) {
        Timber.d("onPvrParsed init");

        init();
    }
}
