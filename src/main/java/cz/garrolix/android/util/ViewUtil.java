package cz.garrolix.android.util;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.TextView;

import cz.garrolix.android.R;

public class ViewUtil {

    @SuppressWarnings("deprecation")
    public static TextView getHeaderTextView(final Context context) {
        TextView txtView = new TextView(context);
        // AbsListView layout params let the view be placed directly in a list.
        txtView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        txtView.setGravity(Gravity.CENTER);

        int vert_pad = context.getResources().getDimensionPixelSize(R.dimen.list_vertical_margin);
        int horiz_pad = context.getResources().getDimensionPixelSize(R.dimen.list_horizontal_margin);
        txtView.setPadding(horiz_pad, vert_pad, horiz_pad, vert_pad);
        txtView.setFocusable(false);
        txtView.setClickable(false);
        txtView.setVisibility(View.VISIBLE);

        return txtView;
    }


    /**
     * Shows or hides the view with animation. If upwards the gravity is upwards, otherwise it's downwards.
     * This means that the view come in from it's corner.
     */
    public static void animateChange(final View root, final boolean show, boolean upwards) {
        // Animate only if version allows
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // When shown, the view returns to its place, fully opaque. When hidden upwards, it
            // moves up by its bottom edge, so a bottom of 300 gives -300. Otherwise it moves down
            // by its height. Visibility is not changed in this branch.
            root.animate()
                    .translationY(show ? 0 : (upwards ? -root.getBottom() : root.getHeight()))
                    .alpha(show ? 1.0f : 0.0f)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator());
        } else {
            // Below API 13 there is no animation; the view is shown or removed from layout at
            // once.
            root.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * -1 means "keep the current margin", so a margin of -1 cannot be set through setMargins.
     */
    private static int getMargin(int newValue, int oldValue) {
        if (newValue != -1) {
            return newValue;
        } else {
            return oldValue;
        }
    }

    /**
     * Sets margins of a view, if some margin is -1, the old margin value is used instead.
     *
     * @param view   the view to have margins set
     * @param left   left margin
     * @param top    top margin
     * @param right  right margin
     * @param bottom bottom margin
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Throws unless the view already has MarginLayoutParams, for example when it has no layout
        // params yet.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(
                getMargin(left, layoutParams.leftMargin),
                getMargin(top, layoutParams.topMargin),
                getMargin(right, layoutParams.rightMargin),
                getMargin(bottom, layoutParams.bottomMargin)
        );
        // Setting the params again requests a new layout, so the new margins take effect.
        view.setLayoutParams(layoutParams);
    }
}
