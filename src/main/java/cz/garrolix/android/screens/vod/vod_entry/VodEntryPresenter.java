/*
 * Loads one VOD entry through ApiCalls, pushes its fields into a VodEntryView, and turns the
 * view's clicks into bus events. initView starts the entry request; on success it caches the
 * VodEntryFull, fills the view through setEntry (which uses setYear, setSeries and setCreators)
 * and posts VodEntryLoadedEvent. setEntry also records state that the click handlers read later:
 * the movie event, trailer event, episode list, series flag and favorite flag. Requests live in a
 * CompositeSubscription that unbindView clears. afterOnResume and beforeOnPause register and
 * unregister on the bus, so onNetworkChange reloads the entry only while the screen is resumed.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import android.util.Log;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.MyActivityScope;
import cz.garrolix.android.event.FavoritesChangedEvent;
import cz.garrolix.android.event.NetworkChangeEvent;
import cz.garrolix.android.event.PlayVodEvent;
import cz.garrolix.android.event.VodEntryClickedEvent;
import cz.garrolix.android.event.VodEntryLoadedEvent;
import cz.garrolix.android.util.ListUtil;
import cz.garrolix.android.util.ParameterString;
import cz.garrolix.android.util.StringUtil;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.Validator;
import cz.garrolix.android.util.WebServiceUrlUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodCreator;
import cz.garrolix.androidapi.model.vod.VodCreators;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;
import cz.garrolix.androidapi.model.vod.VodOrder;

import eu.lantetix.androidmvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
class VodEntryPresenter extends BasePresenter<VodEntryView> {

    /**
     * Sentinel for "no id known"; mEntryId, mMovieEventId and mTrailerEvent are compared against
     * it before being used.
     */
    public static final long ID_UNAVAILABLE = 0;

    private long mEntryId = ID_UNAVAILABLE;
    /**
     * Set only when the loaded entry has exactly one event, i.e. it is played as a movie rather
     * than a series.
     */
    private long mMovieEventId = ID_UNAVAILABLE;
    private boolean mIsFavorite = false;
    private boolean mIsSeries = false;
    private VodEntryFull mVodEntryFull = null;
    /**
     * Cleared at the start of initView and appended to in setSeries; findEpisode and
     * getLastPlayedEpisodeOrFirst search it.
     */
    private List<VodEvent> mEpisodes = new ArrayList<>();
    private long mTrailerEvent = ID_UNAVAILABLE;

    /**
     * Holds every live request so unbindView can cancel them together.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * The latest entry request, kept separately so a reload can drop the previous one.
     */
    private Subscription mEntrySubscription = null;

    private final ApiCalls mApi;
    private final MainThreadBus mBus;
    private final Validator mValidator;
    private final NetInfo mNetInfo;

    private final WebServiceUrlUtil mWebServiceUrlUtil;

    private final String mSeriesString;
    private final ParameterString mEntrySeasonFormatParStr;
    private final ParameterString mEntryEpisodeFormatParStr;

    @Inject
    VodEntryPresenter(ApiCalls api,
                      MainThreadBus bus,
                      Validator validator,
                      NetInfo netInfo,
                      WebServiceUrlUtil webServiceUrlUtil,
                      @Named("seriesStr") String seriesString,
                      @Named("entrySeasonFormat") ParameterString entrySeasonFormatParStr,
                      @Named("entryEpisodeFormat") ParameterString entryEpisodeFormatParStr) {
        mApi = api;
        mBus = bus;
        mValidator = validator;
        mNetInfo = netInfo;
        mWebServiceUrlUtil = webServiceUrlUtil;
        mSeriesString = seriesString;
        mEntrySeasonFormatParStr = entrySeasonFormatParStr;
        mEntryEpisodeFormatParStr = entryEpisodeFormatParStr;
    }

    void setEntryId(long entryId) {
        initView(entryId);
    }

    /**
     * Only the entry id, movie event and episode list are reset here; the cached entry, series,
     * trailer and favorite fields keep their previous values until a successful response runs
     * setEntry.
     */
    void initView(long entryId) {
        mEntryId = entryId;
        mMovieEventId = ID_UNAVAILABLE;
        mEpisodes.clear();

        // The view may already be unbound; the request is started anyway, and its result is
        // dropped if no view is bound when it arrives.
        VodEntryView view = getUpdatableView();

        if (view != null) {
            view.showProgressBar();
            view.hideEntryView();
            view.disablePlayButton();
            view.disableTrailerButton();
            view.hideFabs();
            view.displayCatalogName();
            view.displayMoreInfoButton();
        }

        Subscription s = mApi.getVodEntry(entryId)
                .compose(Util.applySchedulers())
                .subscribe(vodEntryFull -> {
                    // The view is looked up again because it may have been unbound while the
                    // request was running. Without a view the response is not cached and no
                    // VodEntryLoadedEvent is posted.
                    VodEntryView aView = getUpdatableView();

                    if (aView != null) {
                        aView.hideProgressBar();
                        mVodEntryFull = vodEntryFull;
                        setEntry(aView, vodEntryFull);
                        aView.scrollToTop();
                        aView.showEntryView();
                        mBus.post(new VodEntryLoadedEvent(vodEntryFull));
                    }
                }, throwable -> Timber.w(throwable, "cannot get vod entry"));

        // Tracked here so unbindView cancels a request still in flight. An earlier entry request
        // is cancelled so its response cannot replace this one.
        if (mEntrySubscription != null) {
            mSubscriptions.remove(mEntrySubscription);
        }

        mEntrySubscription = s;
        mSubscriptions.add(s);
    }

    /**
     * Series entries prefix the year with mSeriesString and a comma, for example "<series text>, "
     * followed by the year. Other types show the number alone, and a year the validator rejects
     * hides the field.
     */
    private void setYear(VodEntryView view, Integer year, VodEntry.Type type) {
        if (mValidator.isValidYear(year)) {
            if (type.equals(VodEntry.Type.SERIES)) {
                String yearStr = mSeriesString;
                yearStr += ", " + year;
                view.showYear(yearStr);
            }
            else {
                view.showYear(year.toString());
            }
        }
        else {
            view.hideYear();
        }
    }

    /**
     * With a description, both tabs are shown and the description tab opens. Without one, the tabs
     * are hidden and the episode list is shown directly.
     */
    private void setSeries(VodEntryView view, List<VodEvent> events, boolean descriptionAvailable) {
        if (descriptionAvailable) {
            view.showDescriptionEpisodesTabs();
            view.showDescriptionTabContent();
        }
        else {
            view.hideDescriptionEpisodesTabs();
            view.showEpisodesTabContent();
        }

        // The list is rebuilt from scratch, so repeated calls do not duplicate rows in the view.
        view.removeAllSeasonsAndEpisodes();

        String prevSeason = null;

        for (VodEvent event : events) {
            mEpisodes.add(event);

            // A season header is emitted only when the season differs from the previous event's,
            // so events are expected in season order. A season that reappears after another one
            // gets a second header. Events with a null season add no header and leave prevSeason
            // unchanged.
            if (event.getSeason() != null && !event.getSeason().equals(prevSeason)) {
                String seasonName;

                // Numeric seasons go through the format string. A non-numeric value makes parseInt
                // throw, and the raw season text is used instead.
                try {
                    int seasonNum = Integer.parseInt(event.getSeason());
                    seasonName = mEntrySeasonFormatParStr.getString(seasonNum);
                }
                catch (Exception e) {
                    Timber.w(Log.getStackTraceString(e));
                    seasonName = event.getSeason();
                }

                view.addSeason(seasonName);
                prevSeason = event.getSeason();
            }

            String episodeName;

            // A null or non-numeric episode makes parseInt throw; the raw episode value then
            // becomes the label.
            try {
                int episodeNum = Integer.parseInt(event.getEpisode());
                episodeName = mEntryEpisodeFormatParStr.getString(episodeNum);
            }
            catch (Exception e) {
                Timber.w(Log.getStackTraceString(e));
                episodeName = event.getEpisode();
            }

            Integer duration = event.getDuration();
            Integer watchedPosition = event.getWatchedPosition();

            // watched progress in percent
            int i = 0;

            // Zero or missing values leave progress at 0, and the zero-duration check avoids a
            // division by zero. Multiplying before dividing keeps precision, e.g. 1350 watched of
            // 2700 gives 135000 / 2700 = 50.
            if (duration != null && watchedPosition != null
                    && duration != 0 && watchedPosition != 0) {
                i = watchedPosition * 100 / duration;
            }

            view.addEpisode((long) event.getId(), episodeName, i);
        }
    }

    /**
     * Each creator group is shown only if its list has entries and is hidden otherwise, so stale
     * rows from a previous entry do not remain.
     */
    private void setCreators(VodEntryView view, VodCreators creators) {
        List<VodCreator> directors = creators.getDirector();

        if (directors.isEmpty()) {
            view.hideDirectors();
        }
        else {
            view.showDirectors(VodCreator.getListString(directors));
        }

        List<VodCreator> music = creators.getMusic();

        if (music.isEmpty()) {
            view.hideMusic();
        }
        else {
            view.showMusic(VodCreator.getListString(music));
        }

        List<VodCreator> actors = creators.getActor();

        if (actors.isEmpty()) {
            view.hideActors();
        }
        else {
            view.showActors(VodCreator.getListString(actors));
        }
    }

    private void setEntry(VodEntryView view, VodEntryFull vodEntryFull) {
        VodEntry entry = vodEntryFull.getVodEntry();
        List<VodEvent> events = vodEntryFull.getEvents();
        List<VodEntry> relatedEntries = vodEntryFull.getRelatedEntries();

        view.setBackdrop(entry.getBackdrop());

        view.setName(entry.getName());

        VodEntry.Type type = entry.getType();

        setYear(view, entry.getYear(), type);

        // Play is enabled only for accessible entries.
        if (entry.getAccessible()) {
            view.enablePlayButton();
        }
        else {
            view.disablePlayButton();
        }

        // The trailer id is cached for onTrailerButtonClicked; ID_UNAVAILABLE both disables the
        // button and makes that handler do nothing.
        Integer trailerEvent = entry.getTrailerEvent();

        if (trailerEvent != null) {
            mTrailerEvent = trailerEvent;
            view.enableTrailerButton();
        }
        else {
            mTrailerEvent = ID_UNAVAILABLE;
            view.disableTrailerButton();
        }

        String entryUrl = mWebServiceUrlUtil.getVodEntryUrl(entry.getId());
        String baseUrl = mWebServiceUrlUtil.getBaseUrlForDisplay();

        view.setMoreInfoButton(baseUrl, entryUrl);

        // Only audio entries get a cropped poster.
        boolean cropPoster = entry.getType().equals(VodEntry.Type.AUDIO);
        view.setPoster(entry.getPoster(), cropPoster);

        List<VodOrder> orders = entry.getOrders();
        String catalogName = null;

        // The catalog name comes from the first order only; with no orders, null is passed to the
        // view.
        if (ListUtil.hasAtLeastOneItem(orders)) {
            catalogName = orders.get(0).getCatalogName();
        }

        view.setCatalogName(catalogName);

        if (!ListUtil.isNullOrEmpty(entry.getVodGenres())) {
            view.showGenres(entry.getGenresStr());
        }
        else {
            view.hideGenres();
        }

        Float score = entry.getScore();

        if (score != null) {
            view.showScore(score);
        }
        else {
            view.hideScore();
        }

        Integer parentalRating = entry.getParentalRating();

        if (parentalRating != null) {
            // A rating of 12 is shown as "12+".
            view.showParentalRating(parentalRating.toString() + "+");
        }
        else {
            view.hideParentalRating();
        }

        // The shared score layout is hidden only when both score and parental rating are missing.
        if (score != null || parentalRating != null) {
            view.showScoreLayout();
        }
        else {
            view.hideScoreLayout();
        }

        // Exactly one event marks a movie. Its id becomes the default play target, and its
        // duration is divided by 60 with truncation, e.g. 5430 gives "90 min".
        if (ListUtil.hasOneItem(events)) {
            VodEvent firstEvent = events.get(0);
            mMovieEventId = firstEvent.getId();
            Integer duration = firstEvent.getDuration();

            if (duration == null) {
                view.hideDuration();
            }
            else {
                view.showDuration(Integer.toString(duration / 60) + " min");
            }
        }
        else {
            view.hideDuration();
        }

        String description = entry.getDescription();

        boolean descriptionAvailable = !StringUtil.isEmptyOrBlank(description);

        if (descriptionAvailable) {
            view.showDescription(description);
        }
        else {
            view.hideDescription();
        }

        // More than one event means a series. Zero events leaves both mIsSeries false and
        // mMovieEventId unset, so a play click without an explicit event id does nothing.
        mIsSeries = ListUtil.hasMoreThanOneItem(events);

        if (!mIsSeries) {
            view.hideDescriptionEpisodesTabs();
            view.showDescriptionTabContent();
        }
        else {
            setSeries(view, events, descriptionAvailable);
        }

        VodCreators creators = entry.getCreators();

        // A null creators object leaves the creator rows as they were.
        if (creators != null) {
            setCreators(view, creators);
        }

        if (!ListUtil.isNullOrEmpty(relatedEntries)) {
            view.showRelatedEntries(relatedEntries);
        }
        else {
            view.hideRelatedEntries();
        }

        // Cached so the favorite button knows whether to call add or remove.
        mIsFavorite = entry.isFavorite();
        view.setFavoriteButton(mIsFavorite);
    }

    @Override
    public void unbindView() {
        // clear() unsubscribes everything but leaves the composite usable, so a later initView can
        // add to it again.
        mSubscriptions.clear();
        super.unbindView();
    }

    /**
     * Pairs with afterOnResume; bus events such as NetworkChangeEvent reach this presenter only
     * between these two calls.
     */
    void beforeOnPause() {
        mBus.unregister(this);
    }

    void afterOnResume() {
        mBus.register(this);
    }

    void onEntryClick(long id) {
        mBus.post(new VodEntryClickedEvent(id));
    }

    void onFavoriteButtonClicked() {
        // Nothing happens until an entry id has been set.
        if (mEntryId != ID_UNAVAILABLE) {
            Observable<Boolean> favoriteCall;

            if (mIsFavorite) {
                favoriteCall = mApi.removeFavoriteEntry(mEntryId);
            }
            else {
                favoriteCall = mApi.addFavoriteEntry(mEntryId);
            }

            Subscription s = favoriteCall.compose(Util.applySchedulers())
                    .subscribe(success -> {
                                VodEntryView view = getUpdatableView();
                                // The flag is flipped only in the success callback. The flip and
                                // the FavoritesChangedEvent still happen when the view has
                                // unbound, so the cached state follows the server call.
                                mIsFavorite = !mIsFavorite;

                                if (view != null) {
                                    if (mIsFavorite) {
                                        view.showAddedToFavoritesMessage();
                                    }
                                    else {
                                        view.showRemovedFromFavoritesMessage();
                                    }

                                    view.setFavoriteButton(mIsFavorite);
                                }

                                mBus.post(new FavoritesChangedEvent());
                            },
                            throwable -> Timber.w(throwable, "cannot add favorite entry")
                    );

            mSubscriptions.add(s);
        }
    }

    /**
     * Does nothing while offline. The event to play is chosen in this order: the explicit eventId,
     * else the movie's single event, else for a series the most recently watched episode or the
     * first one. A non-series entry with no movie event returns without posting.
     */
    void onPlayButtonClicked(Long eventId) {
        if (mNetInfo.isConnected()) {
            long actualEventId;

            if (eventId == null) {
                if (mMovieEventId == ID_UNAVAILABLE) {
                    if (!mIsSeries) {
                        return;
                    }
                    else {
                        VodEvent event = getLastPlayedEpisodeOrFirst();
                        actualEventId = event.getId();
                    }
                }
                else {
                    actualEventId = mMovieEventId;
                }
            }
            else {
                actualEventId = eventId;
            }

            int startPlaybackPosition;

            // Series look up the episode in mEpisodes and start at 0 if it is not found. Movies
            // resume from the first event's watched position.
            if (mIsSeries) {
                startPlaybackPosition = getEpisodeStartPlaybackPosition(actualEventId);
            }
            else {
                VodEvent vodEvent = mVodEntryFull.getEvents().get(0);
                startPlaybackPosition = getStartPlaybackPosition(vodEvent);
            }

            mBus.post(new PlayVodEvent(mEntryId, actualEventId, mIsSeries, mVodEntryFull,
                    startPlaybackPosition, false));
        }
    }

    void onTrailerButtonClicked() {
        // Trailers are always posted as non-series and start at position 0, with the final flag
        // marking them as trailers.
        if (mNetInfo.isConnected() && mTrailerEvent != ID_UNAVAILABLE) {
            mBus.post(new PlayVodEvent(mEntryId, mTrailerEvent, false, mVodEntryFull, 0, true));
        }
    }

    /**
     * Linear scan of mEpisodes; returns null when no episode has this id.
     */
    private VodEvent findEpisode(long eventId) {
        for (VodEvent event : mEpisodes) {
            if (event.getId() == eventId) {
                return event;
            }
        }

        return null;
    }

    private int getEpisodeStartPlaybackPosition(long eventId) {
        VodEvent vodEvent = findEpisode(eventId);

        if (vodEvent == null) {
            return 0;
        }

        return getStartPlaybackPosition(vodEvent);
    }

    private int getStartPlaybackPosition(VodEvent event) {
        Integer watchedPosition = event.getWatchedPosition();

        if (watchedPosition != null) {
            return watchedPosition;
        }

        return 0;
    }

    /**
     * Picks the episode with the largest positive watchedLast, keeping the earlier one on ties.
     * For example, values 100, 300 and 200 select the second episode. If nothing has been watched,
     * it falls back to the first episode.
     */
    private VodEvent getLastPlayedEpisodeOrFirst() {
        int maxLastTimestamp = 0;
        VodEvent lastPlayedEpisode = null;

        for (VodEvent event : mEpisodes) {
            Integer watchedLast = event.getWatchedLast();

            if (watchedLast != null && watchedLast > maxLastTimestamp) {
                maxLastTimestamp = watchedLast;
                lastPlayedEpisode = event;
            }
        }

        if (lastPlayedEpisode != null) {
            return lastPlayedEpisode;
        }

        return mEpisodes.get(0);
    }

    private VodEvent getLastEpisodeThatWasPlayedOrFirst() {
        int lastEpisodePlayedIndex = 0;

        for (int i = 0; i < mEpisodes.size(); i++) {
            Integer watchedLast = mEpisodes.get(i).getWatchedLast();

            if (watchedLast != null && watchedLast > 0) {
                lastEpisodePlayedIndex = i;
            }
        }

        return mEpisodes.get(lastEpisodePlayedIndex);
    }

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        // Reloads the current entry whenever connectivity comes back, resetting the view to its
        // loading state first.
        if (event.isConnected) {
            initView(mEntryId);
        }
    }
}
