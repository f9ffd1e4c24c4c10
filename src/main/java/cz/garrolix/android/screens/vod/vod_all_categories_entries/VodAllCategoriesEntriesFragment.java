/*
 * A screen that lists every VOD category with its entries, using the category adapter inside a
 * ListView. It injects itself in onCreate. In onCreateView it binds its presenter and routes the
 * adapter's three callbacks to presenter methods. The presenter then drives the screen through the
 * view methods: setCategories replaces the rows, setEntries fills one category, and the show and
 * hide methods switch the progress bar and the list. Show, pause and resume events are passed on
 * to the presenter.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.lantetix.androidmvp.base.UpdatableViewFragment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class VodAllCategoriesEntriesFragment extends UpdatableViewFragment<VodAllCategoriesEntriesPresenter> implements VodAllCategoriesEntriesView {
    private static final int LAYOUT = R.layout.fragment_vod_all_categories_entries;

    private ProgressBar mProgressBar;
    private ListView mCategoriesListView;

    @Inject
    Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider;

    @Inject
    VodAllCategoriesEntriesAdapter mAdapter;

    @Override
    public VodAllCategoriesEntriesPresenter createPresenter() {
        // Each call takes a presenter from the injected provider.
        return mVodAllCategoriesEntriesPresenterProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injects before super.onCreate, so the presenter provider and adapter are already set
        // when the base class's onCreate runs.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LAYOUT, container, false);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mCategoriesListView = (ListView) view.findViewById(R.id.vod_all_categories_entries_list);

        final VodAllCategoriesEntriesPresenter presenter = getPresenter();
        // bindView comes first, so the presenter holds this view when initView runs.
        presenter.bindView(this);
        presenter.initView();

        // The adapter calls these with a category or entry id; onDisplayCategoryEntries is called
        // while a category's entries are still missing.
        mAdapter.setOnDisplayListener(presenter::onDisplayCategoryEntries);
        mAdapter.setOnClickListener(presenter::onClickCategoryDetail);
        mAdapter.setOnEntryClickListener(presenter::onEntryClick);

        // Attached after the listeners are set, so rows bound later report to the presenter.
        mCategoriesListView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the base teardown, while the views still exist.
        getPresenter().unbindView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment that becomes visible tells the presenter; hiding it does nothing here.
        if (!hidden) {
            getPresenter().onShow();
        }
    }

    @Override
    public void onPause() {
        // The presenter is told before the fragment pauses, and after it resumes, so its calls
        // fall inside the resumed state.
        getPresenter().beforeOnPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().afterOnResume();
    }

    @Override
    public void setCategories(List<VodCategory> vodCategories) {
        // Replaces all rows; entries already stored by category id stay, so rows for the same ids
        // show them at once.
        mAdapter.clear();
        mAdapter.addAll(vodCategories);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEntries(long categoryId, List<VodEntry> vodEntries) {
        // Stores the list in the adapter, which refreshes its rows.
        mAdapter.setEntries(categoryId, vodEntries);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showVodCategoriesView() {
        mCategoriesListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVodCategoriesView() {
        mCategoriesListView.setVisibility(View.GONE);
    }
}
