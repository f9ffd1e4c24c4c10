/*
 * Static helpers that reach the app-wide Dagger component by casting the Application to
 * BaseApplication, and that build a fresh activity subcomponent per call. Overloads cover
 * framework and support activities and fragments, plus any Context. The fragment overloads go
 * through the host activity, so the fragment must be attached.
 */
package cz.garrolix.android.dependencies;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule;

public class ComponentUtil {

    public static ApplicationComponent getApplicationComponent(Activity activity) {
        return ((BaseApplication) activity.getApplication()).getComponent();
    }

    public static ApplicationComponent getApplicationComponent(Fragment fragment) {
        // Here getActivity() is typed android.app.Activity, so the call resolves to the Activity
        // overload. It returns null while the fragment is detached, which ends in a
        // NullPointerException.
        return getApplicationComponent(fragment.getActivity());
    }

    public static ActivityNativeSubcomponent getActivityNativeSubcomponent(Activity activity) {
        // A new module and subcomponent are created on every call, so activity-scoped objects are
        // not shared between two calls, even for the same activity.
        return getApplicationComponent(activity).newActivityNativeSubcomponent(new ActivityNativeModule(activity));
    }

    public static ActivityNativeSubcomponent getActivityNativeSubcomponent(Fragment fragment) {
        return getApplicationComponent(fragment).newActivityNativeSubcomponent(new ActivityNativeModule(fragment.getActivity()));
    }

    public static ApplicationComponent getApplicationComponent(FragmentActivity activity) {
        return ((BaseApplication) activity.getApplication()).getComponent();
    }

    public static ApplicationComponent getApplicationComponent(android.support.v4.app.Fragment fragment) {
        // The support fragment's getActivity() is typed FragmentActivity, so this picks the
        // FragmentActivity overload.
        return getApplicationComponent(fragment.getActivity());
    }

    public static ActivitySubcomponent getActivitySubcomponent(FragmentActivity activity) {
        return getApplicationComponent(activity).newActivitySubcomponent(new ActivityModule(activity));
    }

    public static ActivitySubcomponent getActivitySubcomponent(android.support.v4.app.Fragment fragment) {
        return getApplicationComponent(fragment).newActivitySubcomponent(new ActivityModule(fragment.getActivity()));
    }

    public static ApplicationComponent getApplicationComponent(Context context) {
        // Goes through getApplicationContext() rather than casting the context itself, so any
        // Context works; the cast still throws ClassCastException if the application is not a
        // BaseApplication.
        return  ((BaseApplication) context.getApplicationContext()).getComponent();
    }
}
