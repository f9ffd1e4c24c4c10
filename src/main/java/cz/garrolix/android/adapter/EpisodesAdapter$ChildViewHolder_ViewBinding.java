/*
 * Connects an episode child row's play button to its holder: the constructor finds the view by id
 * and fails with a message naming the field if it is missing, and unbind clears the field; a
 * second unbind throws IllegalStateException.
 */
package cz.garrolix.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class EpisodesAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private EpisodesAdapter.ChildViewHolder target;

  @UiThread
  public EpisodesAdapter$ChildViewHolder_ViewBinding(EpisodesAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.playBtn = Utils.findRequiredViewAsType(source, R.id.episode_play, "field 'playBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodesAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playBtn = null;
  }
}
