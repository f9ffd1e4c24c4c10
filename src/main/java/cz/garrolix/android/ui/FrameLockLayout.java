/*
 * Blocks all touch input to the screen while locked and offers a floating unlock button. When
 * isLocked is true, onInterceptTouchEvent takes every touch from the children and onTouchEvent
 * consumes it. Each touch shows the button in the drawer layout's bottom-right corner and restarts
 * a 4-second hide timer. A touch inside the button's screen bounds posts LockScreenEvent(false);
 * the lock flag itself changes only through setLocked.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shamanland.fab.FloatingActionButton;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.BusProvider;
import cz.garrolix.android.event.LockScreenEvent;

public class FrameLockLayout extends FrameLayout {

    private FloatingActionButton fab;
    private boolean isLocked = false;

    public FrameLockLayout(Context context) {
        super(context);
    }

    public FrameLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private DrawerLayout drawerLayout;

    /**
     * Both views must be present among this layout's inflated children, because the touch and
     * configuration code uses them without null checks.
     */
    @Override
    protected void onFinishInflate() {
        fab = (FloatingActionButton) findViewById(R.id.unlock);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        super.onFinishInflate();
    }

    // intercept events that reach this and it's children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isLocked;
    }

    /**
     * Margins are the size difference between this layout and the drawer layout plus the activity
     * margin; with changeInLandscape true, width and height are swapped. Example: width 1080 and
     * drawer width 1080 give a right margin equal to the activity margin alone.
     */
    private void setFabMargins(boolean changeInLandscape) {

        int marginRight = (changeInLandscape ? getHeight() - drawerLayout.getHeight() : getWidth() - drawerLayout.getWidth());
        marginRight += getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int marginBottom = (changeInLandscape ? getWidth() - drawerLayout.getWidth() : getHeight() - drawerLayout.getHeight());
        marginBottom += getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        LayoutParams layoutParams = (LayoutParams) fab.getLayoutParams();
        layoutParams.setMargins(0,0, marginRight, marginBottom);
        fab.setLayoutParams(layoutParams);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(isLocked) {
            setFabMargins(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(isLocked) {
            setFabMargins(false);
            fab.setVisibility(VISIBLE);

            // Raw coordinates are used because isPointInsideView compares them with the button's
            // position on screen.
            if(event != null && (isPointInsideView(event.getRawX(), event.getRawY(), fab))) {
                removeCallbacks(hideFabRunnable);
                fab.setVisibility(GONE);
                BusProvider.getInstance().post(new LockScreenEvent(false));
            }
            // Every touch restarts the 4-second countdown, so the button stays visible while the
            // user keeps touching.
            removeCallbacks(hideFabRunnable);
            postDelayed(hideFabRunnable, 4000);
        }
        // consume event if isLocked = true
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    // hide fab after delay
    private Runnable hideFabRunnable = new Runnable() {
        @Override
        public void run() {
            fab.setVisibility(GONE);
        }

    };

    /**
     * Uses strict comparisons, so a touch exactly on the button's edge counts as outside.
     */
    private boolean isPointInsideView(float x,  float  y,  View  view)
    {
        int location[] = new int[2]; view.getLocationOnScreen(location); int viewX = location[0]; int viewY = location[1];
        //point is inside view bounds?
        return (( x > viewX && x < (viewX + view.getWidth())) && (y > viewY && y < (viewY + view.getHeight())));
    }

}
