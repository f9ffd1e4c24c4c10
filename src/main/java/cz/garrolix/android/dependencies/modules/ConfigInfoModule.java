/*
 * Exposes the preference-backed debug flag under the confDebugModeEnabled name, passing the value
 * through unchanged.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ConfigInfoModule {

    // DEBUG mode of garrolix app
    @Provides @Named("confDebugModeEnabled")
    boolean isDebugModeEnabled(@Named("prefsDebugModeEnabled") boolean prefsDebugModeEnabled) {
        return prefsDebugModeEnabled;
    }

}
