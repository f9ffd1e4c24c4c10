/*
 * Connects the four views of an episode group row to its holder: the constructor looks each up by
 * id, failing with a message naming the field if any is missing, and unbind nulls all four so the
 * holder drops the views. Unbinding twice throws IllegalStateException because the first call
 * clears the target.
 */
package cz.garrolix.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class EpisodesAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private EpisodesAdapter.GroupViewHolder target;

  @UiThread
  public EpisodesAdapter$GroupViewHolder_ViewBinding(EpisodesAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.episode_group_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.episode_group_time, "field 'time'", TextView.class);
    // leftLine is looked up as a plain View, so no type check is made for it.
    target.leftLine = Utils.findRequiredView(source, R.id.left_line, "field 'leftLine'");
    target.groupIndicator = Utils.findRequiredViewAsType(source, R.id.episode_group_indicator, "field 'groupIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodesAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.leftLine = null;
    target.groupIndicator = null;
  }
}
