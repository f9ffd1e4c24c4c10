/*
 * Publishes two values read from AppPreferences as Dagger bindings, which the @Named qualifiers
 * prefsApiUrl and prefsDebugModeEnabled tell apart from other String and boolean bindings.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.preferences.AppPreferences;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class PreferencesModule {

    @Provides
    @Named("prefsApiUrl")
    String provideApiUrl(AppPreferences preferences) {
        return preferences.getApiUrl();
    }

    @Provides
    @Named("prefsDebugModeEnabled")
    boolean isDebugModeEnabled(AppPreferences preferences) {
        return preferences.isDebugModeEnabled();
    }
}
