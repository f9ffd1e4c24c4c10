/*
 * Binds the HomeContentFragment's view fields to views found in the inflated layout and routes
 * three button clicks to its handler methods. unbind reverses this: it nulls the fields and
 * removes the listeners, and a second call fails.
 */
package cz.garrolix.android.screens.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  private View rateNowButton;
  private View rateNeverButton;
  private View closeRateMsgButton;

  @UiThread
  public HomeContentFragment_ViewBinding(final HomeContentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of the wrong type; the quoted string
    // names the field or method in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mWebView'", WebView.class);
    target.mPartnerFrame = Utils.findRequiredView(source, R.id.partner_frame, "field 'mPartnerFrame'");
    target.mPartnerLogo = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'mPartnerLogo'", ImageView.class);
    target.mAppLogo = Utils.findRequiredView(source, R.id.app_logo_frame, "field 'mAppLogo'");
    target.mRateAppView = Utils.findRequiredView(source, R.id.rate_app_msg, "field 'mRateAppView'");
    view = Utils.findRequiredView(source, R.id.rate_now_button, "method 'onRateNowButtonClick'");
    rateNowButton = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateNowButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_never_button, "method 'onRateNeverButtonClick'");
    rateNeverButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateNeverButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_rate_message_button, "method 'onCloseRateMsgButtonClick'");
    closeRateMsgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseRateMsgButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPartnerFrame = null;
    target.mPartnerLogo = null;
    target.mAppLogo = null;
    target.mRateAppView = null;

    // Listeners are removed so the button views no longer reference the fragment after unbinding.
    rateNowButton.setOnClickListener(null);
    rateNowButton = null;
    rateNeverButton.setOnClickListener(null);
    rateNeverButton = null;
    closeRateMsgButton.setOnClickListener(null);
    closeRateMsgButton = null;
  }
}
