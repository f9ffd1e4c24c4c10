/*
 * Looks up five views in a ModernMediaController by resource id with ButterKnife, assigns them to
 * its fields, and clears them on unbind.
 */
package cz.garrolix.android.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class ModernMediaController_ViewBinding implements Unbinder {
  private ModernMediaController target;

  @UiThread
  public ModernMediaController_ViewBinding(ModernMediaController target) {
    // Uses the target itself as the view root, so the ids are searched within the controller's own
    // view hierarchy.
    this(target, target);
  }

  @UiThread
  public ModernMediaController_ViewBinding(ModernMediaController target, View source) {
    this.target = target;

    // findRequiredView throws if an id is absent from the source, naming the quoted field in the
    // message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mImageBackground = Utils.findRequiredView(source, R.id.image_background, "field 'mImageBackground'");
    target.mRadioIcon = Utils.findRequiredViewAsType(source, R.id.video_overlay_radio_logo, "field 'mRadioIcon'", ImageView.class);
    target.mVodAudioPoster = Utils.findRequiredViewAsType(source, R.id.video_overlay_vod_audio_poster, "field 'mVodAudioPoster'", ImageView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.video_overlay_error, "field 'mErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernMediaController target = this.target;
    // Because the first unbind nulls target, a second call throws. Nulling the fields drops the
    // controller's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mImageBackground = null;
    target.mRadioIcon = null;
    target.mVodAudioPoster = null;
    target.mErrorView = null;
  }
}
