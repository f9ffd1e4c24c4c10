/*
 * Supplies values read from Android resources to the Dagger graph: strings via
 * Resources.getString, colour ints via ColorProvider, format wrappers as ParameterString, and a
 * back-arrow vector drawable tinted white. Many bindings share a type (several String, several
 * int), so the @Named qualifier is the only thing telling them apart, and an injection point must
 * use exactly the same name. Each method is @Singleton, so a component holding this module
 * computes each value once and hands the same object to every consumer. The component must also
 * bind Resources, ColorProvider and DrawableProvider.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.graphics.drawable.VectorDrawableCompat;

import cz.garrolix.android.R;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DrawableProvider;
import cz.garrolix.android.util.ParameterString;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ResourcesModule {

    @Provides
    @Singleton
    @Named("allCategoriesStr")
    String provideAllCategoriesString(Resources resources) {
        return resources.getString(R.string.all_categories);
    }


    @Provides
    @Singleton @Named("leftDrawerVodCatBgColor")
    int provideLeftDrawerVodCatBgColor(ColorProvider colorProvider) {
        // The unselected category background and the selected text colour below both resolve to
        // R.color.white, but they are separate bindings, so changing one leaves the other as it
        // is.
        return colorProvider.getColor(R.color.white);
    }

    @Provides
    @Singleton @Named("leftDrawerSelectedVodCatBgColor")
    int provideLeftDrawerSelectedVodCatBgColor(ColorProvider colorProvider) {
        return colorProvider.getColor(R.color.left_drawer_vod_cat_bg);
    }

    @Provides
    @Singleton @Named("leftDrawerTextColor")
    int provideLeftDrawerTextColor(ColorProvider colorProvider) {
        return colorProvider.getColor(R.color.abc_secondary_text_material_light);
    }

    @Provides
    @Singleton @Named("leftDrawerSelectedTextColor")
    int provideLeftDrawerSelectedTextColor(ColorProvider colorProvider) {
        return colorProvider.getColor(R.color.white);
    }


    @Provides @Singleton @Named("seriesStr")
    String provideSeriesString(Resources resources) {
        return resources.getString(R.string.series);
    }

    @Provides @Singleton @Named("entrySeasonFormat")
    ParameterString provideEntrySeasonParString(Resources resources) {
        // Passes Resources and the resource ID rather than a resolved string, so filling in the
        // format is left to ParameterString; the episode binding below works the same way.
        return new ParameterString(resources, R.string.entry_season_format);
    }

    @Provides @Singleton @Named("entryEpisodeFormat")
    ParameterString provideEntryEpisodeParString(Resources resources) {
        return new ParameterString(resources, R.string.entry_episode_format);
    }


    @Provides @Singleton @Named("playStr")
    String providePlayString(Resources resources) {
        return resources.getString(R.string.program_play);
    }

    @Provides @Singleton @Named("willBeRecordedStr")
    String provideWillBeRecordedString(Resources resources) {
        return resources.getString(R.string.program_scheduled);
    }

    @Provides @Singleton @Named("freeUpRecordingSpaceStr")
    String provideFreeUpRecordingSpaceString(Resources resources) {
        return resources.getString(R.string.program_unavailable);
    }

    @Provides @Singleton @Named("accountType")
    String provideAccountType(Resources resources) {
        return resources.getString(R.string.account_type);
    }

    @Provides @Singleton @Named("backArrow")
    VectorDrawableCompat provideBackArrowDrawable(
            DrawableProvider drawableProvider, ColorProvider colorProvider) {
        // As a singleton, this one drawable object is shared by every injection point, so any
        // filter or state set on it later shows up everywhere it is drawn.
        VectorDrawableCompat vectorDrawableCompat = drawableProvider.getVectorDrawable(R.drawable.back_arrow);
        // SRC_ATOP paints white only where the arrow already has pixels, so its shape and
        // transparency stay and only its colour changes.
        vectorDrawableCompat.setColorFilter(colorProvider.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        return vectorDrawableCompat;
    }

    @Provides @Singleton @Named("playerTypeKeyStr")
    String providePlayerTypeKeyString(Resources resources) {
        // The prefs_ strings from here down are read like the others, so each key's text lives in
        // the string resources and every class injecting it by name gets the same value.
        return resources.getString(R.string.prefs_player_type_key);
    }

    @Provides @Singleton @Named("mobileDataWarningsKeyStr")
    String provideMobileDataWarningsKeyString(Resources resources) {
        return resources.getString(R.string.prefs_mobile_data_warnings);
    }

    @Provides @Singleton @Named("h265EnabledKeyStr")
    String provideH265EnabledKeyString(Resources resources) {
        return resources.getString(R.string.prefs_h265_enabled_key);
    }

    @Provides @Singleton @Named("screenOrientationKeyStr")
    String provideScreenOrientationKeyString(Resources resources) {
        return resources.getString(R.string.prefs_screen_orientation);
    }

}
