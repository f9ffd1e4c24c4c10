/*
 * Operations the presenter calls on the all-categories screen: filling the category and entry
 * lists, and switching between a progress bar and the category list.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.lantetix.androidmvp.UpdatableView;

import java.util.List;

interface VodAllCategoriesEntriesView extends UpdatableView {
    void setCategories(List<VodCategory> vodCategories);

    /**
     * id is the one that was requested, which may be the favourites sentinel rather than a real
     * category id.
     */
    void setEntries(long id, List<VodEntry> vodEntries);

    void showProgressBar();

    void hideProgressBar();

    void showVodCategoriesView();

    void hideVodCategoriesView();
}
