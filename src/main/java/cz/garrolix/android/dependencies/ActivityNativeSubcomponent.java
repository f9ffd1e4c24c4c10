/*
 * Dagger subcomponent that ComponentUtil creates with an ActivityNativeModule wrapping a framework
 * android.app.Activity. Each inject method fills the @Inject members of one listed screen type.
 */
package cz.garrolix.android.dependencies;

import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule;
import cz.garrolix.android.fragment.ApiDialogFragment;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.ProgramsDrawerFragment;
import cz.garrolix.android.fragment.VideoFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {ActivityNativeModule.class})
@MyActivityScope
public interface ActivityNativeSubcomponent {
    void inject(VideoFragment instance);
    void inject(LoginActivity instance);
    void inject(ProgramsDrawerFragment instance);
    void inject(ChannelsDrawerFragment instance);
    void inject(ApiDialogFragment instance);
    void inject(MobileDataDialogFragment instance);
}
