/*
 * Opens a URL in a browser from either a platform fragment or a support library fragment. Both
 * overloads build the intent through BrowserUtil and start it only when IntentChecker accepts it.
 * Otherwise they call the error listener, and with a null listener a rejected intent does nothing.
 */
package cz.garrolix.android.util;

import android.app.Fragment;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WebPageOpenHelper {

    public interface ErrorListener {
        void onError();
    }

    private final IntentChecker mIntentChecker;
    private final BrowserUtil mBrowserUtil;

    @Inject
    public WebPageOpenHelper(IntentChecker intentChecker, BrowserUtil browserUtil) {
        mIntentChecker = intentChecker;
        mBrowserUtil = browserUtil;
    }

    public void openWebPage(String url, Fragment fragment, ErrorListener errorListener) {
        Intent intent = mBrowserUtil.createBrowserIntent(url);
        if (mIntentChecker.checkIntent(intent)) {
            fragment.startActivity(intent);
        } else if (errorListener != null){
            errorListener.onError();
        }
    }

    /**
     * Follows the same steps as the platform overload; only the fragment type differs.
     */
    public void openWebPage(String url, android.support.v4.app.Fragment fragment, ErrorListener errorListener) {
        Intent intent = mBrowserUtil.createBrowserIntent(url);
        if (mIntentChecker.checkIntent(intent)) {
            fragment.startActivity(intent);
        } else if (errorListener != null) {
            errorListener.onError();
        }
    }
}
