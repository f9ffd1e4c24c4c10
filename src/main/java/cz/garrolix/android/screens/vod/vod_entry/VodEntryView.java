/*
 * Lists the operations a VOD entry screen offers to its presenter. Most screen parts come as
 * show/hide, display/hide or enable/disable pairs, and setters fill in content. The interface
 * extends UpdatableView and is package-private, so only types in this package can implement or
 * refer to it.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.lantetix.androidmvp.UpdatableView;

import java.util.List;

interface VodEntryView extends UpdatableView {

    void showProgressBar();

    void hideProgressBar();

    void setName(String name);

    void setCatalogName(String catalogName);

    void displayCatalogName();

    void hideCatalogName();

    void displayMoreInfoButton();

    /**
     * Takes the button caption and an imdb string together. A separate call makes the button
     * visible.
     */
    void setMoreInfoButton(String caption, String imdb);

    void hideMoreInfoButton();

    void setFavoriteButton(boolean favorite);

    /**
     * The flag tells the implementation whether to clear the poster view as part of this call.
     */
    void setPoster(String posterUrl, boolean clearPosterView);

    void setBackdrop(String backdropUrl);

    void hideRelatedEntries();

    void showYear(String yearStr);

    void hideYear();

    void showDuration(String durationStr);

    void hideDuration();

    void showParentalRating(String parentalRatingStr);

    void hideParentalRating();

    void showDirectors(String directors);

    void hideDirectors();

    void showActors(String actors);

    void hideActors();

    void showGenres(String genres);

    void hideGenres();

    void showScore(float score);

    void showScoreLayout();

    void hideScore();

    void hideScoreLayout();

    void showDescription(String description);

    void hideDescription();

    void showMusic(String music);

    void hideMusic();

    void addSeason(String season);

    /**
     * Each episode is passed with its id, title and number, rather than as an entry object.
     */
    void addEpisode(Long episodeId, String episodeTitle, int episodeNumber);

    /**
     * Used before seasons and episodes are added again with addSeason and addEpisode.
     */
    void removeAllSeasonsAndEpisodes();

    void enableTrailerButton();

    void disableTrailerButton();

    void enablePlayButton();

    void disablePlayButton();

    void hideEntryView();

    void showEntryView();

    void showRelatedEntries(List<VodEntry> relatedEntries);

    void hideFabs();

    void showDescriptionEpisodesTabs();

    void hideDescriptionEpisodesTabs();

    void showDescriptionTabContent();

    void showEpisodesTabContent();

    void showAddedToFavoritesMessage();

    void showRemovedFromFavoritesMessage();

    void scrollToTop();

}
