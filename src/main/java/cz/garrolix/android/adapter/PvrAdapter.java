/*
 * Backs an expandable list that shows PVR recordings grouped under the rule headers they belong
 * to. init or setData flattens the recordings into one mixed list, mData, and inserts a Rule
 * header whenever a record's rule id differs from the last header added. Each Record is a group
 * with one child row of play and delete buttons, and each Rule is a childless header group with a
 * checkbox. Clicks call ApiCalls through RxJava and report results on the bus, and every resulting
 * subscription is held in mSubscriptions until cancelSubscriptions. init or setData must run
 * before the list asks for rows.
 */
package cz.garrolix.android.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.MyActivityScope;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.PlayPVREvent;
import cz.garrolix.android.event.RecordTimeShiftMsgEvent;
import cz.garrolix.android.event.ShowPinDialogEvent;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DeviceType;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.Rule;
import cz.garrolix.androidapi.model.TimeShift;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
public class PvrAdapter extends BaseExpandableListAdapter {

    /**
     * The two view types. getGroupTypeCount returns 2 to match, so the list recycles record rows
     * and header rows separately.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    /**
     * Rule and Record objects in display order. It stays null until init or setData runs.
     */
    private List<Object> mData;

    /**
     * Holds every subscription started by a click, including the PVR refresh started after a
     * success, so that one call can cancel them all.
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    @NonNull
    private final LayoutInflater mLayoutInflater;
    @NonNull
    final MainThreadBus mBus;
    @NonNull
    private final ColorProvider mColorProvider;
    @NonNull
    final CapabilitiesInfoUtil mCapabilitiesInfoUtil;
    @NonNull
    final DeviceTypeUtil mDeviceTypeUtil;

    @NonNull
    final ApiCalls mApi;

    /**
     * Field-injected, so it is set after the constructor runs. Only the Chromecast branch of the
     * play click reads it.
     */
    @Inject
    AppPreferences mAppPreferences;
    @NonNull
    private final String playStr;
    @NonNull
    private final String willBeRecordedStr;
    @NonNull
    private final String freeUpRecordingSpaceStr;
    /**
     * Index into mData of the highlighted record. null means no row is highlighted.
     */
    private Integer mCurrentRecordPosition;

    @Inject
    public PvrAdapter(@NonNull ApiCalls api,
                      @NonNull LayoutInflater layoutInflater,
                      @NonNull MainThreadBus bus,
                      @NonNull ColorProvider colorProvider,
                      @NonNull CapabilitiesInfoUtil capabilitiesInfoUtil,
                      @NonNull DeviceTypeUtil deviceTypeUtil,
                      @Named("playStr") @NonNull String playStr,
                      @Named("willBeRecordedStr") @NonNull String willBeRecordedStr,
                      @Named("freeUpRecordingSpaceStr") @NonNull String freeUpRecordingSpaceStr) {
        mApi = api;
        mLayoutInflater = layoutInflater;
        mBus = bus;
        mColorProvider = colorProvider;
        mCapabilitiesInfoUtil = capabilitiesInfoUtil;
        mDeviceTypeUtil = deviceTypeUtil;

        this.playStr = playStr;
        this.willBeRecordedStr = willBeRecordedStr;
        this.freeUpRecordingSpaceStr = freeUpRecordingSpaceStr;
    }

    /**
     * If either list is null the data is an empty list, so getGroupCount returns 0 instead of
     * throwing.
     */
    public void init(List<Record> recordings, List<Rule> rules) {
        if (recordings == null || rules == null) {
            mData = new ArrayList<>();
        } else {
            populateData(recordings, rules);
        }
    }

