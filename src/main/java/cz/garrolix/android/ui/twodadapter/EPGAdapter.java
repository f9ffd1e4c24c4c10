/*
 * Builds a scrollable one-day program guide grid: channel logos pinned to the left edge, hour
 * labels pinned to the top, and one block per program placed by its start time and length.
 * updateChannels loads each channel's programs for mDayStart into mChannelProgramMap, sizes the
 * content and re-renders. The base adapter then asks getElements for the elements inside the
 * current viewport, and creates and fills their views through newView and bindView, which branch
 * on the value's class. Programs are fetched only in updateChannels, so a setDayStart call changes
 * the program data only after updateChannels runs again.
 */
package cz.garrolix.android.ui.twodadapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.BusProvider;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.PlayLiveEvent;
import cz.garrolix.android.event.ShowProgramDialogEvent;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.ui.twodadapter.widget.TwoDScrollView;
import cz.garrolix.android.util.Preconditions;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Horizontal position is time: minutes * mHourPx / 60, offset by the channel column width.
 * Vertical position is the channel row: one mElementHeightPx per row, below a header strip of
 * mHourHeightPx.
 */
public class EPGAdapter<V extends View, Value> extends TwoDAdapter<V, Value> {

    /**
     * Z indices passed to obtain for each element kind, rising from even-row stripes through
     * programs, channel cells and hour labels to the now line and the corner tile where the header
     * meets the channel column.
     */
    private static final int ROW_ELEMENTS_Z_INDEX = 0;
        private static final int PROGRAM_ELEMENT_Z_INDEX = 1;
        private static final int CHANNEL_BACKGROUND_Z_INDEX = 2;
        private static final int CHANNEL_ELEMENT_Z_INDEX = 3;
        private static final int HOUR_ELEMENT_Z_INDEX = 4;
        private static final int BLUE_LINE_ELEMENT_Z_INDEX = 5;
        private static final int TOP_LEFT_ELEMENT_Z_INDEX = 6;

    /**
     * Shared marker values: every now-line and corner element carries the same instance, and
     * neither class overrides equals.
     */
    private static final NowLine NOW_LINE = new NowLine();
    private static final TopLeftCorner TOP_LEFT_CORNER = new TopLeftCorner();
    /**
     * Pixel width of one hour; every program position and width is derived from it.
     */
    private final double mHourPx;
    private final int mChannelWidthPx;
    private final int mElementHeightPx;
    private final int mHourHeightPx;
    private final int mBackgroundColor;

    private final int mLineWidthPx;
    private final int mEvenLineColor;
    private int mChannelPadding;
    private int mPlayingColor;
    private int mPrimaryTextColor;
    private int mBgColor;
    private int mTransparentColor;

    private DateTime mDayStart;
    private Context mContext;
    /**
     * Channel index in the current list, used for row parity in getElements and bindView.
     */
    private Map<Channel, Integer> mChannelToPosition = new HashMap<>();
    private SimpleArrayMap<Channel, List<Program>> mChannelProgramMap;
    private List<Channel> mChannels;

    private boolean mPendingScroll = false;

    // do not show playback when null
    private MediaPlayback mLastPlayback;
    /**
     * Full content size in pixels, applied to the content frame and to each layer.
     */
    private int mParentWidth;
    private int mParentHeight;

