/*
 * Builds view intents for urls; injected as one shared instance.
 */
package cz.garrolix.android.util;

import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BrowserUtil {

    @Inject
    public BrowserUtil() {
    }

    /**
     * An intent that opens the url in whichever browser the user has.
     */
    public Intent createBrowserIntent(String url) {
        // Only builds the intent; the caller must start it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
