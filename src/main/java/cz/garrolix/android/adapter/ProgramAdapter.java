/*
 * Feeds an expandable list of programs: each program is one group row with its title and start–end
 * time, and has exactly one child row with play, record and series-record controls plus a
 * description. Programs are appended with addItems and wiped with clear. setCurrentProgram marks
 * one group, which then shows a left line and a selected title. Child-row controls either post
 * events on the bus or call the API. Every request's subscription goes into one shared
 * CompositeSubscription, and after each successful change the PVR data is refreshed through
 * Util.updatePvr. cancelSubscriptions unsubscribes all pending calls at once.
 */
package cz.garrolix.android.adapter;

import android.content.Context;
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

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
public class ProgramAdapter extends BaseExpandableListAdapter {

    /**
     * Backing list in display order; group positions index into it directly, and it only grows
     * through addItems until clear.
     */
    private List<Program> mPrograms = new ArrayList<>();
    @NonNull final ApiCalls mApi;
    @NonNull private final LayoutInflater mLayoutInflater;
    @NonNull final MainThreadBus mBus;
    private Channel mChannel;
    /**
     * Index into mPrograms of the highlighted program; null after clear or before any
     * setCurrentProgram, and -1 if the given program was not in the list.
     */
    private Integer mCurrentProgramPosition;
    private Context mContext;

    /**
     * Collects every API and PVR-refresh subscription started from row click handlers so
     * cancelSubscriptions can stop them together; clear() on it unsubscribes them but leaves it
     * usable for new ones.
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Inject
    ProgramAdapter(@NonNull ApiCalls api, @NonNull LayoutInflater layoutInflater, @NonNull MainThreadBus bus) {
        mApi = api;
        mLayoutInflater = layoutInflater;
        mBus = bus;
    }

    /**
     * Cached child views of a group row, stored as the row's tag so a recycled row skips
     * findViewById.
     */
    static class GroupViewHolder {
        TextView title;
        TextView time;
        View leftLine;
        ImageView groupIndicator;
    }

    /**
     * Cached child views of a detail row, kept in the row's tag the same way as GroupViewHolder.
     */
    static class ChildViewHolder {
        AppCompatCheckBox record;
        Button play;
        AppCompatCheckBox recordSerial;
        TextViewEx description;

    }

