/*
 * Exposes a plain Activity, passed to the constructor, and its LayoutInflater, both scoped per
 * activity component.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.Activity;
import android.view.LayoutInflater;

import cz.garrolix.android.dependencies.MyActivityScope;

import dagger.Provides;

@dagger.Module
public class ActivityNativeModule {
    private final Activity mActivity;

    public ActivityNativeModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    @MyActivityScope
    Activity provideActivity() {
        return mActivity;
    }

    @Provides
    @MyActivityScope
    LayoutInflater provideLayoutInflater(Activity activity) {
        return activity.getLayoutInflater();
    }
}
