/*
 * Keeps each tab's pair of icons as the ImageView's tag. After every add and every tap, updateTabs
 * walks all children and sets each one's image, selected state and alpha from mCurrentPosition.
 * Every child must be an ImageView tagged with an ImageTabActive, because updateTabs casts both
 * without checking.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icon tabs; a tab's position is the order in which it was added. Tapping a tab makes it
 * the current one and tells the listener its position. The current tab is shown in full and with
 * its active icon if it has one; the others are dimmed. The tooltip is the tab's content
 * description. removeAllViews removes the tabs and keeps the current position.
 */
public class SlidingTabStrip extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    /**
     * An icon and the icon shown while the tab is current.
     */
    public static class ImageTabActive {
        private final int mIconRes;
        private final int mActiveIconRes;

        public ImageTabActive(int iconRes, int activeIconRes) {
            mIconRes = iconRes;
            mActiveIconRes = activeIconRes;
        }
    }

    private static final float INACTIVE_ALPHA = 0.5f;

    /**
     * Starts at 0, so the first tab added is shown as current before any tap.
     */
    private int mCurrentPosition;
    private OnTabClickListener mOnTabClickListener;

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIconTab(int iconRes, String tooltip) {
        // The same icon serves as both, so the current tab differs from the others only in alpha
        // and selected state.
        addIconTabActive(new ImageTabActive(iconRes, iconRes), tooltip);
    }

    public void addIconTabActive(ImageTabActive tab, String tooltip) {
        ImageView tabView = new ImageView(getContext());
        tabView.setTag(tab);
        tabView.setContentDescription(tooltip);
        tabView.setOnClickListener(v -> {
            // Read from the child index at tap time rather than fixed when the tab is added, so it
            // follows the tab's place among the children.
            mCurrentPosition = indexOfChild(v);
            updateTabs();
            if (mOnTabClickListener != null) {
                // The listener fires even when the tapped tab was already current.
                mOnTabClickListener.onTabClicked(mCurrentPosition);
            }
        });
        // Zero width with weight 1 splits the row evenly among all tabs.
        addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Refreshes every tab, so a new tab shows as dimmed or, as the first at position 0, as
        // current.
        updateTabs();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView tabView = (ImageView) getChildAt(i);
            ImageTabActive tab = (ImageTabActive) tabView.getTag();
            boolean current = i == mCurrentPosition;
            tabView.setImageResource(current ? tab.mActiveIconRes : tab.mIconRes);
            tabView.setSelected(current);
            // INACTIVE_ALPHA shows the other tabs at half opacity.
            tabView.setAlpha(current ? 1f : INACTIVE_ALPHA);
        }
    }
}
