/*
 * Binds EntryActivity's progress bar, connection view and retry button from its layout, routes
 * retry clicks to onRetryConnectionClicked, and detaches all of it in unbind.
 */
package cz.garrolix.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class EntryActivity_ViewBinding implements Unbinder {
  private EntryActivity target;

  private View view7f0700cb;

  @UiThread
  public EntryActivity_ViewBinding(EntryActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryActivity_ViewBinding(final EntryActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.entry_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mConnectToInternetView = Utils.findRequiredView(source, R.id.connect_to_internet_view, "field 'mConnectToInternetView'");
    // The view is kept in a field so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.retry_connection, "method 'onRetryConnectionClicked'");
    view7f0700cb = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryConnectionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mConnectToInternetView = null;

    view7f0700cb.setOnClickListener(null);
    view7f0700cb = null;
  }
}
