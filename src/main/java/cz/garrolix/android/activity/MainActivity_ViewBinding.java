/*
 * Looks up MainActivity's text views, fragment container and two right-drawer wrappers in its view
 * tree and stores them in the activity's fields. unbind nulls those fields again so the activity
 * holds no view references. No listeners are set, so unbinding only clears fields, and it may run
 * once per binding.
 */
package cz.garrolix.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's layout must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mResourcesInfo = Utils.findRequiredViewAsType(source, R.id.resources_info_text, "field 'mResourcesInfo'", TextView.class);
    target.mConnectionErrorText = Utils.findRequiredViewAsType(source, R.id.connection_error, "field 'mConnectionErrorText'", TextView.class);
    // The container is taken as a plain View with no cast, so any view type with this id is
    // accepted.
    target.mContainer = Utils.findRequiredView(source, R.id.content_fragment_container, "field 'mContainer'");
    target.mRightDrawerProgramsWrapper = Utils.findRequiredViewAsType(source, R.id.right_drawer_programs_wrapper, "field 'mRightDrawerProgramsWrapper'", FrameLayout.class);
    target.mRightDrawerEpisodesWrapper = Utils.findRequiredViewAsType(source, R.id.right_drawer_episodes_wrapper, "field 'mRightDrawerEpisodesWrapper'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind cleared target, so a second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResourcesInfo = null;
    target.mConnectionErrorText = null;
    target.mContainer = null;
    target.mRightDrawerProgramsWrapper = null;
    target.mRightDrawerEpisodesWrapper = null;
  }
}
