/*
 * Measures the panel twice while collapsed: first with the content at its natural height, then, if
 * that is taller than the collapsed height, with the content fixed to it. After inflation the
 * handle gets a click listener. The listener flips mExpanded, requests a new layout and reports
 * the new state, so the next onMeasure applies the change.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical panel: its first child is the content, its last child the handle. While collapsed
 * the content is cut to COLLAPSED_HEIGHT_DP; tapping the handle expands or collapses it and tells
 * the listener.
 */
public class ExpandablePanel extends LinearLayout {

    public interface OnExpandListener {
        void onCollapse(View handle, View content);

        void onExpand(View handle, View content);
    }

    private static final int COLLAPSED_HEIGHT_DP = 100;

    /**
     * COLLAPSED_HEIGHT_DP in pixels, fixed at construction; at density 2 it is 200 px.
     */
    private final int mCollapsedHeight;
    /**
     * Starts false, so a new panel is collapsed.
     */
    private boolean mExpanded;
    private OnExpandListener mOnExpandListener;

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mCollapsedHeight = Math.round(COLLAPSED_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least one child from inflation; with a single child, that child is both content
        // and handle.
        getHandle().setOnClickListener(v -> {
            mExpanded = !mExpanded;
            // The new height is applied by the next onMeasure, which reads mExpanded.
            requestLayout();
            if (mOnExpandListener != null) {
                if (mExpanded) {
                    mOnExpandListener.onExpand(getHandle(), getContent());
                } else {
                    mOnExpandListener.onCollapse(getHandle(), getContent());
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        // Reset to wrap content first, so a height fixed by an earlier collapsed pass cannot hide
        // the content's natural height.
        content.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a 200 px limit, content of 300 px is measured again at 200, and content of 150 px
        // keeps its first measure.
        if (!mExpanded && content.getMeasuredHeight() > mCollapsedHeight) {
            content.getLayoutParams().height = mCollapsedHeight;
            // Measured again so that the panel's own height follows the shortened content.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    private View getContent() {
        return getChildAt(0);
    }

    private View getHandle() {
        return getChildAt(getChildCount() - 1);
    }
}
