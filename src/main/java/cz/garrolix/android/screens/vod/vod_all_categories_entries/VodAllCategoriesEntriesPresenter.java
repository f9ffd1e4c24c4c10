/*
 * Drives the all-categories VOD screen. It loads a category list and a list of entries through
 * ApiCalls, hands the results to the bound view after Util.applySchedulers, and turns clicks into
 * events posted on MainThreadBus. onShow asks for the entries of the sentinel id first and then
 * for the categories. Every request's subscription goes into one CompositeSubscription, and
 * unbindView clears it so that late results no longer arrive. afterOnResume and beforeOnPause
 * bracket the bus registration, and only while it is registered does a NetworkChangeEvent
 * reporting a connection run onShow again.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.MyActivityScope;
import cz.garrolix.android.event.NetworkChangeEvent;
import cz.garrolix.android.event.VodCategoryClickedEvent;
import cz.garrolix.android.event.VodEntryClickedEvent;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.lantetix.androidmvp.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
class VodAllCategoriesEntriesPresenter extends BasePresenter<VodAllCategoriesEntriesView> {

    private final ApiCalls mApi;
    private final MainThreadBus mBus;
    /**
     * Holds every in-flight API subscription. clear() unsubscribes them but, unlike unsubscribe(),
     * leaves the container usable, so requests started after rebinding are still tracked.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Inject
    VodAllCategoriesEntriesPresenter(ApiCalls api, MainThreadBus bus) {
        mApi = api;
        mBus = bus;
    }

    void initView() {
        // The view may be unbound, so the progress bar and category list are toggled only when one
        // is attached; the request starts either way.
        VodAllCategoriesEntriesView updatableView = getUpdatableView();
        if (updatableView != null) {
            updatableView.showProgressBar();
            updatableView.hideVodCategoriesView();
        }
        // On failure only a warning is logged and the view is not touched.
        Subscription subscription = mApi.getVodCategories()
                .compose(Util.applySchedulers())
                .subscribe(vodCategories -> {
                    // Fetched again inside the callback because the view can be unbound while the
                    // request runs.
                    VodAllCategoriesEntriesView view = getUpdatableView();
                    if (view != null) {
                        view.hideProgressBar();
                        view.showVodCategoriesView();
                        view.setCategories(vodCategories);
                    }
                }, throwable -> Timber.w(throwable, "cannot download vod categories"));

        mSubscriptions.add(subscription);
    }

    @Override
    public void unbindView() {
        // Cancels outstanding requests before the base class releases the view.
        mSubscriptions.clear();
        super.unbindView();
    }

    /**
     * Chooses the source by id: the sentinel reads favourites, and any other id goes to
     * getVodEntries. The same id is handed back with the result, so the view receives the list
     * together with the id it was requested for.
     */
    void onDisplayCategoryEntries(long id) {
        Observable<List<VodEntry>> entriesObservable;
        // this id stands for the favourites instead of a real category
        if (id == -41130857L) {
            entriesObservable = mApi.getFavoriteEntries();
        } else {
            entriesObservable = mApi.getVodEntries(id);
        }
        Subscription subscription = entriesObservable
                .compose(Util.applySchedulers())
                .subscribe(vodEntries -> {
                        getUpdatableView().setEntries(id, vodEntries);
                    },
                    throwable -> Timber.w(throwable, "cannot download vod entries"));
        mSubscriptions.add(subscription);
    }

    void onClickCategoryDetail(long categoryId) {
        // Source.ALL_CATEGORIES tags the event with this screen as its origin.
        mBus.post(new VodCategoryClickedEvent(categoryId, VodCategoryClickedEvent.Source.ALL_CATEGORIES));
    }

    void onEntryClick(long id) {
        mBus.post(new VodEntryClickedEvent(id));
    }

    void onShow() {
        // Entries for the sentinel are requested before the categories; each call adds its own
        // subscription.
        onDisplayCategoryEntries(-41130857L);
        initView();
    }

    void beforeOnPause() {
        // Paired with afterOnResume so that no NetworkChangeEvent reaches the presenter while the
        // screen is paused.
        mBus.unregister(this);
    }

    void afterOnResume() {
        mBus.register(this);
    }

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        // Only a change to connected reloads the screen; a disconnect is ignored.
        if (event.isConnected) {
            onShow();
        }
    }

}
