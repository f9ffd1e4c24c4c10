/*
 * Lists a show's episodes as an expandable list in which each episode is a group whose single
 * child holds a play button, with bold season titles inserted as extra groups. setItems flattens
 * the episodes into Items, each either an episode or a season separator, and all view and id
 * methods read that flattened list by group position. Separators show no duration, indicator or
 * marker, and their child hides the play button. A play tap passes the episode id to the
 * OnPlayListener, and setCurrentEventId picks which episode gets the left line.
 */
package cz.garrolix.android.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.MyActivityScope;
import cz.garrolix.android.util.ListUtil;
import cz.garrolix.android.util.TimeFormatter;
import cz.garrolix.androidapi.model.vod.VodEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@MyActivityScope
public class EpisodesAdapter extends BaseExpandableListAdapter {

    @NonNull
    private final LayoutInflater mInflater;
    @NonNull
    final private TimeFormatter mTimeFormatter;
    /**
     * Flattened groups in display order, rebuilt by setItems; group positions index straight into
     * this list.
     */
    private List<Item> mVodEvents = new ArrayList<>();
    /**
     * Id of the episode shown as current; null marks none.
     */
    private Long mCurrentEventId;
    private OnPlayListener mListener = null;

    @Inject
    EpisodesAdapter(@NonNull LayoutInflater inflater, @NonNull TimeFormatter timeFormatter) {
        mInflater = inflater;
        mTimeFormatter = timeFormatter;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }

    @Override
    public int getGroupCount() {
        return mVodEvents.size();
    }

    /**
     * Every group reports one child, separators included; a separator's child only hides its play
     * button.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mVodEvents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Separators use their title's hash and episodes their id, then the group position is added,
     * so an episode with id 40 at position 3 gets 43.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Item item = mVodEvents.get(groupPosition);

        return (item.isSeasonSeparator()
                ? item.getSeasonSeparator().hashCode()
                : item.getVodEvent().getId()) + groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupViewHolder holder;
        View rowView;

        if (convertView == null) {
            rowView = mInflater.inflate(R.layout.episode_group_row, parent, false);
            holder = new GroupViewHolder(rowView);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (GroupViewHolder) rowView.getTag();
        }

        Item item = mVodEvents.get(groupPosition);
        boolean isSeasonSeparator = item.isSeasonSeparator();

        // Group rows are recycled, so text, typeface, time and left line are set in both branches;
        // the indicator gets an image only for episodes, since separators hide it.
        holder.groupIndicator.setVisibility(isSeasonSeparator ? View.GONE : View.VISIBLE);
        if (!isSeasonSeparator) {
            VodEvent vodEvent = item.getVodEvent();

            holder.title.setText(vodEvent.getEpisode());
            holder.title.setTypeface(Typeface.DEFAULT);

            Integer durationInSeconds = vodEvent.getDuration();
            holder.time.setVisibility(durationInSeconds == null ? View.GONE : View.VISIBLE);
            if (durationInSeconds != null) {
                holder.time.setText(mTimeFormatter.toHms(durationInSeconds, TimeUnit.SECONDS));
            }

            // The null check comes first because intValue on null throws; the Long is cut to an
            // int before comparing with the episode id.
            holder.leftLine.setVisibility(mCurrentEventId != null && mCurrentEventId.intValue() == vodEvent.getId() ? View.VISIBLE : View.GONE);

            holder.groupIndicator.setImageResource(isExpanded ? R.drawable.ic_action_collapse : R.drawable.ic_action_expand);
        } else {
            holder.title.setText(item.getSeasonSeparator());
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);

            holder.time.setVisibility(View.GONE);
            holder.leftLine.setVisibility(View.GONE);
        }

        return rowView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View rowView;


        if (convertView == null) {
            rowView = mInflater.inflate(R.layout.episode_row, parent, false);
            holder = new ChildViewHolder(rowView);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ChildViewHolder) rowView.getTag();
        }

        final Item item = mVodEvents.get(groupPosition);
        final boolean isSeasonSeparator = item.isSeasonSeparator();
        holder.playBtn.setVisibility(isSeasonSeparator ? View.GONE : View.VISIBLE);

        // A separator's child keeps any listener its recycled view had, but the button is hidden,
        // so it cannot be tapped.
        if(!isSeasonSeparator) {
            holder.playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener keeps the item and group position from bind time; the size
                    // check skips the tap if the list has since shrunk below that position.
                    if (mListener != null && !ListUtil.isNullOrEmpty(mVodEvents)) {
                        if(mVodEvents.size() <= groupPosition) return;

                        mListener.playClicked(item.getVodEvent().getId());
                    }
                }
            });
        }

        return rowView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Adds a separator whenever an episode's season differs from the one before, so seasons A, A,
     * B become separator A, episode, episode, separator B, episode; a season that returns after
     * another gets a second separator. The list is rebuilt in place with no change notification
     * here.
     */
    public void setItems(List<VodEvent> vodEvents) {
        mVodEvents.clear();

        String lastSeasonTitle = "";
        for (VodEvent vodEvent : vodEvents) {
            String season = vodEvent.getSeason();

            if (!lastSeasonTitle.equals(season)) {
                lastSeasonTitle = season;
                mVodEvents.add(new Item(season));
            }
            mVodEvents.add(new Item(vodEvent));
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.episode_play)
        Button playBtn;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class GroupViewHolder {
        @BindView(R.id.episode_group_title)
        TextView title;
        @BindView(R.id.episode_group_time)
        TextView time;
        @BindView(R.id.left_line)
        View leftLine;
        @BindView(R.id.episode_group_indicator)
        ImageView groupIndicator;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds either an episode or a season title; isSeasonSeparator tells them apart by whether the
     * title is non-null.
     */
    static class Item {
        private final VodEvent mVodEvent;
        private final String mSeasonSeparator;

        public Item(VodEvent vodEvent) {
            mVodEvent = vodEvent;
            mSeasonSeparator = null;
        }

        public Item(String seasonSeparator) {
            mSeasonSeparator = seasonSeparator;
            mVodEvent = null;
        }

        public boolean isSeasonSeparator() {
            return mSeasonSeparator != null;
        }

        public VodEvent getVodEvent() {
            return mVodEvent;
        }

        public String getSeasonSeparator() {
            return mSeasonSeparator;
        }
    }

    /**
     * Receives the id of the episode whose play button was tapped.
     */
    public interface OnPlayListener {
        void playClicked(int id);
    }

    public void setCurrentEventId(Long currentEventId) {
        mCurrentEventId = currentEventId;
    }
}
