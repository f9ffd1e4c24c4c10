/*
 * Callbacks through which VodEntriesPresenter hands over the loaded entries and switches between
 * the loading, empty and list states, with one show/hide pair per widget.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.lantetix.androidmvp.UpdatableView;

import java.util.List;

interface VodEntriesView extends UpdatableView {

    void setCategoryEntries(List<VodEntry> vodEntries);
    void showProgressBar();
    void hideProgressBar();
    void showNoItemsView();
    void hideNoItemsView();
    void showVodEntriesView();
    void hideVodEntriesView();
}
