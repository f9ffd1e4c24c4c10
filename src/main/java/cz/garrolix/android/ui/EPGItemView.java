/*
 * Draws one program cell of a program guide as a fixed-size View. Its height comes from a
 * dimension resource and its width from the length given to the constructor. onDraw paints the
 * title, which is left out when the cell is locked, and below it the start time, each cut to the
 * text width. reset() lets a cell be reused for another program: it changes the width, the program
 * and the lock, then asks for layout and redraw.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import cz.garrolix.android.R;
import cz.garrolix.androidapi.model.Program;

public class EPGItemView extends View {

    private Program mProgram;
    private boolean mLocked;
    private boolean mIsOnEvenLine;
    private int mHeight;
    private int mWidth;
    private int mTextWidth;
    private TextPaint mTitleTextPaint;
    private TextPaint mTimeTextPaint;


    /**
     * Constructor.
     *
     * @param context    context used for resources and colors
     * @param program    program for which the view has to be created
     * @param itemLength length of the view
     */
    public EPGItemView(Context context, Program program, int itemLength, boolean locked, boolean isOnEvenLine) {
        super(context);

        mProgram = program;
        mLocked = locked;
        mIsOnEvenLine = isOnEvenLine;

        mHeight = getResources().getDimensionPixelSize(R.dimen.epg_item_height);

        mTitleTextPaint = new TextPaint();
        mTitleTextPaint.setAntiAlias(true);
        // Scales 14 by the display density to get pixels. For example, at density 2.0 the text
        // size is 28 px.
        mTitleTextPaint.setTextSize(14*getResources().getDisplayMetrics().density);
        mTitleTextPaint.setColor(ContextCompat.getColor(context, R.color.black_87));

        // Copying the title paint keeps its anti-aliasing and text size, so only the color
        // differs.
        mTimeTextPaint = new TextPaint(mTitleTextPaint);
        mTimeTextPaint.setColor(ContextCompat.getColor(context, R.color.black_54));

        int padding = getResources().getDimensionPixelSize(R.dimen.epg_item_vertical_padding);
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.epg_item_horizontal_padding);
        setPadding(paddingHorizontal, padding, paddingHorizontal, padding);

        mWidth = itemLength;
        // Removes both horizontal paddings. For example, a length of 200 with 16 px padding leaves
        // 168 px for text.
        mTextWidth = mWidth - paddingHorizontal*2;

    }

    public void reset(Program program, boolean locked) {
        mProgram = program;
        // Here the program's duration is used directly as the pixel width. getPaddingLeft()*2
        // assumes equal left and right padding, as the constructor sets it.
        mWidth = program.duration;
        mLocked = locked;
        mTextWidth = mWidth - getPaddingLeft()*2;

        // Layout is requested because the width may have changed, and invalidate redraws with the
        // new program.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports the stored size.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text;
        if (!mLocked) {
            text = String.valueOf(TextUtils.ellipsize(mProgram.title, mTitleTextPaint, mTextWidth, TextUtils.TruncateAt.END));
            // Ascent is negative, so subtracting it puts the text's top edge at the top padding.
            canvas.drawText(text, getPaddingLeft(), getPaddingTop() - mTitleTextPaint.ascent(), mTitleTextPaint);
        }

        // The start time is formatted as 24-hour hours and minutes.
        String time = mProgram.startTime.toString("HH:mm");
        text = String.valueOf(TextUtils.ellipsize(time, mTimeTextPaint, mTextWidth, TextUtils.TruncateAt.END));
        // The baseline is 3 × top padding − 2 × ascent. For example, padding 4 and ascent −13 give
        // 12 + 26 = 38. This keeps the time below the title line even when the title is not drawn.
        canvas.drawText(text, getPaddingLeft(), getPaddingTop()*3 - mTimeTextPaint.ascent()*2, mTimeTextPaint);
    }

    public int getMyWidth() {
        return mWidth;
    }

    public int getMyHeight() {
        return mHeight;
    }

    public Program getProgram() {
        return mProgram;
    }

    public boolean isOnEvenLine() {
        return mIsOnEvenLine;
    }

}
