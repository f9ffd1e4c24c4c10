/*
 * Base class for per-flavor UI hooks. The drawer tab getters throw unless a flavor overrides them,
 * the isLeftDrawer...Active flags default to false, and the view hooks default to doing nothing. A
 * flavor subclass overrides only what it customises.
 */
package cz.garrolix.android;

import android.view.View;

import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.screens.home.HomeContentFragment;

public abstract class FlavorCustomizationsBase {

    /**
     * Throws in the base class; it pairs with isLeftDrawerTvTabActive, which is false unless
     * overridden. The three tab getters below behave the same way.
     */
    public int getLeftDrawerTvTabActive() {
        throw new UnsupportedOperationException("must be overriden");
    }

    public int getLeftDrawerRadioTabActive() {
        throw new UnsupportedOperationException("must be overriden");
    }

    public int getLeftDrawerVodTabActive() {
        throw new UnsupportedOperationException("must be overriden");
    }

    public int getLeftDrawerPvrTabActive() {
        throw new UnsupportedOperationException("must be overriden");
    }

    /**
     * Defaults to false in every flavor that does not override it. The radio, VOD and PVR flags
     * below follow the same rule.
     */
    public boolean isLeftDrawerTvTabActive() {
        return false;
    }

    public boolean isLeftDrawerRadioTabActive() {
        return false;
    }

    public boolean isLeftDrawerVodTabActive() {
        return false;
    }

    public boolean isLeftDrawerPvrTabActive() {
        return false;
    }

    /**
     * The no-op hooks give flavors a place to change the login and home views without making every
     * flavor implement them.
     */
    public void onLoginFragmentShowProgress(View v, boolean isLoading, boolean hasSavedUser) {
        // no op
    }

    public void onLoginFragmentCreateView(LoginFragment fragment, View view) {
        // no op
    }

    public void onHomeContentFragmentCreateView(HomeContentFragment fragment, View view) {
        // no op
    }
}
