/*
 * Home screen fragment that acts as the passive view for HomeContentPresenter. It gets its
 * dependencies injected in onCreate, then binds views and attaches the presenter in onCreateView.
 * It forwards lifecycle events and button clicks to the presenter, and detaches the presenter in
 * onDestroyView. The presenter drives what is shown: exactly one of the web view, the partner
 * frame or the app logo, plus an independently toggled rate-app message, a thank-you toast and the
 * store page.
 */
package cz.garrolix.android.screens.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.androidapi.model.response.UserInfoResponse;

import eu.lantetix.androidmvp.base.UpdatableViewFragment;

import javax.inject.Inject;
import javax.inject.Provider;

public class HomeContentFragment extends UpdatableViewFragment<HomeContentPresenter> implements HomeContentView {

    private static final int LAYOUT = R.layout.fragment_home_content;

    /**
     * Held as a provider because createPresenter asks it for a presenter each time it is invoked.
     */
    @Inject
    Provider<HomeContentPresenter> mHomeContentPresenterProvider;

    @Inject
    Picasso mPicasso;

    @Inject
    FlavorCustomizations mFlavorCustomizations;

    @Inject
    ToastFactory mToastFactory;

    @BindView(R.id.main_webview)
    WebView mWebView;

    @BindView(R.id.partner_frame)
    View mPartnerFrame;

    @BindView(R.id.partner_logo)
    ImageView mPartnerLogo;

    @BindView(R.id.app_logo_frame)
    View mAppLogo;

    @BindView(R.id.rate_app_msg)
    View mRateAppView;

    @Override
    public HomeContentPresenter createPresenter() {
        return mHomeContentPresenterProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields, including the presenter
        // provider, are set before any base-class setup.
        ComponentUtil.getApplicationComponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LAYOUT, container, false);
        // Binding fills the @BindView fields and wires the @OnClick handlers; the web view
        // settings below need it done first.
        ButterKnife.bind(this, view);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient()); // prevent open external browser

        // The presenter is attached only once the views exist, and it is detached again in
        // onDestroyView.
        getPresenter().bindView(this);

        // The flavor hook runs last, so it sees the bound views and the attached presenter.
        mFlavorCustomizations.onHomeContentFragmentCreateView(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter hooks run after super on start and resume but before super on pause, so they
        // always see an active fragment.
        getPresenter().afterOnStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().afterOnResume();
    }

    @Override
    public void onPause() {
        getPresenter().beforeOnPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        getPresenter().unbindView();
        super.onDestroyView();
    }

    /**
     * The presenter may be absent when user info arrives, in which case the data is dropped.
     */
    public void onUserInfoLoaded(UserInfoResponse userInfo) {
        final HomeContentPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onUserInfoLoaded(userInfo);
        }
    }

    /**
     * Hiding all three first keeps exactly one content view visible; the rate message is outside
     * this group.
     */
    private void setViewVisible(View viewToShow) {
        setViewsGone();
        viewToShow.setVisibility(View.VISIBLE);
    }

    private void setViewsGone() {
        mWebView.setVisibility(View.GONE);
        mPartnerFrame.setVisibility(View.GONE);
        mAppLogo.setVisibility(View.GONE);
    }

    @Override
    public void showWebView() {
        setViewVisible(mWebView);
    }

    @Override
    public void showPartnerFrame() {
        setViewVisible(mPartnerFrame);
    }

    @Override
    public void showAppLogo() {
        setViewVisible(mAppLogo);
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void loadPartnerLogo(String logoUrl) {
        // Loading is asynchronous and resizes the image into a square of the partner_logo
        // dimension. The app logo is shown if the load fails.
        mPicasso
                .load(logoUrl)
                .resizeDimen(R.dimen.partner_logo, R.dimen.partner_logo)
                .centerInside()
                .error(R.drawable.logo)
                .into(mPartnerLogo);
    }

    @OnClick(R.id.rate_now_button)
    public void onRateNowButtonClick() {
        getPresenter().onRateNowButtonClick();
    }

    @OnClick(R.id.rate_never_button)
    public void onRateNeverButtonClick() {
        getPresenter().onRateNeverButtonClick();
    }

    @OnClick(R.id.close_rate_message_button)
    public void onCloseRateMsgButtonClick() {
        getPresenter().onCloseRateMsgButtonClick();
    }

    @Override
    public void showRateAppView() {
        mRateAppView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRateAppView() {
        mRateAppView.setVisibility(View.GONE);
    }

    @Override
    public void showThankYouToast() {
        mToastFactory.make(R.string.thank_you, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStorePage(String packageName) {
        try {
            // The market scheme is tried first; if no app handles it, the web store URL is opened
            // instead. A failure of that second start is not caught.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
