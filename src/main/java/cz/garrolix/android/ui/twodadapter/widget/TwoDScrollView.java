/*
 * Tracks the last touch point in both the intercept handler and the touch handler. ACTION_DOWN
 * records the point and stops any fling, and a move past the slop makes this view take the
 * gesture; each later move scrolls by the difference. On release, the VelocityTracker's speed
 * starts an OverScroller fling, which computeScroll advances frame by frame through scrollTo.
 * Every offset passes through the overridden scrollTo, which clamps it to the child's size.
 */
package cz.garrolix.android.ui.twodadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scrolls its one child in both directions: by dragging, by flinging and by scrollTo, always
 * within the child. A drag that starts on a clickable child scrolls once it passes the touch slop.
 */
public class TwoDScrollView extends FrameLayout {

    private final OverScroller mScroller;
    /**
     * Distance in pixels, scaled for the screen, that a finger must move before a drag counts as a
     * scroll.
     */
    private final int mTouchSlop;
    /**
     * Created on the first touch event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Last touch position in view coordinates, set on down and after each scrolling move.
     */
    private float mLastX;
    private float mLastY;
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;

    public TwoDScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the fling also pass through here, so the offset stays in 0..max; with a
        // child 1000 wide in a 400 wide view, 700 becomes 600.
        super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())),
                Math.max(0, Math.min(y, getMaxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            // TwoDAdapter registers here, so it renders on every drag step and every fling frame.
            mOnScrollChangedListener.onScrollChanged();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling, so the content halts under the finger.
            mScroller.forceFinished(true);
            mLastX = event.getX();
            mLastY = event.getY();
            // Not intercepting the down event lets a clickable child receive it and its click.
            return false;
        }
        // Measured from the down position; once this returns true, the view receives the rest of
        // the gesture and onTouchEvent does the scrolling.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && (Math.abs(event.getX() - mLastX) > mTouchSlop
                || Math.abs(event.getY() - mLastY) > mTouchSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving 30 px left gives dx 30, so the view scrolls 30 px further right
                // into the content.
                scrollBy(Math.round(mLastX - event.getX()), Math.round(mLastY - event.getY()));
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 1000 makes the velocity pixels per second, the unit fling expects.
                mVelocityTracker.computeCurrentVelocity(1000);
                // Velocities are negated to match the drag direction above, and the bounds keep
                // the fling inside the child.
                mScroller.fling(getScrollX(), getScrollY(),
                        -Math.round(mVelocityTracker.getXVelocity()),
                        -Math.round(mVelocityTracker.getYVelocity()),
                        0, getMaxScrollX(), 0, getMaxScrollY());
                // Starts the computeScroll cycle that moves the fling along.
                postInvalidateOnAnimation();
                // falls through
            case MotionEvent.ACTION_CANCEL:
                // Both up and cancel reach this point, so the tracker is released once per
                // gesture.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // True while the fling runs; each frame scrolls to the fling's position and asks for the
        // next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private int getMaxScrollX() {
        View child = getChildAt(0);
        // Zero when there is no child or when the child is no larger than the view.
        return child == null ? 0 : Math.max(0, child.getWidth() - getWidth());
    }

    private int getMaxScrollY() {
        View child = getChildAt(0);
        return child == null ? 0 : Math.max(0, child.getHeight() - getHeight());
    }
}
