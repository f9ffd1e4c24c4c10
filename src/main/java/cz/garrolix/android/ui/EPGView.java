/*
 * Builds and fills a scrollable program-guide grid for one day: a fixed column of channel logos
 * beside a horizontally scrolling timeline with a 24-hour header row and one row of program items
 * per channel. Callers set the channels, the day and the activity, then call populateView, which
 * clears old rows and posts addRowTask so rows are added one per main-loop message. Item widths
 * come from a running pixel offset, mComputedWidth, shared by createEpgRow and createEpgItem and
 * reset after each row. The highlighted program is tracked in mPlayingProgram and redrawn through
 * findViewByProgram, and item backgrounds and the now-line refresh once a minute.
 */
package cz.garrolix.android.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.bus.BusProvider;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.ProgramGuide;
import cz.garrolix.android.event.PlayLiveEvent;
import cz.garrolix.android.event.ShowProgramDialogEvent;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class EPGView
        extends FrameLayout {

    /**
     * Child 0 is always the header row, so the row for channel i sits at child i + 1, which
     * findViewByProgram relies on.
     */
    private TimelineLayout mVerticalLayout; // dynamically created horizontal layouts
    private LinearLayout mChannelLayout;
    private LinearLayout mFrame;
    private ProgressBar mProgressBar;
    private List<Channel> mChannels;
    /**
     * Running x position in pixels inside the row being built; createEpgRow adds each gap,
     * createEpgItem advances it to the item's end, and it is reset to 0 after every row.
     */
    private int mComputedWidth; // width should adjust to how many minutes is in program
    /**
     * Used both as the logo column width and as each logo's square side.
     */
    private int mChannelWidth;
    private DateTime mDay;
    private Program mPlayingProgram;
    private Context mContext;
    private MainActivity mActivity;
    private HorizontalScrollView horizontalScrollView;
    private int hourSizePx;
    private int timeLineHeight;
    /**
     * Each EPGView instance keeps its own add position and its own "adding" flag.
     */
    private boolean mIsAdding;
    private int mPositionToAdd;

    /**
     * Adds one row per run and reposts itself while channels remain, so a long channel list never
     * blocks the main thread in a single message; populateView cancels it before restarting.
     */
    private Runnable addRowTask = new Runnable() {
        @Override
        public void run() {
            createAndAddRow();
            if (mPositionToAdd < mChannels.size()) {
                mFrame.post(addRowTask);
            } else {
                mIsAdding = false;
            }
        }

    };


    public EPGView(Context context) {
        super(context);
        init(context);
    }

    public EPGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EPGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Hierarchy: this FrameLayout holds a vertical ScrollView over mFrame (logo column plus
     * HorizontalScrollView over mVerticalLayout) and a centered progress bar on top.
     */
    private void init(Context context) {
        mContext = context;
        mIsAdding = false;
        hourSizePx = getResources().getDimensionPixelSize(R.dimen.epg_hour_width);
        mComputedWidth = 0;
        mChannelWidth = getResources().getDimensionPixelSize(R.dimen.epg_item_height);
        timeLineHeight = getResources().getDimensionPixelSize(R.dimen.epg_time_height);

        horizontalScrollView = new HorizontalScrollView(mContext);
        horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mVerticalLayout = new TimelineLayout(mContext);
        mVerticalLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mVerticalLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = createHeaderRow();
        mVerticalLayout.addView(row);
        // Stays hidden until populateView runs with channels and a day set, so the timeline does
        // not draw before mDay exists.
        mVerticalLayout.setVisibility(GONE);
        horizontalScrollView.addView(mVerticalLayout);

        mChannelLayout = new LinearLayout(mContext);
        mChannelLayout.setLayoutParams(new LinearLayout.LayoutParams(
                mChannelWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        mChannelLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mChannelLayout.getLayoutParams();
        // The top margin equal to the header height lines each logo up with its program row below
        // the hour labels.
        params.setMargins(0, timeLineHeight,0,0);

        mFrame = new LinearLayout(mContext);
        mFrame.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mFrame.setOrientation(LinearLayout.HORIZONTAL);
        mFrame.addView(mChannelLayout);
        mFrame.addView(horizontalScrollView);

        ScrollView scrollView = new ScrollView(mContext);
        ScrollView.LayoutParams layoutParams = new ScrollView.LayoutParams(
                ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(layoutParams);
        scrollView.addView(mFrame);
        this.addView(scrollView);

        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyle);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        mProgressBar.setLayoutParams(progressParams);
        this.addView(mProgressBar);
    }



    /**
     * Picks one of four backgrounds: the playing program first, then a program airing now (start
     * <= now <= end), then a disabled look for future programs or past ones with no availability,
     * and otherwise the normal look for past programs that can still be watched.
     */
    private void setItemBackground(final EPGItemView view) {

        Program program = view.getProgram();

        // program is playing now (live or catchup)
        DateTime now = Data.getInstance().getNow();

        if (program.equals(mPlayingProgram)) {
            view.setBackgroundResource(R.drawable.epg_item_playing_background);
        }
        else if (((program.startTime.isEqual(now) ||
            program.startTime.isBefore(now)) && (program.endTime.isEqual(now) ||
            program.endTime.isAfter(now))))
        {
            view.setBackgroundResource(
                    view.isOnEvenLine() ? R.drawable.epg_current_item_background_even_line : R.drawable.epg_current_item_background);
        }
        // catchup disabled
        else if (program.startTime.isAfter(now) || (program.endTime.isBefore(now)
                && program.availability == Program.Availability.NONE)) {

            view.setBackgroundResource(
                    view.isOnEvenLine() ? R.drawable.epg_item_background_disabled_even_line : R.drawable.epg_item_background_disabled);
        }        //catchup is enabled
        else {

            view.setBackgroundResource(
                    view.isOnEvenLine() ? R.drawable.epg_item_background_even_line : R.drawable.epg_item_background);
        }
    }

    /**
     * Width is the program's end position minus the running offset, so an item also covers any gap
     * left at zero margin before it. Example with hourSizePx 120: a 06:00 to 07:30 first item gets
     * margin 720, then width 450 * 120 / 60 - 720 = 180, and the offset becomes 900.
     */
    private EPGItemView createEpgItem(final Channel channel, final Program program, boolean isEvenLine) {

        // minutes from the start of the day until the program ends, capped at the end of the day
        int totalMinutes;
        // A program ending on another day is cut at the row end, 24 * 60 minutes, so it never runs
        // past the 24-hour row.
        if (program.endTime.withTimeAtStartOfDay().equals(mDay.withTimeAtStartOfDay())) {
            totalMinutes = program.endTime.getMinuteOfDay();
        } else {
            totalMinutes = 24 * 60;
        }

        // Multiplying before dividing keeps the minute precision; dividing first would round to
        // whole hours.
        int myWidth = (totalMinutes * hourSizePx / 60) - mComputedWidth;
        mComputedWidth += myWidth;
        // The PIN flag is handed to the item view, and the click listener below opens the program
        // dialog only for channels with no lock.
        final EPGItemView view = new EPGItemView(mContext, program, myWidth, channel.locked == Channel.Locked.PIN, isEvenLine);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channel.locked == Channel.Locked.NONE) {
                    BusProvider.getInstance().post(new ShowProgramDialogEvent(program));
                }
            }
        });
        // redraw every minute
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                setItemBackground(view);
                view.postDelayed(this, 60 * 1000);
            }
        }, 60 * 1000);
        setItemBackground(view);

        return view;
    }

    /**
     * Builds 24 labels of hourSizePx each, so the header matches the 24 * hourSizePx width of
     * every program row.
     */
    private LinearLayout createHeaderRow() {

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                hourSizePx * 24,
                timeLineHeight));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int paddingVertical = getResources().getDimensionPixelSize(R.dimen.epg_item_vertical_padding);
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.epg_item_horizontal_padding);
        String time;
        TextView hourTextView;
        for (int i = 0; i < 24; i++) {
            // Zero-pads single-digit hours, giving "09:00" but "10:00".
            time = (i < 10) ? "0" + i + ":00" : "" + i + ":00";
            hourTextView = new TextView(mContext);
            hourTextView.setBackgroundResource(R.drawable.epg_time_item_background);
            hourTextView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            hourTextView.setLayoutParams(new LinearLayout.LayoutParams(
                    hourSizePx,
                    timeLineHeight));
            hourTextView.setText(time);
            hourTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Only even hours get this color; odd hours keep the TextView default.
            if (i % 2 == 0) {
                hourTextView.setTextColor(ContextCompat.getColor(mContext, R.color.epg_line_playing));
            }
            linearLayout.addView(hourTextView);
        }
        return linearLayout;
    }

    /**
     * Lays items left to right with a start margin only where a real gap exists; a row with no
     * program list stays empty but still spans the full day.
     */
    private LinearLayout createEpgRow(Channel channel, boolean isEvenLine) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                hourSizePx * 24,
                Util.getDpPixelSize(mContext, 48)));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(ContextCompat.getColor(mContext,
                isEvenLine ? R.color.epg_even_line : R.color.epg_odd_line));

        ProgramGuide programGuide = Data.getInstance().getProgramGuide();
        List<Program> list = programGuide.getDayProgramsOnChannel(channel, mDay);
        if (list != null) {
            if(channel.title.equals("ČT2")) Timber.d(list.toString());

            Program previous;
            Program program = null;
            DateTime startTime;

            EPGItemView view;
            int marginStart = 0;
            for (int i = 0; i < list.size(); i++) {
                previous = program;
                program = list.get(i);
                // A program that began before the day starts is placed at the row start, so its
                // margin is computed from midnight.
                startTime = (program.startTime.isBefore(mDay)) ? mDay : program.startTime;
                if (i == 0){
                    marginStart = hourSizePx * startTime.getMinuteOfDay() / 60;
                } else {
                    // add time gap between programs
                    if (previous.endTime.isBefore(program.startTime.minusMinutes(10))) {
                        marginStart = hourSizePx * (startTime.getMinuteOfDay() - previous.endTime.getMinuteOfDay()) / 60;
                    }
                }
                // The offset has to include the margin before createEpgItem reads it, or the item
                // would also be stretched over the gap.
                mComputedWidth +=  marginStart;
                view = createEpgItem(channel, program, isEvenLine);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getMyWidth(), view.getMyHeight());
                params.setMargins(marginStart, 0, 0 ,0);
                linearLayout.addView(view, params);
                // Reset so a margin is applied only to the item that follows a qualifying gap.
                marginStart = 0;
            }
        }
        // Clearing the offset makes the next row start from x = 0.
        mComputedWidth = 0;
        return linearLayout;
    }



    /**
     * Logo clicks toggle the guide fragment through mActivity, so setMainActivity must be called
     * before a logo can be tapped; the Activity cast also requires the view's context to be an
     * Activity.
     */
    private ImageView createChannelView(final Channel channel, boolean isEven) {
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(mChannelWidth, mChannelWidth));

        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.epg_item_horizontal_padding);
        int paddingVertical = getResources().getDimensionPixelSize(R.dimen.epg_item_vertical_padding);
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        view.setBackgroundResource(
                isEven ? R.drawable.epg_item_background_even_line : R.drawable.epg_item_background);
        Picasso.with(mContext.getApplicationContext())
                .load(channel.logoUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_channel_logo_placeholder)
                .resizeDimen(R.dimen.epg_channel_logo, R.dimen.epg_channel_logo)
                .into(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide EPG fragment when starting to play live channel
                mActivity.toggleEpgFragmentVisibility();

                // A PIN-locked channel opens the PIN dialog with a live-video playback for the
                // channel's current program instead of posting PlayLiveEvent.
                if (channel.locked == Channel.Locked.PIN) {
                    PinDialogFragment pinDialogFragment =
                            PinDialogFragment.newInstance(new MediaPlayback.Builder()
                                    .type(MediaPlayback.Type.LIVE_VIDEO)
                                    .channel(channel)
                                    .program(
                                            Data.getInstance()
                                                    .getProgramGuide()
                                                    .getCurrentProgramOnChannel(channel)).build());
                    pinDialogFragment.show((((Activity) mContext).getFragmentManager().beginTransaction()),
                            PinDialogFragment.TAG);
                } else {
                    BusProvider.getInstance().post(new PlayLiveEvent(channel));
                }
            }
        });

        return view;
    }

    /**
     * Adds the program row and the logo for mPositionToAdd together, so both columns stay
     * index-aligned; even indices get the even-line colors.
     */
    private synchronized void createAndAddRow() {
        if (mPositionToAdd < mChannels.size()) {
            mIsAdding = true;
            Channel channel = mChannels.get(mPositionToAdd);
            boolean isEvenLine = mPositionToAdd % 2 == 0;
            mVerticalLayout.addView(createEpgRow(channel, isEvenLine));
            mChannelLayout.addView(createChannelView(channel, isEvenLine));
            mPositionToAdd++;
        } else {
            mIsAdding = false;
        }
    }

    /**
     * Does nothing until both channels and day are set. Keeps the header row, drops all other rows
     * and logos, then restarts adding from channel 0; an empty channel list leaves only the
     * header.
     */
    public void populateView() {
        if (mChannels != null && mDay != null) {

            mProgressBar.setVisibility(GONE);
            mVerticalLayout.setVisibility(VISIBLE);

            // clean
            if(mIsAdding){
                mFrame.removeCallbacks(addRowTask);
            }
            mPositionToAdd = 0;
            int childCount = mVerticalLayout.getChildCount();
            if(childCount > 1){
                mVerticalLayout.removeViews(1, childCount-1);
                mChannelLayout.removeAllViews();
                mComputedWidth = 0;
            }

            if (!mChannels.isEmpty()) {
                mFrame.post(addRowTask);
            }

        }
    }

    public void setChannels(List<Channel> channels) {
        mChannels = channels;
    }

    public void setDay(DateTime day) {
        mDay = day;
    }

    /**
     * The old view is looked up before the field changes and redrawn after it, so it loses the
     * playing highlight; a null argument only clears the old highlight.
     */
    public void setPlayingProgram(Program playingProgram) {

        EPGItemView previousView = null;

        if (mPlayingProgram != null) {
            // update previous view background
            previousView = findViewByProgram(mPlayingProgram);
        }
        mPlayingProgram = playingProgram;
        if (previousView != null) {
            setItemBackground(previousView);
        }

            EPGItemView currentView = findViewByProgram(playingProgram);
            if (currentView != null) {
                setItemBackground(currentView);
            }
    }

    /**
     * Maps the program to its channel by id, then to that channel's row at index + 1; returns null
     * while that row has not been added yet or no item equals the program.
     */
    private EPGItemView findViewByProgram(Program program) {
        if (program != null && mChannels != null) {
            Channel channel = Data.getInstance().getChannelById(program.channelId);
            if (channel != null) {
                int position = mChannels.indexOf(channel);
                if(position > -1 && mVerticalLayout.getChildCount() > 1){
                    LinearLayout row = (LinearLayout) mVerticalLayout.getChildAt(position + 1);
                    if (row != null) {
                        for (int i = 0; i < row.getChildCount(); i++) {
                            EPGItemView child = (EPGItemView) row.getChildAt(i);
                            if (child.getProgram().equals(program)) {
                                return child;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Posted so the scroll runs after layout. Example: at 14:30 the minute is 870, so it scrolls
     * to (870 - 60) * hourSizePx / 60; before 01:00 it scrolls to 0.
     */
    public void scrollToNow() {
        if (horizontalScrollView != null) {
            final int minuteNow = Data.getInstance().getNow().getMinuteOfDay();
            horizontalScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // show EPG an hour before now
                    horizontalScrollView.scrollTo(
                            (minuteNow > 60 ? minuteNow - 60 : 0) * hourSizePx / 60, 0);
                }
            });
        }
    }


    public void setProgressVisible(boolean visible)
    {
        mProgressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMainActivity(MainActivity activity) {
        mActivity = activity;
    }

    /**
     * True until the first row has been added after a populateView call.
     */
    public boolean isEmpty(){
        return mChannelLayout.getChildCount() == 0;
    }

    /**
     * Draws a vertical current-time line across all rows when the shown day is today.
     */
    private class TimelineLayout extends LinearLayout {

        private Runnable redraw;
        private Paint paint = new Paint();
        private int strokeWidth;

        public TimelineLayout(Context context) {
            super(context);
            paint.setColor(ContextCompat.getColor(EPGView.this.mContext, R.color.base_color));
            paint.setAntiAlias(true);
            strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
            paint.setStrokeWidth(strokeWidth);
            redraw = new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            };
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if(mDay.withTimeAtStartOfDay().isEqual(Data.getInstance().getNow().withTimeAtStartOfDay())) {
                // The x position is the fraction of the day elapsed times the layout width, offset
                // by getX().
                float xPos = getX() + getWidth() / 24 * Data.getInstance().getNow().getMinuteOfDay() / 60;
                canvas.drawLine(xPos,  getTop(), xPos, getBottom(), paint);
                // Schedules an invalidate a minute later so the line moves with the clock.
                postDelayed(redraw, 60000);
            }
        }

    }
}
