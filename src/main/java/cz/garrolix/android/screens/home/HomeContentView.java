/*
 * Screen operations the home presenter drives: which content frame shows, what it loads, and the
 * rating prompt.
 */
package cz.garrolix.android.screens.home;

import eu.lantetix.androidmvp.UpdatableView;

interface HomeContentView extends UpdatableView {
    void showWebView();
    void showPartnerFrame();
    void showAppLogo();
    void loadUrl(String url);
    void loadPartnerLogo(String url);
    void showRateAppView();
    void hideRateAppView();
    void showThankYouToast();
    void showStorePage(String packageName);
}
