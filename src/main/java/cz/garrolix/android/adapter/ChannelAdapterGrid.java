/*
 * Shows the same channels as a grid of logo cells: it inherits the list, the playing position and
 * its setters from ChannelAdapter and only replaces how each cell is built. The playing cell gets
 * a darker background instead of a side line, and the availability badge follows the same three
 * cases as the list rows.
 */
package cz.garrolix.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.androidapi.model.Channel;

import java.util.List;

public class ChannelAdapterGrid extends ChannelAdapter {

    public ChannelAdapterGrid(Context context, List<Channel> list, Integer playingChannelPositionPosition) {
        super(context, list, playingChannelPositionPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.channel_grid, parent, false);
            holder = new ViewHolder();
            
            holder.logo = (ImageView) rowView.findViewById(R.id.channel_logo);
            holder.availability = (ImageView) rowView.findViewById(R.id.program_availability);
            // The grid layout has no side line, so the shared holder's leftLine field holds the
            // cell's background view; title and progress stay unset and are not read here.
            holder.leftLine = rowView.findViewById(R.id.background);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        Channel channel = mList.get(position);

        // Each bind sets the color, so a recycled cell that was playing loses the dark background;
        // the null check comes first because the Integer is unboxed in the comparison.
        holder.leftLine.setBackgroundColor(ContextCompat.getColor(mContext, mPlayingChannelPosition != null && mPlayingChannelPosition == position
                ? R.color.time_background_dark : R.color.white_background));

        // Uses a larger logo dimension than the list rows, resized to a square and cropped.
        Picasso.with(mContext.getApplicationContext())
                .load(channel.logoUrl)
                .placeholder(R.drawable.ic_channel_logo_placeholder)
                .error(R.drawable.ic_channel_no_logo)
                .resizeDimen(R.dimen.list_channel_logo_big, R.dimen.list_channel_logo_big)
                .centerCrop()
                .into(holder.logo);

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
            // As in the list rows, cancelling the pending badge load keeps a recycled cell from
            // showing a stale badge once it is hidden.
            Picasso.with(mContext.getApplicationContext()).cancelRequest(holder.availability);
            holder.availability.setVisibility(View.GONE);
            holder.availability.setImageDrawable(null);
        }

        return rowView;
    }
}
