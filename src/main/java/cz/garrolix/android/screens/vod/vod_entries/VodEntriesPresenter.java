/*
 * Loads the VOD entries for a category, the favourites pseudo-category or a name search through
 * ApiCalls, and reports loading, empty and loaded states to the bound VodEntriesView. Callers pick
 * the mode with setCategoryId or setSearchStr and then call initView, which shows the progress
 * bar, subscribes to the matching API observable and posts the screen title on MainThreadBus. In
 * search mode the title is the search text; in category mode it comes from a second request. All
 * subscriptions collect in one CompositeSubscription that unbindView clears. The presenter listens
 * for network changes only between afterOnResume and beforeOnPause, and reloads on reconnect.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.MyActivityScope;
import cz.garrolix.android.event.NetworkChangeEvent;
import cz.garrolix.android.event.VodCategoryNameLoadedEvent;
import cz.garrolix.android.event.VodEntryClickedEvent;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFilter;

import eu.lantetix.androidmvp.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
class VodEntriesPresenter extends BasePresenter<VodEntriesView> {

    /**
     * Null until setCategoryId runs, and setSearchStr does not reset it. The fragment reads it
     * through getCategoryId to skip reloading the same category.
     */
    private Long mCategoryId = null;
    /**
     * onShow reposts this as the screen title. Search mode copies the search text into it, and
     * category mode fills it only when loadCategoryName succeeds.
     */
    private String mCategoryName;
    private String mSearchStr;

    private final ApiCalls mApi;
    private final MainThreadBus mBus;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Inject VodEntriesPresenter(ApiCalls api, MainThreadBus bus) {
        mApi = api;
        mBus = bus;
    }

    private enum Type { CATEGORY, SEARCH_RESULT, }
    /**
     * Null until setCategoryId or setSearchStr runs, so initView must follow one of them;
     * switching on a null enum throws NullPointerException.
     */
    private Type mType;

    public Long getCategoryId() {
        return mCategoryId;
    }

    void setCategoryId(long categoryId) {
        mType = Type.CATEGORY;
        mCategoryId = categoryId;
    }

    void setSearchStr(String searchStr) {
        mType = Type.SEARCH_RESULT;
        mSearchStr = searchStr;
        mCategoryName = searchStr;
    }

    private Observable<List<VodEntry>> getEntriesObservable() {
        switch (mType) {
            case CATEGORY:
                // -41130857 is the id of the favourites pseudo-category
                boolean isFavorites = mCategoryId == -41130857L;
                return isFavorites ? mApi.getFavoriteEntries() : mApi.getVodEntries(mCategoryId.longValue());
            case SEARCH_RESULT:
                // A search only filters by name; no other filter field is set.
                VodEntryFilter vodEntryFilter = new VodEntryFilter();
                vodEntryFilter.setName(mSearchStr);
                return mApi.getVodEntries(vodEntryFilter);
            default:
                throw new IllegalArgumentException("Invalid type: " + mType);
        }
    }

    void initView() {
        VodEntriesView view = getUpdatableView();
        if (view != null) {
            view.showProgressBar();
            view.hideNoItemsView();
            view.hideVodEntriesView();
        }
        // A non-empty list shows the list and hides the empty text; a null or empty list, or an
        // error, shows the empty text instead. The progress bar is hidden on every path. Each
        // callback checks the view again because it may have been unbound before the response
        // arrives.
        Subscription entriesSubscription = getEntriesObservable()
            .compose(Util.applySchedulers())
            .subscribe(vodEntries -> {
                    VodEntriesView aView = getUpdatableView();
                    if (aView != null) {
                            aView.hideProgressBar();
                            if (vodEntries != null && !vodEntries.isEmpty()) {
                            aView.setCategoryEntries(vodEntries);
                            aView.showVodEntriesView();
                            aView.hideNoItemsView();
                        } else {
                            aView.showNoItemsView();
                            aView.hideVodEntriesView();
                        }
                }
            }, throwable -> {
                Timber.w(throwable, "cannot download vod entries");
                VodEntriesView aView = getUpdatableView();
                if (aView != null) {
                    aView.hideProgressBar();
                    aView.showNoItemsView();
                    aView.hideVodEntriesView();
                }
            });
        // Adding the subscription lets unbindView cancel a request that is still pending.
        mSubscriptions.add(entriesSubscription);
        switch(mType) {
            case CATEGORY:
                loadCategoryName();
                break;
            case SEARCH_RESULT:
                // Search mode needs no request for its title, so it is posted at once.
                mBus.post(new VodCategoryNameLoadedEvent(mSearchStr));
                break;
            default:
                throw new IllegalArgumentException("Invalid type: " + mType);
        }
    }

    private void loadCategoryName() {
        boolean isFavorites = mCategoryId == -41130857L;
        Subscription categorySubscription = (isFavorites ? mApi.getFavoriteCategory() : mApi.getVodCategory(mCategoryId))
            .compose(Util.applySchedulers())
            .subscribe(vodCategory -> {
                // A null category posts no event and leaves the previous mCategoryName in place.
                if (vodCategory != null) {
                    mCategoryName = vodCategory.getName();
                    mBus.post(new VodCategoryNameLoadedEvent(mCategoryName));
                }
            }, throwable -> Timber.w(throwable, "cannot download vod category info"));
        mSubscriptions.add(categorySubscription);
    }

    @Override public void unbindView() {
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable, so after a later
        // bindView, initView can add new subscriptions to it.
        mSubscriptions.clear();
        super.unbindView();
    }

    void onEntryClick(long vodEntryId) {
        mBus.post(new VodEntryClickedEvent(vodEntryId));
    }

    /**
     * Only the favourites id triggers a reload here; other categories keep the list they already
     * loaded.
     */
    void onShow() {
        if(mCategoryName != null) {
            mBus.post(new VodCategoryNameLoadedEvent(mCategoryName));
        }
        if(mCategoryId != null && mCategoryId.equals(-41130857L)) {
            initView();
        }
    }

    void beforeOnPause() {
        mBus.unregister(this);
    }

    void afterOnResume() {
        mBus.register(this);
    }

    /**
     * Otto calls this only while the presenter is registered. A reconnect starts a full reload,
     * and a disconnect is ignored.
     */
    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        if (event.isConnected) {
            initView();
        }
    }
}