    public EPGAdapter(TwoDScrollView twoDScrollView, FrameLayout twoDContent, Context context, DateTime dayStart, List<Channel> channels, MediaPlayback lastPlayback) {
        super(twoDScrollView, twoDContent);

        mContext = context;
        mDayStart = dayStart;

        Resources res = context.getResources();

        mHourPx = res.getDimensionPixelSize(R.dimen.epg_hour_width);
        mElementHeightPx = res.getDimensionPixelSize(R.dimen.epg_item_height);
        // The hour header is half a row tall, and the channel column is as wide as a row is tall,
        // which gives square logo cells.
        mHourHeightPx = mElementHeightPx/2;
        mChannelWidthPx = mElementHeightPx;

        mLineWidthPx = res.getDimensionPixelSize(R.dimen.epg_stroke_width);

        mChannelPadding = res.getDimensionPixelSize(R.dimen.epg_channel_logo_padding_horizontal);

        mPlayingColor = ContextCompat.getColor(mContext, R.color.epg_line_playing);
        mPrimaryTextColor = ContextCompat.getColor(mContext, R.color.text_primary);
        mBgColor = ContextCompat.getColor(mContext, R.color.epg_background);
        mBackgroundColor = ContextCompat.getColor(mContext, R.color.gray_dark);
        mTransparentColor = ContextCompat.getColor(mContext, android.R.color.transparent);


        mEvenLineColor =  ContextCompat.getColor(mContext, R.color.epg_even_line);

        // Content width is a full 24-hour day plus the channel column; e.g. 200 px per hour and a
        // 100 px column give 24 * 200 + 100 = 4900 px.
        mParentWidth = (int)(24 * mHourPx + mChannelWidthPx);

        mLastPlayback = lastPlayback;

        // Scrolls to the current time after the next layout pass; onGlobalLayout consumes this
        // flag.
        mPendingScroll = true;

        updateChannels(channels);
    }


