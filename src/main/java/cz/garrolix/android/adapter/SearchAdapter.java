/*
 * Shows search results as an expandable list. Each Program is one group row with its title,
 * channel, start time and duration, and each group has exactly one child row with play, record and
 * series-rule controls plus the description. Results arrive through setData, and getGroupCount and
 * both view methods index the same mPrograms list by group position. The controls call ApiCalls
 * through RxJava with Util.applySchedulers. On success they start Util.updatePvr to refresh the
 * recording state; on failure the checkbox is set back, and for ErrorResponseException a message
 * event is posted on the MainThreadBus. All subscriptions collect in mSubscriptions, so
 * cancelSubscriptions can drop them together.
 */
package cz.garrolix.android.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.MyActivityScope;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.CreateRuleMsgEvent;
import cz.garrolix.android.event.PlayTimeShiftEvent;
import cz.garrolix.android.event.RecordMsgEvent;
import cz.garrolix.android.ui.TextViewEx;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
public class SearchAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's list itself after setData, not a copy; clearData empties it in place.
     */
    private List<Program> mPrograms;
    /**
     * Holds every API call and PVR refresh started from the child rows until cancelSubscriptions
     * clears them.
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    @NonNull private final LayoutInflater mLayoutInflater;
    @NonNull final ApiCalls mApi;
    @NonNull final MainThreadBus mBus;

    @Inject
    public SearchAdapter(@NonNull ApiCalls api, @NonNull LayoutInflater layoutInflater,
                         @NonNull MainThreadBus bus) {
        super();
        mApi = api;
        mLayoutInflater = layoutInflater;
        mBus = bus;
        // Starts empty, so getGroupCount returns 0 until setData is called.
        mPrograms = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return mPrograms.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every program has exactly one child, the detail row built by getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are simply positions, and with stable ids off the list does not rely on them across
        // data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // View-holder pattern: the child views are found once, when a row is inflated, and kept in
        // the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.pvr_group_row, parent, false);
            GroupHolder holder = new GroupHolder();
            holder.title = (TextView) convertView
                .findViewById(R.id.pvr_group_title);
            holder.detail = (TextView) convertView
                .findViewById(R.id.pvr_group_detail);
            holder.groupIndicator = (ImageView) convertView.findViewById(R.id.pvr_group_indicator);
            convertView.setTag(holder);
        }
        GroupHolder holder = (GroupHolder) convertView.getTag();
        Program program = mPrograms.get(groupPosition);
        holder.title.setText(program.title);
        // If Data does not know the channel, the raw channelId is shown in place of the title.
        Channel channel = Data.getInstance().getChannelById(program.channelId);
        // The detail reads channel | start | duration. The start uses the Joda pattern day.month.
        // hour:minute, and the duration is multiplied by 60 before formatting, so a duration of 90
        // is passed on as 5400.
        holder.detail.setText((channel != null ? Data.getInstance().getChannelById(program.channelId).title :
                program.channelId) + " | " + program.startTime.toString("dd.MM. HH:mm") +
                " | " + Util.getHumanReadableDuration(program.duration * 60));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.program_row, parent, false);
            ChildHolder holder = new ChildHolder();
            holder.play = (Button) convertView.findViewById(R.id.program_play);
            holder.record = (AppCompatCheckBox) convertView
                .findViewById(R.id.program_record);
            holder.recordSerial = (AppCompatCheckBox) convertView
                .findViewById(R.id.program_record_serial);
            holder.description = (TextViewEx) convertView.findViewById(R.id.program_description);
            convertView.setTag(holder);
        }

        final ChildHolder holder = (ChildHolder) convertView.getTag();
        final Program program = mPrograms.get(groupPosition);
        Data.getInstance().getChannelById(program.channelId);
        DateTime now = Data.getInstance().getNow();
        // Play is offered only for a program whose start lies before Data's current time and whose
        // availability is not NONE. A program that starts after now keeps the button hidden.
        if (program.startTime.isBefore(now) && program.availability != Program.Availability.NONE) {
            holder.play.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so a recycled row acts on the program at this
            // position and not on the one it showed before.
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBus.post(new PlayTimeShiftEvent(program));
                }
            });
        } else {
            holder.play.setVisibility(View.GONE);
        }
        // pvr is read once per bind, and the rule click handler below looks up rule ids in this
        // snapshot; the record handler reads the current pvr when unchecked.
        final Pvr pvr = Data.getInstance().getPvr();
        // With no availability, both checkboxes are disabled and the record box is forced
        // unchecked, whatever the PVR says.
        if (program.availability == Program.Availability.NONE) {
            holder.recordSerial.setEnabled(false);
            holder.recordSerial.setVisibility(View.GONE);
            holder.record.setEnabled(false);
            holder.record.setChecked(false);
        } else {
            holder.recordSerial.setEnabled(true);
            holder.record.setEnabled(true);
            if (pvr != null) {
                // The checked state mirrors the bind-time PVR snapshot; without a snapshot the box
                // shows unchecked.
                holder.record.setChecked(pvr.isRecorded(program));
            } else {
                holder.record.setChecked(false);
            }
            holder.record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs, the checkbox has already toggled, so isChecked is
                    // the state the user asked for: checked sends a record request, unchecked
                    // deletes the recording.
                    if (holder.record.isChecked()) {
                        Subscription s = mApi.recordEvent(program.eventId)
                                .compose(Util.<Void>applySchedulers())
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void record) {
                                        mSubscriptions.add(Util.updatePvr(mApi, mBus));
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable t) {
                                        Timber.w(t, "cannot record event");
                                        // Undoing the toggle keeps the box in step with the
                                        // server. Only ErrorResponseException messages reach the
                                        // user, through RecordMsgEvent; other errors are only
                                        // logged.
                                        holder.record.setChecked(false);
                                        if (t instanceof ErrorResponseException) {
                                            mBus.post(new RecordMsgEvent(t.getMessage()));
                                        }
                                    }
                                });
                        mSubscriptions.add(s);
                    } else {
                        // Reads the latest PVR rather than the bind-time snapshot, so a recording
                        // created after this row was bound can still be found and deleted.
                        Pvr currentPvr = Data.getInstance().getPvr();
                        if (currentPvr != null) {
                            String recordId = currentPvr.getRecordId(program);
                            // With no record id for this program, no request is sent and the box
                            // stays unchecked.
                            if (recordId != null) {
                                Subscription s = mApi.deleteRecord(recordId)
                                        .compose(Util.<Void>applySchedulers())
                                        .subscribe(new Action1<Void>() {
                                            @Override
                                            public void call(Void record) {
                                                mSubscriptions.add(Util.updatePvr(mApi, mBus));
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable t) {
                                                Timber.w(t, "cannot delete record");
                                                holder.record.setChecked(true);
                                            }
                                        });
                                mSubscriptions.add(s);
                            }
                        } else {
                            // Without any PVR data the recording cannot be looked up, so the box
                            // is set back to checked.
                            holder.record.setChecked(true);
                        }
                    }
                }
            });
            // The series box appears only when the program has a non-empty rule and its
            // availability is PVR or PVR_ALLOWED. Any other case hides it below.
            if (program.rule != null && !program.rule.equals("") && (program.availability == Program.Availability.PVR || program.availability == Program.Availability.PVR_ALLOWED)) {
                holder.recordSerial.setVisibility(View.VISIBLE);
                if (pvr != null) {
                    holder.recordSerial.setChecked(pvr.isRuleEnabled(program));
                } else {
                    holder.recordSerial.setChecked(false);
                }
                holder.recordSerial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same toggle-then-act scheme as the record box: checked creates a rule
                        // for the event, and unchecked deletes the rule whose id is found in the
                        // bind-time snapshot.
                        if (holder.recordSerial.isChecked()) {
                            Subscription s = mApi.createRule(program.eventId)
                                    .compose(Util.<Void>applySchedulers())
                                    .subscribe(new Action1<Void>() {
                                        @Override
                                        public void call(Void rule) {
                                            mSubscriptions.add(Util.updatePvr(mApi, mBus));
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable t) {
                                            Timber.w(t, "cannot create rule");
                                            // On failure the box is set back to unchecked. Only
                                            // ErrorResponseException messages are shown, through
                                            // CreateRuleMsgEvent.
                                            holder.recordSerial.setChecked(false);
                                            if (t instanceof ErrorResponseException) {
                                                mBus.post(new CreateRuleMsgEvent(t.getMessage()));
                                            }
                                        }
                                    });
                            mSubscriptions.add(s);
                        } else {
                            if (pvr != null) {
                                String ruleId = pvr.getRuleId(program);
                                if (ruleId != null) {
                                    Subscription s = mApi.deleteRule(ruleId)
                                            .compose(Util.<Void>applySchedulers())
                                            .subscribe(new Action1<Void>() {
                                                @Override
                                                public void call(Void rule) {
                                                    mSubscriptions.add(Util.updatePvr(mApi, mBus));
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable t) {
                                                    Timber.w(t, "cannot delete rule");
                                                    holder.recordSerial.setChecked(true);
                                                }
                                            });
                                    mSubscriptions.add(s);
                                }
                            } else {
                                // With no snapshot there is no rule id to delete, so the box
                                // reverts to checked.
                                holder.recordSerial.setChecked(true);
                            }
                        }
                    }
                });
            } else {
                holder.recordSerial.setVisibility(View.GONE);
            }
        }
        // Null and empty descriptions both hide the text view, so a recycled row never shows the
        // previous program's description.
        if (program.description != null && !program.description.equals("")) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(program.description, true);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; all interaction goes through their buttons and
        // checkboxes.
        return false;
    }

    /**
     * Sends no change notification; the list redraws with the new data only after
     * notifyDataSetChanged.
     */
    public void setData(List<Program> programs) {
        mPrograms = programs;
    }

    private static class GroupHolder {
        TextView title;
        TextView detail;
        ImageView groupIndicator;
    }

    static class ChildHolder {
        Button play;
        AppCompatCheckBox record;
        AppCompatCheckBox recordSerial;
        TextViewEx description;
    }

    /**
     * Empties the current list in place, which also empties the list last passed to setData, since
     * it is the same object.
     */
    public void clearData() {
        mPrograms.clear();
    }

    /**
     * CompositeSubscription.clear unsubscribes every held subscription but leaves the composite
     * usable, so later clicks can still add new ones.
     */
    public void cancelSubscriptions() {
        mSubscriptions.clear();
    }
}
