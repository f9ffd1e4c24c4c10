/*
 * Connects a DebugActivity to the views of its layout and routes their clicks back to it. The
 * constructor looks up one EditText and fifteen clickable views by resource id. It stores the
 * EditText and four of the clickable views as Buttons into the activity's fields. It gives every
 * clickable view a listener that calls the matching activity method. The binder keeps each
 * clickable view in its own field so that unbind can detach the listeners, and unbind may run only
 * once.
 */
package cz.garrolix.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class DebugActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields and methods are bound; unbind sets it to null, and that null
   * is how a repeated unbind is detected.
   */
  private DebugActivity target;

  /**
   * Each view field holds one clickable view from construction until unbind, so that unbind can
   * remove its listener; a field is never reassigned in between.
   */
  private View view2131296379;

  private View view2131296376;

  private View view2131296387;

  private View view2131296375;

  private View view2131296380;

  private View view2131296378;

  private View view2131296384;

  private View view2131296382;

  private View view2131296381;

  private View view2131296383;

  private View view2131296372;

  private View view2131296373;

  private View view2131296374;

  private View view2131296377;

  private View view2131296386;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    // The target is stored first so that the anonymous listeners and the later unbind refer to the
    // same activity.
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is absent from the layout or the
    // view is of the wrong type. The quoted description names the field or method, so a layout
    // mismatch fails here, at bind time, rather than later as a null dereference.
    target.mStartCountEditText = Utils.findRequiredViewAsType(source, R.id.debug_start_count, "field 'mStartCountEditText'", EditText.class);
    // One lookup serves both the Button field and its click handler, and its description names
    // both uses. castView then checks the Button type separately so that a cast error names only
    // the field.
    view = Utils.findRequiredView(source, R.id.debug_resources_info_toggle, "field 'mDebugResourcesInfoToggleButton' and method 'onDebugResourcesInfoToggleClicked'");
    target.mDebugResourcesInfoToggleButton = Utils.castView(view, R.id.debug_resources_info_toggle, "field 'mDebugResourcesInfoToggleButton'", Button.class);
    view2131296379 = view;
    // The debouncing listener passes a click to doClick, then ignores further clicks until a reset
    // it posts runs on the main thread. A fast double tap therefore calls the activity method only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebugResourcesInfoToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_memory_details_toggle, "field 'mDebugMemoryDetailsToggleButton' and method 'onDebugMemoryDetailsToggleClicked'");
    target.mDebugMemoryDetailsToggleButton = Utils.castView(view, R.id.debug_memory_details_toggle, "field 'mDebugMemoryDetailsToggleButton'", Button.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebugMemoryDetailsToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_video_info_toggle, "field 'mDebugVideoInfoToggleButton' and method 'onDebugVideoInfoToggleClicked'");
    target.mDebugVideoInfoToggleButton = Utils.castView(view, R.id.debug_video_info_toggle, "field 'mDebugVideoInfoToggleButton'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebugVideoInfoToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_dont_display_rate_dialog_toggle, "field 'mDontDisplayRateToggleButton' and method 'onDontDisplayRateDialogToggleClicked'");
    target.mDontDisplayRateToggleButton = Utils.castView(view, R.id.debug_dont_display_rate_dialog_toggle, "field 'mDontDisplayRateToggleButton'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDontDisplayRateDialogToggleClicked();
      }
    });
    // From here on the views are bound only for their click handlers, so the activity gets no
    // field for them. Only this binder's field keeps the reference, for unbind.
    view = Utils.findRequiredView(source, R.id.debug_restart, "method 'onRestartClicked'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_reset_start_count, "method 'onResetStartCountClicked'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetStartCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_simulate_mobile_data, "method 'onSimulateMobileDataClicked'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimulateMobileDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_short_mobile_data_warning_interval, "method 'onSetShortMobileDataWarningIntervalClicked'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetShortMobileDataWarningIntervalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_save_start_count, "method 'onSaveStartCountClicked'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveStartCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_show_rate_dialog_on_next_start, "method 'onShowRateDialogOnNextStartClicked'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowRateDialogOnNextStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_delete_cache, "method 'onDeleteCacheClicked'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_delete_http_cache, "method 'onDeleteHttpCacheClicked'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteHttpCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_delete_picasso_cache, "method 'onDeletePicassoCacheClicked'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletePicassoCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_register_to_drm, "method 'onRegisterToDrmClicked'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterToDrmClicked();
      }
    });
    // This is the last of the fifteen clickable views. Each one stored in this constructor has a
    // matching listener removal and nulling in unbind, so adding a binding here needs both a new
    // field and a new pair of lines there.
    view = Utils.findRequiredView(source, R.id.debug_unregister_from_drm, "method 'onUnregisterFromDrmClicked'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnregisterFromDrmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing. A second call
    // then throws at once instead of dereferencing views that were already nulled.
    DebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These null out the activity's view fields so that the activity cannot use the views after
    // unbind.
    target.mStartCountEditText = null;
    target.mDebugResourcesInfoToggleButton = null;
    target.mDebugMemoryDetailsToggleButton = null;
    target.mDebugVideoInfoToggleButton = null;
    target.mDontDisplayRateToggleButton = null;

    // Each listener is removed before its field is nulled. Every anonymous listener captures the
    // activity, so a view left holding one would keep the activity reachable for as long as the
    // view lives.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296386.setOnClickListener(null);
    // After this line every binder field is null, so the binder holds no views and no activity.
    view2131296386 = null;
  }
}
