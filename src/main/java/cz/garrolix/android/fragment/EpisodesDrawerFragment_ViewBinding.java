/*
 * Binds the fragment's mListView to the right_drawer_episodes_list view when constructed, and
 * fails if that view is missing or is another type. unbind nulls the field and this binding's
 * target.
 */
package cz.garrolix.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class EpisodesDrawerFragment_ViewBinding implements Unbinder {
  private EpisodesDrawerFragment target;

  @UiThread
  public EpisodesDrawerFragment_ViewBinding(EpisodesDrawerFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.right_drawer_episodes_list, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodesDrawerFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
