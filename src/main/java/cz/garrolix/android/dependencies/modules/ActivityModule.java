/*
 * Binds one activity instance into the activity-scoped graph and derives its LayoutInflater from
 * it, so both exist at most once per scoped component.
 */
package cz.garrolix.android.dependencies.modules;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import cz.garrolix.android.dependencies.MyActivityScope;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private final FragmentActivity mActivity;

    public ActivityModule(FragmentActivity activity) {
        mActivity = activity;
    }

    @Provides
    @MyActivityScope
    FragmentActivity provideActivity() {
        return mActivity;
    }

    @Provides
    @MyActivityScope
    LayoutInflater provideLayoutInflater(FragmentActivity activity) {
        return activity.getLayoutInflater();
    }
}
