/*
 * Draws one program cell by hand: a border on each side, the program title cut to the padded
 * width, and the start time as HH:mm on a second line. redraw stores the program and the lock flag
 * and schedules layout and drawing; until a program is set, onDraw draws only the borders.
 * setTitleTextStyle changes only the title paint color, so the change appears when the view is
 * next drawn.
 */
package cz.garrolix.android.ui.twodadapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import cz.garrolix.android.R;
import cz.garrolix.androidapi.model.Program;

public class EPGItem extends View {

    private TextPaint mTitleTextPaint;
    private TextPaint mTimeTextPaint;
    private Paint mBorderPaint;
    private Program mProgram;
    private int mVerticalPadding;
    private int mHorizontalPadding;
    private int mStrokeWidth;
    private boolean mLocked;

    public EPGItem(Context context) {
        super(context);

        Resources res = getResources();

        mTitleTextPaint = new TextPaint();
        mTitleTextPaint.setAntiAlias(true);

        // Text size is 14 times the display density, in pixels; the time paint is copied from this
        // paint, so it shares size and antialiasing.
        mTitleTextPaint.setTextSize(res.getDisplayMetrics().density * 14);
        mTitleTextPaint.setColor(ContextCompat.getColor(context, R.color.black_87));

        mTimeTextPaint = new TextPaint(mTitleTextPaint);
        mTimeTextPaint.setColor(ContextCompat.getColor(context, R.color.black_54));

        mStrokeWidth = res.getDimensionPixelSize(R.dimen.epg_stroke_width);
        mBorderPaint = new Paint();
        mBorderPaint.setColor(ContextCompat.getColor(context, R.color.epg_divider_dark));
        mBorderPaint.setStrokeWidth(mStrokeWidth);


        mVerticalPadding = res.getDimensionPixelSize(R.dimen.epg_item_vertical_padding);
        mHorizontalPadding = res.getDimensionPixelSize(R.dimen.epg_item_horizontal_padding);

        setPadding(mHorizontalPadding, mVerticalPadding, mHorizontalPadding, mVerticalPadding);
    }

    public void redraw(Program program, boolean locked) {
        mProgram = program;
        mLocked = locked;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = 0;
        // The right border is inset by the stroke width so it stays within the view.
        int right = getWidth() - mStrokeWidth;
        int top = 0;
        int bottom = getHeight();

        canvas.drawLine(left, top, left, bottom, mBorderPaint);
        canvas.drawLine(right, top, right, bottom, mBorderPaint);

        if (mProgram != null) {
            int textWidth = getWidth() - mHorizontalPadding * 2;
            // Locked items draw no title, only the start time.
            if (!mLocked) {
                CharSequence ellipsizedTitle = TextUtils.ellipsize(mProgram.title, mTitleTextPaint, textWidth, TextUtils.TruncateAt.END);
                // ascent is negative, so the title baseline sits one ascent below the top padding
                // and the time baseline at 3 * padding - 2 * ascent; e.g. padding 8 and ascent -15
                // give baselines at 23 and 54.
                canvas.drawText(String.valueOf(ellipsizedTitle), mHorizontalPadding, mVerticalPadding - mTitleTextPaint.ascent(), mTitleTextPaint);
            }

            CharSequence ellipsizedTime = TextUtils.ellipsize(mProgram.startTime.toString("HH:mm"), mTimeTextPaint , textWidth, TextUtils.TruncateAt.END);
            canvas.drawText(String.valueOf(ellipsizedTime), mHorizontalPadding, mVerticalPadding * 3 - mTimeTextPaint.ascent() * 2, mTimeTextPaint);
        }
    }

    public Program getProgram() {
        return mProgram;
    }

    public void setTitleTextStyle(boolean enabled) {
        mTitleTextPaint.setColor(ContextCompat.getColor(getContext(), enabled ? R.color.black_87 : R.color.black_54));
    }

}