    /**
     * Example: records whose rule ids are A, A, null, B give [RuleA, r1, r2, r3, RuleB, r4]. A
     * null id leaves lastRule as it was, so the ids A, null, A produce only one RuleA header.
     */
    private void populateData(List<Record> recordings, List<Rule> rules) {
        // The combined size is only a starting capacity.
        mData = new ArrayList<>(recordings.size() + rules.size());

        String lastRule = null;

        // Header objects come from pvr.getRuleById. The rules argument only sizes the list.
        Pvr pvr = Data.getInstance().getPvr();

        for (Record record : recordings) {
            // A null id and an empty id both mean the record has no rule header.
            if (record.ruleId != null && !record.ruleId.equals("") && !record.ruleId.equals(lastRule)) {
                Rule rule = pvr.getRuleById(record.ruleId);
                mData.add(rule);
                lastRule = record.ruleId;
            }

            mData.add(record);
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Any element that is not a Record is treated as a Rule header.
        return mData.get(groupPosition) instanceof Record ? TYPE_ITEM : TYPE_SEPARATOR;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A record group reports exactly one child. A separator group has none.
        return getGroupType(groupPosition) == TYPE_ITEM ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildView reads the record from mData by group position, so no child object is
        // needed.
        return null;
    }

    /**
     * Ids come from the element's hashCode. Because hasStableIds returns true, the list uses these
     * ids to keep expansion state when the data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        if (!mData.isEmpty()) {
            return getGroupType(groupPosition) == TYPE_ITEM ? ((Record) mData.get(groupPosition)).hashCode() : ((Rule) mData.get(groupPosition)).hashCode();
        } else return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View rowView = convertView;


        // The row type selects both the layout to inflate and the holder stored in the tag.
        final int rowType = getGroupType(groupPosition);

        // A recycled convertView already carries its holder. Each holder is tagged under its
        // layout id, so the two row types use different tag keys.
        if (rowView == null) {
            switch (rowType) {
                case TYPE_ITEM:
                    rowView = mLayoutInflater.inflate(R.layout.pvr_group_row, parent, false);

                    GroupViewHolder holder = new GroupViewHolder();
                    holder.title = (TextView) rowView.findViewById(R.id.pvr_group_title);
                    holder.detail = (TextView) rowView.findViewById(R.id.pvr_group_detail);
                    holder.leftLine = rowView.findViewById(R.id.left_line);
                    holder.groupIndicator = (ImageView) rowView.findViewById(R.id.pvr_group_indicator);

                    rowView.setTag(R.layout.pvr_group_row, holder);

                    break;
                case TYPE_SEPARATOR:
                    rowView = mLayoutInflater.inflate(R.layout.pvr_section_row, parent, false);

                    SectionViewHolder sectionViewHolder = new SectionViewHolder();
                    sectionViewHolder.title = (TextView) rowView.findViewById(R.id.pvr_section);
                    sectionViewHolder.recordSerial = (CheckBox) rowView.findViewById(R.id.pvr_record_serial);

                    rowView.setTag(R.layout.pvr_section_row, sectionViewHolder);

                    break;
                default:
                    break;
            }
        }

        switch (rowType) {
            case TYPE_ITEM:
                GroupViewHolder holder = (GroupViewHolder) rowView.getTag(R.layout.pvr_group_row);

                // The row that matches mCurrentRecordPosition shows the left line and the accent
                // title colour. Other rows hide the line.
                if (mCurrentRecordPosition != null) {
                    holder.leftLine.setVisibility(mCurrentRecordPosition == groupPosition ? View.VISIBLE : View.GONE);
                    holder.title.setTextColor(mColorProvider.getColor(mCurrentRecordPosition == groupPosition ? R.color.base_color : R.color.black_87));
                }

                Record record = (Record) mData.get(groupPosition);
                holder.title.setTextColor(mColorProvider.getColor(record.enabled ? R.color.black_87 : R.color.black_54));
                holder.title.setText(record.title);
                // The detail line reads channel, start and duration. A start of 5 March 20:15
                // prints as "05.03. 20:15".
                holder.detail.setText(record.channelName + " | " + record.startTime.toString("dd.MM. HH:mm") + " | " + Util.getHumanReadableDuration(record.eventDuration));

                holder.groupIndicator.setImageResource(isExpanded ? R.drawable.ic_action_collapse : R.drawable.ic_action_expand);

                break;
            case TYPE_SEPARATOR:
                final SectionViewHolder sepHolder = (SectionViewHolder) rowView.getTag(R.layout.pvr_section_row);

                final Rule rule = (Rule) mData.get(groupPosition);

                sepHolder.title.setText(rule.name);

                // The checkbox is checked only when the PVR data is loaded and the rule is not
                // disabled.
                final Pvr pvr = Data.getInstance().getPvr();
                if (pvr != null) {
                    sepHolder.recordSerial.setChecked(!rule.disabled);
                } else {
                    sepHolder.recordSerial.setChecked(false);
                }

                // The listener is set again on every bind, so a recycled checkbox acts on the rule
                // now shown in that row.
                sepHolder.recordSerial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time onClick runs, the checkbox has already toggled. Checked
                        // means the user turned the rule on, so the rule is activated. Unchecked
                        // means the rule is deleted. A failure is only logged, and the checkbox
                        // keeps its new state.
                        if (sepHolder.recordSerial.isChecked()) {
                            Subscription subscription = mApi.activateRule(rule.getId()).compose(Util.applySchedulers())
                                    .subscribe(
                                            aVoid -> mSubscriptions.add(Util.updatePvr(mApi, mBus)),
                                            throwable -> {
                                                Timber.w(throwable, "cannot activate rule");
                                            }
                                    );
                            mSubscriptions.add(subscription);
                        } else if (pvr != null) {
                            // A successful delete, like an activation, refreshes the PVR
                            // through the bus.
                            Subscription subscription = mApi.deleteRule(rule.id).compose(Util.applySchedulers())
                                    .subscribe(
                                            aBoolean -> mSubscriptions.add(Util.updatePvr(mApi, mBus)),
                                            throwable -> {
                                                Timber.w(throwable, "cannot delete rule");
                                            }
                                    );

                            mSubscriptions.add(subscription);
                        } else {
                            // Without PVR data nothing is deleted, so the checkbox goes back to
                            // checked.
                            sepHolder.recordSerial.setChecked(true);
                        }
                    }
                });
                break;
            default:
                break;
        }

        return rowView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            // Child rows use one layout, so the holder is stored under the plain view tag.
            rowView = mLayoutInflater.inflate(R.layout.pvr_row, parent, false);
            ChildHolder holder = new ChildHolder();
            holder.play = (Button) rowView.findViewById(R.id.pvr_play);
            holder.delete = (Button) rowView.findViewById(R.id.pvr_delete);

            rowView.setTag(holder);
        }

        ChildHolder holder = (ChildHolder) rowView.getTag();
        // The group position indexes a Record, because only record groups report a child.
        final Record record = (Record) mData.get(groupPosition);

        Timber.d("Record id " + record.getRecordId());

        // Play is visible only for enabled records whose start time is already past.
        holder.play.setVisibility(record.enabled && record.startTime.isBefore(Data.getInstance().getNow()) ? View.VISIBLE : View.GONE);
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("PVR play clicked, record: " + record);


                // If the channel is not in the playlist, a fallback Channel is built from the
                // record's own fields. It is put into the playlist map so later lookups find it.
                Channel channel = Data.getInstance().getChannelById(record.channelId);
                if (channel == null) {
                    Timber.d("Record with unknown channel");
                    channel = new Channel(record.channelId, null, record.channelName, Channel.ChannelType.TV, null, null, Channel.Locked.NONE, null, 0, 0, record.hasDrm, "cable");
                    Data.getInstance().getDevicePlaylist().getChannelIdToChannel().put(record.channelId, channel);
                }

                // An unlocked channel plays at once. A PIN-locked channel first needs a TimeShift
                // for the PIN dialog. Any other lock value does nothing.
                if(channel.locked == Channel.Locked.NONE) {
                    mBus.post(new PlayPVREvent(record));
                } else if(channel.locked == Channel.Locked.PIN) {
                    // A cached TimeShift skips the network request.
                    TimeShift ts = Data.getInstance().getTimeShift(record);
                    if(ts == null) {
                        int timeShiftStreamQuality;
                        // A Chromecast target uses its own quality preference. Any other device
                        // uses the app-wide stream quality.
                        if (mDeviceTypeUtil.getActiveDeviceType() == DeviceType.CHROMECAST) {
                            timeShiftStreamQuality = mAppPreferences.getChromecastStreamQuality();
                        } else {
                            timeShiftStreamQuality = Data.getInstance().streamQuality;
                        }
                        Timber.d("isCast is " + Data.getInstance().isCast());

                        Subscription subscription = mApi.getRecordTimeShift(record.getRecordId(), Util.isTimeShiftStreamTypeStartOver(record)
                                , BuildConfig.DRM_FORMAT
                                , BuildConfig.DRM_TYPE
                                , mCapabilitiesInfoUtil.getDeviceCapabilities(mDeviceTypeUtil.getActiveDeviceType())
                                , timeShiftStreamQuality
                                , Data.getInstance().isCast())
                                .compose(Util.applySchedulers())
                                .subscribe(timeShift -> {
                                    showDialog(record, timeShift);
                                }, throwable -> {
                                    Timber.w(throwable, "cannot get timeshift");
                                    // Only an ErrorResponseException message reaches the user,
                                    // through the bus. Other errors are only logged.
                                    if(throwable instanceof ErrorResponseException) {
                                        mBus.post(new RecordTimeShiftMsgEvent(throwable.getMessage()));
                                    }
                                });
                        mSubscriptions.add(subscription);
                    } else {
                        showDialog(record, ts);
                    }
                }
            }
        });

        // Label selection: enabled and started shows playStr, disabled and started shows
        // freeUpRecordingSpaceStr, and a record that has not started shows willBeRecordedStr
        // whatever its enabled state.
        if (record.enabled) {
            holder.play.setText(record.startTime.isBefore(Data.getInstance().getNow()) ? playStr : willBeRecordedStr);
        } else {
            holder.play.setText(record.startTime.isBefore(Data.getInstance().getNow()) ? freeUpRecordingSpaceStr : willBeRecordedStr);
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("PVR delete clicked, record: " + record);

                // On success the PVR is refreshed through Util.updatePvr, which lets subscribers
                // rebuild the list. A failure is only logged.
                Subscription subscription = mApi.deleteRecord(record.recordId).compose(Util.applySchedulers())
                        .subscribe(
                                aBoolean -> mSubscriptions.add(Util.updatePvr(mApi, mBus)),
                                throwable -> Timber.w(throwable, "Cannot delete record")
                        );
                mSubscriptions.add(subscription);
            }
        });

        return rowView;
    }

    /**
     * Only posts an event. A bus subscriber shows the PIN dialog, with the record and its
     * TimeShift.
     */
    final void showDialog(Record record, TimeShift ts) {
        mBus.post(new ShowPinDialogEvent(record, ts));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable because their buttons handle clicks themselves.
        return false;
    }

    /**
     * Cached views of a record group row, stored under the pvr_group_row tag key.
     */
    static class GroupViewHolder {
        TextView title;
        TextView detail;
        View leftLine;
        ImageView groupIndicator;
    }

    /**
     * Cached views of a rule header row, stored under the pvr_section_row tag key.
     */
    static class SectionViewHolder {
        TextView title;
        CheckBox recordSerial;
    }

    /**
     * Cached buttons of a child row, stored as the plain view tag.
     */
    static class ChildHolder {
        Button play;
        Button delete;
    }

    /**
     * A linear scan using equals, where the last match wins. If no Record matches, the previous
     * position is kept and not cleared. The caller must refresh the list to show the change.
     */
    public void setCurrentRecordPosition(Record record) {
        int i = 0;
        for (Object data : mData) {
            if (data instanceof Record && data.equals(record)) {
                mCurrentRecordPosition = i;
            }
            ++i;
        }
    }

    /**
     * Unlike init, this passes the lists straight to populateData, so both lists must be non-null.
     * Neither method notifies the list, so the caller must call notifyDataSetChanged.
     */
    public void setData(List<Record> recordings, List<Rule> rules) {
        populateData(recordings, rules);
    }

    /**
     * Needs mData to exist, so it must follow init or setData. It also drops the highlight.
     */
    public void clearData() {
        mData.clear();
        mCurrentRecordPosition = null;
    }

    /**
     * CompositeSubscription.clear unsubscribes every held subscription but leaves the composite
     * usable, so later clicks can still add to it.
     */
    public void cancelSubscriptions() {
        mSubscriptions.clear();
    }
}
