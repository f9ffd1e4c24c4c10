package cz.garrolix.android.util;

import android.app.Fragment;
import android.widget.Toast;

import cz.garrolix.android.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Wraps WebPageOpenHelper so every caller shows the same long error toast when the page can't be
 * opened, instead of passing its own failure callback.
 */
@Singleton
public class WebPageOpenUiHelper {

    private final WebPageOpenHelper mWebPageOpenHelper;

    private final ToastFactory mToastFactory;

    @Inject
    public WebPageOpenUiHelper(
            WebPageOpenHelper webPageOpenHelper,
            ToastFactory toastFactory) {
        mWebPageOpenHelper = webPageOpenHelper;
        mToastFactory = toastFactory;
    }

    /**
     * Opens specified web page; shows an error toast when it can't be opened.
     *
     * @param pageUrl  Url of the page to open
     * @param fragment Current fragment instance
     */
    public void openWebPage(String pageUrl, Fragment fragment) {
        mWebPageOpenHelper.openWebPage(pageUrl, fragment, () -> mToastFactory.make(R.string.error_opening_web_browser, Toast.LENGTH_LONG).show());
    }

    /**
     * Same as the overload above, but for support-library fragments. Keep both in step if the
     * error message changes.
     */
    public void openWebPage(String pageUrl, android.support.v4.app.Fragment fragment) {
        mWebPageOpenHelper.openWebPage(pageUrl, fragment, () -> mToastFactory.make(R.string.error_opening_web_browser, Toast.LENGTH_LONG).show());
    }

}