    /**
     * Applies mParentWidth and mParentHeight to the content frame. The channels argument is not
     * read, so mParentHeight must already be set.
     */
    private void updateContentDimensions(List<Channel> channels) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTwoDContent.getLayoutParams();
        params.width = mParentWidth;
        params.height = mParentHeight;
        mTwoDContent.setLayoutParams(params);
    }

    /**
     * Replaces the program map with one list per channel for the current mDayStart, and records
     * each channel's index, which later decides row striping.
     */
    private void prepareChannels(FrameLayout twoDContent, List<Channel> channels) {
        int channelsSize = channels.size();

        mChannelProgramMap = new SimpleArrayMap<>(channelsSize);

        if (channelsSize > 0) {
            for (int i = 0; i < channelsSize; i++) {
                Channel channel = channels.get(i);
                List<Program> programs = Data.getInstance().getProgramGuide().getDayProgramsOnChannel(channel, mDayStart);
                mChannelProgramMap.put(channel, programs);
                mChannelToPosition.put(channel, i);
            }
        }
    }

    /**
     * Drops the current-time line elements; getElements adds the line again on a later render when
     * the day is today.
     */
    public void removeVerticalLine() {
        removeElements(NowLine.class);
    }

    /**
     * A null list is stored but leaves sizes, program data and elements as they were. The first
     * non-null list after a null one arms the scroll to now and asks the base to refresh on the
     * next layout.
     */
    public void updateChannels(List<Channel> channels) {
        if (mChannels == null && channels != null) {
            mPendingScroll = true;
            refreshOnNextLayout();
        }

        this.mChannels = channels;

        if (channels == null) {
            return;
        }

        // One row per channel plus the hour header; e.g. 20 channels of 100 px with a 50 px header
        // give 2050 px.
        mParentHeight = channels.size() * mElementHeightPx + mHourHeightPx;

        prepareChannels(mTwoDContent, channels);
        updateContentDimensions(channels);
        // Clears these element kinds before render so rows, programs and the now line are rebuilt
        // from the new lists.
        removeElements(Channel.class);
        removeElements(Program.class);
        removeElements(NowLine.class);
        render();
    }

    /**
     * The flag is cleared before scrolling, so later layout passes do not jump back to the current
     * time.
     */
    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();
        if (mPendingScroll) {
            mPendingScroll = false;
            scrollToNow();
        }
    }

    /**
     * Scrolls so the view starts one hour before now, clamped at midnight, and resets the vertical
     * scroll to the top; e.g. at 14:30 (870 minutes) with 200 px per hour, x = 810 * 200 / 60 =
     * 2700.
     */
    private void scrollToNow() {
        int minuteNow = Data.getInstance().getNow().getMinuteOfDay();
        int valPx = (minuteNow > 60 ? (minuteNow - 60) : 0);
        int x = (int) ((valPx) * mHourPx / 60);
        mTwoDScrollView.scrollTo(x, 0);
    }

    /**
     * Only stores the day; the programs and elements on screen still belong to the previous day
     * until updateChannels runs.
     */
    public void setDayStart(DateTime dayStart) {
        this.mDayStart = dayStart;
    }

    /**
     * Maps a vertical pixel range to channel rows by row height, truncating the start and rounding
     * the end, then clamping both to the list; e.g. 100 px rows with y = 250 and y2 = 730 give
     * indices 2 to 6. The header offset is not subtracted. A null or empty list is returned as is.
     */
    private List<Channel> getVisibleChannels(float y, float y2) {
        if (mChannels == null || mChannels.isEmpty()) {
            return mChannels;
        }
        int subListStart = (int) (y / mElementHeightPx);
        int subListEnd = Math.round(y2 / mElementHeightPx);

        if (subListStart < 0) {
            subListStart = 0;
        }

        if (subListEnd > mChannels.size()) {
            subListEnd = mChannels.size();
        }

        if (subListStart > subListEnd) {
            subListStart = subListEnd;
        }

        // subList returns a view backed by mChannels.
        return mChannels.subList(subListStart, subListEnd);
    }

    /**
     * Returns every element that overlaps the viewport x..x2, y..y2 in content pixels. Channel
     * cells and hour labels are placed at the viewport's own x and y, so they stay pinned, while
     * programs keep absolute positions. Channel cells are collected separately and appended after
     * all other row elements.
     */
    @Override
    protected ArrayList<TwoDElement<Value>> getElements(float x, float x2, float y, float y2) {
        ArrayList<TwoDElement<Value>> result = new ArrayList<>();
        ArrayList<TwoDElement<Value>> channelsOnTop = new ArrayList<>();
        // Row stripes span exactly the viewport width, starting at its left edge.
        float xlen = x2 - x;
        List<Channel> visibleChannels = getVisibleChannels(y, y2);

        if (visibleChannels == null) return result;

        int size = visibleChannels.size();

        if (size > 0) {
            float yOff = 0;
            // Same first row index as getVisibleChannels, so yOff is the row's absolute position:
            // row index times row height, plus the header.
            int skipCount = (int) (y / mElementHeightPx);
            for (int i = 0; i < size; i++) {
                yOff = ((i + skipCount) * mElementHeightPx) + mHourHeightPx;
                final Channel visibleChannel = visibleChannels.get(i);
                Integer position = mChannelToPosition.get(visibleChannel);
                boolean isEven = false;
                if (position % 2 == 0) {
                    isEven = true;
                }
                channelsOnTop.add(obtain(x, yOff, mChannelWidthPx, mChannelWidthPx, (Value) visibleChannel, CHANNEL_ELEMENT_Z_INDEX));
                // Every row gets an icon background behind the logo; its color is picked in
                // bindView from row parity.
                result.add(obtain(x, yOff, mChannelWidthPx, mChannelWidthPx, (Value) new ChannelIconBackground(position), CHANNEL_BACKGROUND_Z_INDEX));

                // Only even rows get a stripe; odd rows show the transparent layer behind them.
                if (isEven) {
                    result.add(obtain(x, yOff, xlen, mChannelWidthPx, (Value) new ChannelRowBackground(position), ROW_ELEMENTS_Z_INDEX));
                }

                List<Program> programs = mChannelProgramMap.get(visibleChannel);
                if (programs != null) {
                    for (int j = 0; j < programs.size(); j++) {
                        Program program = programs.get(j);
                        // some programs can lay over night
                        int endMinutes = 0;
                        int startMinutes = 0;

                        // A program ending on a later day is cut at 1440 minutes, and one that
                        // started on an earlier day keeps startMinutes at 0; e.g. 23:30 to 01:00
                        // next day spans 1410 to 1440.
                        if (program.endTime.withTimeAtStartOfDay().equals(mDayStart)) {
                            endMinutes = program.endTime.getMinuteOfDay();
                        } else {
                            endMinutes = 24 * 60;
                        }

                        if (program.startTime.withTimeAtStartOfDay().equals(mDayStart)) {
                            startMinutes = program.startTime.getMinuteOfDay();
                        }

                        // Left edge is the start time in pixels plus the channel column; e.g.
                        // 06:00 with 200 px per hour and a 100 px column gives 360 * 200 / 60 +
                        // 100 = 1300.
                        float p = (float) (startMinutes * mHourPx / 60f + mChannelWidthPx);
                        float plen = (float) (mHourPx * (endMinutes - startMinutes) / 60f);

                        // Stops at the first program starting right of the viewport, so the list
                        // must be in ascending start order; programs ending left of it are
                        // skipped.
                        if (p > x2) {
                            break;
                        }
                        if ((p + plen) < x) {
                            continue;
                        }
                        result.add(obtain(p, yOff, plen, mElementHeightPx, (Value) program, PROGRAM_ELEMENT_Z_INDEX));
                    }
                }
            }

            // Hour labels are placed at y, the viewport top, so the header follows vertical
            // scrolling.
            final int lastElementLeftOffset = mChannelWidthPx;
            addHourElements(x, x2, y, result);

            // Added only for today, and only when the line lies right of the channel column
            // relative to the viewport, so it never shows under the logos; it spans the viewport's
            // full height.
            if (isToday()) {
                float currentTimePx = (float) (Data.getInstance().getNow().getMinuteOfDay() * mHourPx / 60f + lastElementLeftOffset);
                float timePx = currentTimePx - x;
                if (timePx > lastElementLeftOffset) {
                    result.add(obtain(currentTimePx, y, mLineWidthPx, y2 - y,
                            (Value) NOW_LINE, BLUE_LINE_ELEMENT_Z_INDEX));
                }
            }
            result.addAll(channelsOnTop);
        }

        // Added whenever the visible list is non-null, even when it holds no channels.
        result.add(obtain(x, y, mChannelWidthPx, mHourHeightPx, (Value) TOP_LEFT_CORNER, TOP_LEFT_ELEMENT_Z_INDEX));

        return result;
    }

    private boolean isToday() {
        return Data.getInstance().getNow().withTimeAtStartOfDay().equals(mDayStart);
    }

    /**
     * Builds a zero-padded label, e.g. 09:00 for hour 9 and 14:00 for hour 14; even hours are
     * flagged so setTimeTextView colors them differently.
     */
    private HourElement getHourElement(int hour) {
        StringBuilder sb = new StringBuilder();
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour).append(":00");
        return new HourElement(sb.toString(), hour % 2 == 0);
    }

    /**
     * Adds one header cell per hour that overlaps x..x2, each one hour wide; the loop stops at the
     * first cell starting past x2.
     */
    private void addHourElements(final float x, final float x2, final float y,
                                 ArrayList<TwoDElement<Value>> result) {
        for (int i = 0; i < 24; i++) {
            final float p = (float) (mHourPx * i + mChannelWidthPx);
            if (p > x2) {
                break;
            }
            if ((p + mHourPx) < x ) {
                continue;
            }
            result.add(obtain(p, y, mHourPx, mHourHeightPx, (Value) getHourElement(i), HOUR_ELEMENT_Z_INDEX));
        }
    }

    /**
     * Each layer covers the whole content size with a transparent background so lower layers show
     * through.
     */
    @Override
    protected ViewGroup createLayer() {
        ViewGroup parent;
        parent = new RelativeLayout(mContext);
        parent.setLayoutParams(new RelativeLayout.LayoutParams(mParentWidth, mParentHeight));
        parent.setBackgroundColor(mTransparentColor);
        return parent;
    }

    /**
     * Creates an empty view for the value's class; data-dependent styling happens in bindView. The
     * final branch serves NowLine values, the one element kind from getElements that no earlier
     * branch matches.
     */
    @Override
    protected V newView(Value data) {
        View view;
        if (data instanceof Program) {
            view = new EPGItem(mContext);
            view.setBackgroundColor(mTransparentColor);
        }
        else if (data instanceof Channel) {
            view = new ImageView(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mChannelWidthPx, mElementHeightPx);
            view.setLayoutParams(lp);
            view.setPadding(mChannelPadding, mChannelPadding, mChannelPadding, mChannelPadding);

            view.setBackgroundColor(mTransparentColor);
        }
        else if (data instanceof HourElement) {
            view = new TextView(mContext);
            view.setBackgroundResource(R.drawable.epg_time_background);
            view.setPadding(mChannelPadding, 0, mChannelPadding, 0);
        }
        else if (data instanceof TopLeftCorner) {
            view = new View(mContext);
            view.setBackgroundColor(mBgColor);
        }
        else if (data instanceof ChannelRowBackground) {
            view = new View(mContext);
            view.setBackgroundColor(mEvenLineColor);
        }
        else if (data instanceof ChannelIconBackground) {
            // Its color depends on row parity, so it is set in bindView.
            view = new View(mContext);
        }
        else {
            view = new View(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mChannelWidthPx, mHourHeightPx);
            view.setLayoutParams(lp);
            view.setBackgroundColor(mPlayingColor);
        }

        return (V) view;
    }

    @Override
    protected void bindView(V view, Value data) {
        if (data instanceof Program) {

            final Program program = (Program) data;

            // Parity comes from the program's channel in mChannelToPosition; a channel missing
            // there counts as an odd row.
            Channel channel = Data.getInstance().getChannelById(program.getChannelId());
            Integer channelPos = mChannelToPosition.get(channel);

            final boolean onEvenLine = (channelPos != null) && (channelPos % 2 == 0);
            // Clears any earlier listener first, so a view bound before for an openable channel
            // does not keep it.
            view.setOnClickListener(null);

            // Only channels with Locked.NONE open the program dialog on click.
            if (channel != null && channel.locked == Channel.Locked.NONE) {
                view.setOnClickListener((v) -> BusProvider.getInstance().post(new ShowProgramDialogEvent(program, true)));
            }


            DateTime now = Data.getInstance().getNow();

            final EPGItem epgItem = ((EPGItem)view);

            // Titles are dimmed for programs that have not started yet, or that have ended and
            // have Availability.NONE; all others keep the full title color.
            boolean isInArchive = program.startTime.isAfter(now) || (program.endTime.isBefore(now) && program.availability == Program.Availability.NONE);
            epgItem.setTitleTextStyle(!isInArchive);

            // Background priority: the last played program, then the program airing now (start and
            // end both inclusive of now, with a drawable chosen by row parity), otherwise
            // transparent.
            if (mLastPlayback != null && program.equals(mLastPlayback.getProgram())) {
                view.setBackgroundColor(mPlayingColor);
            }
            else if ((program.startTime.isEqual(now) || program.startTime.isBefore(now))
                    && (program.endTime.isEqual(now) || program.endTime.isAfter(now))) {
                if (onEvenLine) {
                    view.setBackgroundResource(R.drawable.epg_current_item_background_even_line);
                }
                else {
                    view.setBackgroundResource(R.drawable.epg_current_item_background);
                }
            }
            else {
                view.setBackgroundColor(mTransparentColor);
            }

            // Runs after setTitleTextStyle, so the redraw it schedules picks up the new title
            // color; PIN-locked channels hide the title.
            epgItem.redraw((Program) data, channel != null && channel.locked == Channel.Locked.PIN);
        }
        else if (data instanceof Channel) {
            ImageView imageView = (ImageView) view;
            final Channel channel = (Channel) data;
            Picasso.with(mContext).load(channel.logoUrl).resizeDimen(
                    R.dimen.epg_channel_logo, R.dimen.epg_channel_logo).into(imageView);

            // A PIN-locked channel opens a PIN dialog carrying a live playback request for the
            // channel and its current program; any other channel posts PlayLiveEvent at once.
            // Showing the dialog requires mContext to be an Activity.
            view.setOnClickListener((v) -> {
                if (channel.locked == Channel.Locked.PIN) {
                    PinDialogFragment dialog = PinDialogFragment.newInstance(new MediaPlayback.Builder()
                            .type(MediaPlayback.Type.LIVE_VIDEO)
                            .channel(channel)
                            .program(Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(channel)).build());

                    dialog.show(((Activity)mContext).getFragmentManager().beginTransaction(), PinDialogFragment.TAG);
                }
                else {
                    BusProvider.getInstance().post(new PlayLiveEvent(channel));
                }
            });
        }
        else if (data instanceof HourElement) {
            TextView textView = (TextView) view;
            setTimeTextView(textView, (HourElement) data);
        } else if (data instanceof ChannelIconBackground) {
            ChannelIconBackground channelIconBackground = (ChannelIconBackground) data;
            // Even rows match the stripe color, odd rows use the dark gray background.
            view.setBackgroundColor(channelIconBackground.getPosition() % 2 == 0 ? mEvenLineColor : mBackgroundColor);
        }
    }



    private void setTimeTextView(TextView textView, HourElement time) {
        textView.setText(time.toString());
        // Even hours use the playing color, odd hours the primary text color.
        textView.setTextColor(time.isEven() ? mPlayingColor : mPrimaryTextColor);
    }

    /**
     * Removes now-line elements before each render, so the line comes from a fresh getElements
     * pass at the current time.
     */
    @Override
    public void render() {
        removeElements(NowLine.class);
        super.render();
    }

    /**
     * Only stores the playback; the highlight is applied when bindView runs for a program.
     */
    public void setLastPlayback(MediaPlayback lastPlayback) {
        this.mLastPlayback = lastPlayback;
    }

    /**
     * Value for a header cell; equality and hash use the label alone, so cells for the same hour
     * compare equal.
     */
    private static class HourElement {

        @NonNull private final String mHourStr;
        private final boolean mEven;

        public HourElement(@NonNull String hourStr, boolean even) {
            mHourStr = Preconditions.checkNotNull(hourStr);
            mEven = even;
        }

        @Override
        public String toString() {
            return mHourStr;
        }

        public boolean isEven() {
            return mEven;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            HourElement that = (HourElement) o;

            return mHourStr.equals(that.mHourStr);

        }

        @Override
        public int hashCode() {
            return mHourStr.hashCode();
        }
    }


    public static final class ChannelIconBackground extends BackgroundView {
        public ChannelIconBackground(int position) {
            super(position);
        }
    }

    public static final class ChannelRowBackground extends BackgroundView {
        public ChannelRowBackground(int position) {
            super(position);
        }
    }

    /**
     * Row-indexed background marker; equality needs the same concrete class and position, so an
     * icon background and a row stripe for one row never compare equal.
     */
    public static class BackgroundView {
        private final int mPosition;

        public BackgroundView(int position) {this.mPosition = position;}

        public int getPosition() {
            return mPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BackgroundView that = (BackgroundView) o;

            return mPosition == that.mPosition;
        }

        @Override
        public int hashCode() {
            return mPosition;
        }
    }

    /**
     * Marker classes with identity equality; getElements uses only the shared static instances.
     */
    public static final class NowLine {
        }

    public static final class TopLeftCorner {
        }
}
