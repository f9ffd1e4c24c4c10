/*
 * Builds the rows of a channel list: each Channel shows its logo, the title of the program now
 * airing with a bar for how far it has run, an availability badge, and a side line on the playing
 * channel. Rows are recycled through a ViewHolder kept in the view tag, so each branch of getView
 * sets every view it touches, or values from an earlier row stay visible. The playing position and
 * the remembered current channel are shared state that the setPlayingProgramPosition,
 * invalidateCurrentChannel and clearData methods keep in step, and the grid subclass reads them
 * too.
 */
package cz.garrolix.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.entity.Data;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.Collection;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list reference as is, so addAll and clearData change the
     * caller's list too.
     */
    protected final List<Channel> mList;
    protected final Context mContext;
    /**
     * Index of the playing channel in mList; null marks no row, and -1 is what indexOf yields when
     * the channel is absent.
     */
    protected Integer mPlayingChannelPosition;
    private Channel mCurrentChannel;

    public ChannelAdapter(Context context, List<Channel> list, Integer playingChannelPositionPosition) {
        mContext = context;
        mList = list;
        mPlayingChannelPosition = playingChannelPositionPosition;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.channel_row, parent, false);
            holder = new ViewHolder();
            
            holder.logo = (ImageView) rowView.findViewById(R.id.channel_logo);
            holder.title = (TextView) rowView.findViewById(R.id.program_title);
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
            holder.title.setTypeface(typeface);
            holder.progress = (ProgressBar) rowView.findViewById(R.id.program_progress);

            holder.leftLine = rowView.findViewById(R.id.left_line);
            holder.availability = (ImageView) rowView.findViewById(R.id.program_availability);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        Channel channel = mList.get(position);

        // The null check must come first because comparing this Integer with the int position
        // unboxes it, which throws on null.
        if(mPlayingChannelPosition != null) {
            holder.leftLine.setVisibility(mPlayingChannelPosition == position ? View.VISIBLE : View.GONE);
            holder.title.setSelected(mPlayingChannelPosition == position);
        } else {
            holder.leftLine.setVisibility(View.GONE);
            holder.title.setSelected(false);
        }

        // PIN-locked channels skip the program guide lookup and show only the channel title with
        // an empty bar.
        if(channel.locked == Channel.Locked.PIN) { // pin locked
            holder.title.setText(channel.title);
            holder.progress.setProgress(0);
        } else {
            Program currentProgram = Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(channel);

            if(currentProgram != null) {
                holder.title.setText(currentProgram.title == null ? "" : currentProgram.title);

                long now = Data.getInstance().getNow().getMillis();
                long programStart = currentProgram.startTime.getMillis();

                // Elapsed time is cut to whole minutes before scaling, so duration is used as
                // minutes; 25.5 minutes into a 50-minute program gives 1530000 / 60000 = 25, then
                // 25 * 100 / 50 = 50 percent. A zero duration leaves 0 and avoids dividing by
                // zero.
                int progressPercent = 0;
                if(currentProgram.duration != 0) {
                    progressPercent = (int) (Math.abs(now - programStart) / 60000 * 100 / currentProgram.duration);
                }
                holder.progress.setProgress(progressPercent);
            } else {
                holder.title.setText(channel.title);
                holder.progress.setProgress(0);
            }
        }

        Picasso.with(mContext.getApplicationContext())
                .load(channel.logoUrl)
                .placeholder(R.drawable.ic_channel_logo_placeholder)
                .error(R.drawable.ic_channel_no_logo)
                .resizeDimen(R.dimen.list_channel_logo, R.dimen.list_channel_logo)
                .centerCrop()
                .into(holder.logo);

        // "vodafone" gets one badge, any value other than "cable" (null included) gets the other,
        // and "cable" hides it.
        if("vodafone".equals(channel.availability)) {
            holder.availability.setVisibility(View.VISIBLE);
            Picasso.with(mContext.getApplicationContext())
                    .load(R.drawable.ic_voda)
                    .noFade()
                    .noPlaceholder()
                    .into(holder.availability);
        } else if(!"cable".equals(channel.availability)) {
            holder.availability.setVisibility(View.VISIBLE);
            Picasso.with(mContext.getApplicationContext())
                    .load(R.drawable.ic_go)
                    .noFade()
                    .noPlaceholder()
                    .into(holder.availability);
        } else {
            // Cancelling the pending load stops an earlier request for this recycled view from
            // setting a badge after it has been hidden.
            Picasso.with(mContext.getApplicationContext()).cancelRequest(holder.availability);
            holder.availability.setVisibility(View.GONE);
            holder.availability.setImageDrawable(null);
        }

        return rowView;
    }

    /**
     * Restores the playing position from the remembered channel only when no position is set (null
     * or -1); an existing position is kept, and with no remembered channel nothing changes.
     */
    public void setPlayingProgramPosition() {
        if(mCurrentChannel != null) {
            if(mPlayingChannelPosition == null || mPlayingChannelPosition == -1) {
                mPlayingChannelPosition = mList.indexOf(mCurrentChannel);
            }
        }
    }
    /**
     * If the channel is not in the list, the position becomes -1 and no row is marked.
     */
    public void setPlayingProgramPosition(Channel channel) {
        mCurrentChannel = channel;
        mPlayingChannelPosition = mList.indexOf(channel);
    }

    public Integer getPlayingProgramPosition() {
        return mPlayingChannelPosition;
    }

    public void invalidateCurrentChannel() {
        mCurrentChannel = null;
        mPlayingChannelPosition = null;
    }

    /**
     * Replaces the contents in place; no change notification is sent here and the playing position
     * is not recomputed.
     */
    public void addAll(Collection<? extends Channel> data) {
        mList.clear();
        mList.addAll(data);
    }

    protected static class ViewHolder {
        ImageView logo;
        TextView title;
        ProgressBar progress;
        ImageView availability;
        View leftLine;
    }

    /**
     * Unlike addAll, this also drops the playing state.
     */
    public void clearData() {
        mList.clear();
        mCurrentChannel = null;
        mPlayingChannelPosition = null;
    }
}
