/*
 * Connects AboutActivity to its layout. The constructor copies the toolbar and two text views into
 * the activity's fields and makes a click on the version text call onAboutVersionClicked. unbind
 * later clears those fields and detaches the listener. unbind may run once per binding; a second
 * call throws.
 */
package cz.garrolix.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewAboutVersion;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_about, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the click listener, and the view is kept in
    // viewAboutVersion so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.about_version, "field 'mAppVersion' and method 'onAboutVersionClicked'");
    target.mAppVersion = Utils.castView(view, R.id.about_version, "field 'mAppVersion'", TextView.class);
    viewAboutVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutVersionClicked();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.about_user, "field 'mUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppVersion = null;
    target.mUserName = null;

    // Detaching the listener drops the anonymous class's hold on the activity, so this view no
    // longer keeps it reachable.
    viewAboutVersion.setOnClickListener(null);
    viewAboutVersion = null;
  }
}
