/*
 * Holds per-session login state for injection: whether the user is logged in or a login is in
 * progress, a login attempt counter, flags for web view and partner logo availability, and a
 * first-check marker. Every flag starts false except mFirstCheck, which starts true, and the
 * counter starts at zero.
 */
package cz.garrolix.android.entity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SessionData {

    private boolean mIsLoggedIn;
    private boolean mIsLoggingIn;
    private int mAttemptCount;
    private boolean mWebViewAvailable;
    private boolean mPartnerLogoAvailable;
    private boolean mFirstCheck;

    @Inject
    public SessionData() {
        mIsLoggedIn = false;
        mIsLoggingIn = false;
        mAttemptCount = 0;
        mWebViewAvailable = false;
        mPartnerLogoAvailable = false;
        mFirstCheck = true;
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        mIsLoggedIn = loggedIn;
    }

    public boolean isLoggingIn() {
        return mIsLoggingIn;
    }

    public void setLoggingIn(boolean loggingIn) {
        mIsLoggingIn = loggingIn;
    }

    public void resetAttemptCount() {
        mAttemptCount = 0;
    }

    public void incrementAttemptCount() {
        // Counts up with no limit until resetAttemptCount sets it back to zero.
        mAttemptCount++;
    }

    public int getAttemptCount() {
        return mAttemptCount;
    }

    public boolean isWebViewAvailable() {
        return mWebViewAvailable;
    }

    public void setWebViewAvailable(boolean webViewAvailable) {
        mWebViewAvailable = webViewAvailable;
    }

    public boolean isPartnerLogoAvailable() {
        return mPartnerLogoAvailable;
    }

    public void setPartnerLogoAvailable(boolean partnerLogoAvailable) {
        mPartnerLogoAvailable = partnerLogoAvailable;
    }

    public boolean isFirstCheck() {
        return mFirstCheck;
    }

    public void setFirstCheck(boolean firstCheck) {
        mFirstCheck = firstCheck;
    }
}
