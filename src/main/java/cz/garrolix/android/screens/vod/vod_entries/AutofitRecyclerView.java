/*
 * Sizes a grid to its own width. The column width is read once from the layout attributes, and
 * each measure pass sets the span count of the GridLayoutManager the view installs itself.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView with its own grid: as many columns of android:columnWidth as fit its width, at
 * least one.
 */
public class AutofitRecyclerView extends RecyclerView {

    private final GridLayoutManager mLayoutManager;
    private final int mColumnWidth;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
        // Without android:columnWidth this is 0, and onMeasure then leaves the span count at 1.
        mColumnWidth = array.getDimensionPixelSize(0, 0);
        array.recycle();
        // Starts with one span; onMeasure replaces it once the measured width is known.
        mLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (mColumnWidth > 0) {
            // For example, 1000 px wide with 300 px columns gives 3 spans, while a width under 300
            // still gives 1.
            mLayoutManager.setSpanCount(Math.max(1, getMeasuredWidth() / mColumnWidth));
        }
    }
}
