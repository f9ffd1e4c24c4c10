/*
 * Dagger subcomponent built by ComponentUtil with an ActivityModule around a support
 * FragmentActivity, used for the main, entry, settings, debug and VOD screens and drawers listed
 * here. It sees every binding of ApplicationComponent and adds the activity-level ones from its
 * module.
 */
package cz.garrolix.android.dependencies;

import cz.garrolix.android.activity.AboutActivity;
import cz.garrolix.android.activity.ApiUrlActivity;
import cz.garrolix.android.activity.DebugActivity;
import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.activity.SettingsActivity;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.fragment.EpisodesDrawerFragment;
import cz.garrolix.android.fragment.NewEpgFragment;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesFragment;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {ActivityModule.class})
@MyActivityScope
public interface ActivitySubcomponent {
    void inject(NewEpgFragment instance);
    void inject(MainActivity instance);
    void inject(EntryActivity instance);
    void inject(EpisodesDrawerFragment instance);
    void inject(ApiUrlActivity instance);
    void inject(AboutActivity instance);
    void inject(SettingsActivity instance);
    void inject(DebugActivity instance);
    void inject(VodAllCategoriesEntriesFragment instance);
    void inject(VodEntriesFragment instance);
    void inject(VodEntryFragment instance);
}