    @Override
    public int getGroupCount() {
        return mPrograms.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every program has exactly one child, the detail row built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mPrograms.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object exists; getChildView reads the program from mPrograms by group position
        // instead.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id comes from the Program's hashCode, so with hasStableIds true the list view can
        // tie expansion state to the program rather than to the position. The empty-list branch
        // avoids calling get on an empty list.
        if (!mPrograms.isEmpty()) {
            return mPrograms.get(groupPosition).hashCode();
        } else {
            return groupPosition;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Adds the group position to the program hash so the child id differs from its group id;
        // for example, hash 500 at position 3 gives 503.
        return mPrograms.get(groupPosition).hashCode() + groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View row = convertView;
        final GroupViewHolder holder;

        // A null convertView means no recycled row is available, so the row is inflated and its
        // views cached; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            row = mLayoutInflater.inflate(R.layout.program_group_row, parent, false);
            holder = new GroupViewHolder();
            holder.title = (TextView) row.findViewById(R.id.program_group_title);
            holder.time = (TextView) row.findViewById(R.id.program_group_time);
            holder.leftLine = (View) row.findViewById(R.id.left_line);
            holder.groupIndicator = (ImageView) row.findViewById(R.id.program_group_indicator);
            row.setTag(holder);
        } else {
            holder = (GroupViewHolder) row.getTag();
        }

        // A recycled row may still carry the highlight from another position, so both branches set
        // the line and the selection explicitly. The Integer is unboxed for the comparison; with
        // position 2 marked, only group 2 shows the line.
        if (null != mCurrentProgramPosition) {
            holder.leftLine.setVisibility(mCurrentProgramPosition == groupPosition ? View.VISIBLE : View.GONE);
            holder.title.setSelected(mCurrentProgramPosition == groupPosition);
        } else {
            holder.title.setSelected(false);
            holder.leftLine.setVisibility(View.GONE);
        }

        Program program = mPrograms.get(groupPosition);
        // Programs with availability NONE get a disabled title.
        holder.title.setEnabled(program.availability != Program.Availability.NONE);
        holder.title.setText(program.title);
        holder.time.setText(
                program.startTime.toString("HH:mm") + " - " + program.endTime.toString("HH:mm"));
        // The icon follows the expanded state passed in by the list view.
        holder.groupIndicator.setImageResource(isExpanded ? R.drawable.ic_action_collapse : R.drawable.ic_action_expand);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View row = convertView;
        final ChildViewHolder holder;

        if (convertView == null) {
            row = mLayoutInflater.inflate(R.layout.program_row, parent, false);
            holder = new ChildViewHolder();
            holder.record = (AppCompatCheckBox) row.findViewById(R.id.program_record);
            holder.play = (Button) row.findViewById(R.id.program_play);
            holder.recordSerial = (AppCompatCheckBox) row.findViewById(R.id.program_record_serial);
            holder.description = (TextViewEx) row.findViewById(R.id.program_description);
            row.setTag(holder);
        } else {
            holder = (ChildViewHolder) row.getTag();
        }

        final Program program = mPrograms.get(groupPosition);

        // Play appears only for programs that have started relative to Data's current time and are
        // available; tapping posts a time-shift event tagged as coming from the program drawer.
        if (program.startTime.isBefore(Data.getInstance().getNow()) && program.availability != Program.Availability.NONE) {
            holder.play.setVisibility(View.VISIBLE);
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBus.post(new PlayTimeShiftEvent(program, PlayTimeShiftEvent.Source.PROGRAM_DRAWER));
                }
            });
        } else {
            holder.play.setVisibility(View.GONE);
        }


        // PVR snapshot read once per bind; it sets the initial check states and is also used by
        // the series-record uncheck handler below.
        final Pvr pvr = Data.getInstance().getPvr();
        // Unavailable programs get both checkboxes disabled and record unchecked.
        if (program.availability == Program.Availability.NONE) {
            holder.recordSerial.setEnabled(false);
            holder.record.setEnabled(false);
            holder.record.setChecked(false);
        } else {
            holder.recordSerial.setEnabled(true);
            holder.record.setEnabled(true);

            if (pvr != null) {
                holder.record.setChecked(pvr.isRecorded(program));
            } else {
                holder.record.setChecked(false);
            }


            // The checkbox has already toggled when onClick runs, so isChecked gives the state the
            // user asked for: checked means create a recording, unchecked means delete it. On
            // failure the check is flipped back so the box matches the server.
            holder.record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.record.isChecked()) {
                        Subscription subscription = mApi.recordEvent(program.eventId)
                                .compose(Util.applySchedulers())
                                .subscribe(record -> {
                                    // On success the PVR data is refreshed, and that refresh
                                    // subscription is tracked too.
                                    mSubscriptions.add(Util.updatePvr(mApi, mBus));
                                }, throwable -> {
                                    Timber.w(throwable, "cannot record event");
                                    holder.record.setChecked(false);
                                    // Only server error responses are posted as a user message;
                                    // other errors are just logged.
                                    if (throwable instanceof ErrorResponseException) {
                                        mBus.post(new RecordMsgEvent(throwable.getMessage()));
                                    }
                                });
                        mSubscriptions.add(subscription);
                    } else {
                        // Deleting needs the record id from the latest cached PVR data. If the
                        // program has no record id there, no request is sent and the check is restored.
                        final Pvr currentPvr = Data.getInstance().getPvr();
                        if (currentPvr != null) {
                            String recordId = currentPvr.getRecordId(program);
                            if (recordId != null) {
                                Subscription subscription = mApi.deleteRecord(recordId).compose(Util.applySchedulers()).subscribe(aBoolean -> {
                                    mSubscriptions.add(Util.updatePvr(mApi, mBus));
                                }, throwable -> {
                                    holder.record.setChecked(true);
                                    Timber.w(throwable, "cannot delete record");
                                });
                                mSubscriptions.add(subscription);
                            } else {
                                holder.record.setChecked(true);
                            }
                        } else {
                            // Without PVR data the record cannot be found, so undo the uncheck
                            holder.record.setChecked(true);
                        }
                    }
                }
            });

            // Series recording is offered only when the program has a non-empty rule; its check
            // state comes from whether the PVR reports that rule enabled.
            if (program.rule != null && !program.rule.equals("")) {
                holder.recordSerial.setVisibility(View.VISIBLE);
                if (pvr != null) {
                    holder.recordSerial.setChecked(pvr.isRuleEnabled(program));
                } else {
                    holder.recordSerial.setChecked(false);
                }

                holder.recordSerial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.recordSerial.isChecked()) {

                            // Same flow as single recording: create the rule from the event id,
                            // refresh the PVR on success, and on error revert the check and post a
                            // message for server error responses.
                            Subscription subscription = mApi.createRule(program.eventId).compose(Util.applySchedulers()).subscribe(rule -> {
                                mSubscriptions.add(Util.updatePvr(mApi, mBus));
                            }, throwable -> {
                                Timber.w(throwable, "Cannot create rule");
                                holder.recordSerial.setChecked(false);
                                if (throwable instanceof ErrorResponseException) {
                                    mBus.post(new CreateRuleMsgEvent(throwable.getMessage()));
                                }
                            });
                            mSubscriptions.add(subscription);
                        } else {
                            // Deleting a rule looks up its id in the snapshot taken when the row
                            // was bound; with no PVR data the check is restored without a request.
                            if (pvr != null) {
                                String ruleId = pvr.getRuleId(program);
                                if (ruleId != null) {
                                    Subscription subscription = mApi.deleteRule(ruleId).compose(Util.applySchedulers()).subscribe(aBoolean -> {
                                        mSubscriptions.add(Util.updatePvr(mApi, mBus));

                                    }, throwable -> {
                                        Timber.w(throwable, "Cannot delete rule");
                                        holder.recordSerial.setChecked(true);
                                    });
                                    mSubscriptions.add(subscription);
                                }
                            } else {
                                holder.recordSerial.setChecked(true);
                            }

                        }

                    }
                });
            } else {
                holder.recordSerial.setVisibility(View.GONE);
            }

        }


        // The description is shown only when non-empty and hidden otherwise, so a recycled row
        // does not keep showing text from another program.
        if (program.description != null && !program.description.equals("")) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(program.description, true);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows hold their own buttons, so the row itself is not selectable.
        return false;
    }

    /**
     * Appends without deduplication and does not call notifyDataSetChanged.
     */
    public void addItems(List<Program> programs) {
        mPrograms.addAll(programs);
    }

    public void setCurrentProgram(Program program) {
        // indexOf relies on Program.equals; a program not in the list, or a call made before the
        // list is filled, gives -1, which matches no group, so nothing is highlighted.
        mCurrentProgramPosition = mPrograms.indexOf(program);
    }

    /**
     * Unboxes the stored Integer, so it throws NullPointerException after clear or before
     * setCurrentProgram; -1 means the program was not found.
     */
    public int getCurrentProgramPosition() {
        return mCurrentProgramPosition;
    }

    public void setChannel(Channel channel) {
        mChannel = channel;
    }

    /**
     * Resets the highlight along with the list so a stale index cannot mark a program in the next
     * list; pending subscriptions are left running.
     */
    public void clear() {
        mCurrentProgramPosition = null;
        mPrograms.clear();
    }

    /**
     * Unsubscribes every pending request and PVR refresh started by row handlers, so their
     * callbacks no longer touch the rows.
     */
    public void cancelSubscriptions() {
        mSubscriptions.clear();
    }
}
