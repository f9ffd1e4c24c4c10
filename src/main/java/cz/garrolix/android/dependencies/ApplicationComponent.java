/*
 * Root Dagger graph for the app: one @Singleton component assembled from the listed modules and
 * returned by BaseApplication.getComponent(), which ComponentUtil calls. It directly injects the
 * application, several fragments, a network receiver, player, controller and authenticator
 * classes. It also acts as the factory for the two activity-scoped subcomponents, which see all of
 * its bindings plus those of their own module.
 */
package cz.garrolix.android.dependencies;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.NetworkChangeReceiver;
import cz.garrolix.android.auth.StvAccountAuthenticator;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule;
import cz.garrolix.android.dependencies.modules.AndroidModule;
import cz.garrolix.android.dependencies.modules.ApiModule;
import cz.garrolix.android.dependencies.modules.ApplicationModule;
import cz.garrolix.android.dependencies.modules.ConfigInfoModule;
import cz.garrolix.android.dependencies.modules.PlayerModule;
import cz.garrolix.android.dependencies.modules.PreferencesModule;
import cz.garrolix.android.dependencies.modules.ResourcesModule;
import cz.garrolix.android.dependencies.modules.UtilitiesModule;
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment;
import cz.garrolix.android.fragment.EpgFragment;
import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.fragment.NotAllowedDialogFragment;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.ProgramDialogFragment;
import cz.garrolix.android.fragment.SettingsFragment;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.android.media.player.ChromecastPlayer;
import cz.garrolix.android.screens.home.HomeContentFragment;
import cz.garrolix.android.ui.VideoControllerView;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        AndroidModule.class,
        ApiModule.class,
        ConfigInfoModule.class,
        PlayerModule.class,
        PreferencesModule.class,
        ResourcesModule.class,
        UtilitiesModule.class
})
public interface ApplicationComponent {

    //subcomponents
    ActivityNativeSubcomponent newActivityNativeSubcomponent(ActivityNativeModule module);

    // Each call builds a new subcomponent; the module argument, which ComponentUtil builds around
    // an activity, supplies that subcomponent's extra bindings.
    ActivitySubcomponent newActivitySubcomponent(ActivityModule module);

    //app
    void inject(BaseApplication instance);

    //fragments
    void inject(LoginFragment instance);
    // Targets injected here get only application-level bindings; screens that need activity-level
    // ones are listed on a subcomponent instead.
    void inject(SettingsFragment instance);
    void inject(EpgFragment instance);
    void inject(PinDialogFragment instance);
    void inject(ProgramDialogFragment instance);
    void inject(NotAllowedDialogFragment instance);
    void inject(ConfirmUnpairDialogFragment instance);
    void inject(HomeContentFragment instance);

    //receivers
    void inject(NetworkChangeReceiver instance);

    //other
    void inject(ChromecastPlayer instance);
    void inject(VideoControllerView instance);
    void inject(ModernMediaController instance);
    void inject(StvAccountAuthenticator instance);

}
