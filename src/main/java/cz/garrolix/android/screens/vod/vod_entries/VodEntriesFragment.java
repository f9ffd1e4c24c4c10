/*
 * Shows a list of VOD entries, either for one category id or for a name search, chosen by the
 * arguments bundle that the two newInstance factories build. onCreate injects the adapter and
 * presenter provider, then reads the mode back from the arguments. onCreateView binds the
 * presenter, gives it the category or search term and starts the load with initView; from then on
 * the presenter drives the progress bar, empty-state text and list through the VodEntriesView
 * callbacks. A host can switch an existing fragment's content with setCategoryId or
 * setSearchString, and the lifecycle hooks forward pause, resume, show and view teardown to the
 * presenter.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.lantetix.androidmvp.base.UpdatableViewFragment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class VodEntriesFragment extends UpdatableViewFragment<VodEntriesPresenter> implements VodEntriesView {

    private static final String TYPE_KEY = "type";
    private static final String CATEGORY_ID_KEY = "category_id";
    private static final String SEARCH_STR_KEY = "search_str";
    /**
     * Mode values stored under TYPE_KEY; onCreateView switches on them and throws for any other
     * value.
     */
    private static final int CATEGORY_VAL = 0;
    private static final int SEARCH_VAL = 1;
    private static final int LAYOUT = R.layout.fragment_vod_category_entries;


    @Inject VodEntriesAdapter mAdapter;

    @Inject Provider<VodEntriesPresenter> mVodCategoryEntriesPresenterProvider;

    /**
     * When no arguments are set, these keep Java defaults: mType 0 (CATEGORY_VAL), mCategoryId 0
     * and mSearchStr null, so the fragment acts as a category view for id 0.
     */
    private int mType;
    private long mCategoryId;
    private String mSearchStr;

    private TextView mNoItemsView;
    private AutofitRecyclerView mRecyclerView;
    private ProgressBar mProgressBar;

    /**
     * Each builder writes only the key its mode needs, so onCreate finds the other key absent and
     * falls back to -1 or null.
     */
    private static Bundle getArguments(long categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, CATEGORY_VAL);
        bundle.putLong(CATEGORY_ID_KEY, categoryId);
        return bundle;
    }

    private static Bundle getArguments(String searchStr) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, SEARCH_VAL);
        bundle.putString(SEARCH_STR_KEY, searchStr);
        return bundle;
    }

    public static VodEntriesFragment newInstance(long categoryId) {
        VodEntriesFragment instance = new VodEntriesFragment();
        instance.setArguments(getArguments(categoryId));
        return instance;
    }

    public static VodEntriesFragment newInstance(String searchStr) {
        VodEntriesFragment instance = new VodEntriesFragment();
        instance.setArguments(getArguments(searchStr));
        return instance;
    }

    @Override public VodEntriesPresenter createPresenter() {
        return mVodCategoryEntriesPresenterProvider.get();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so both injected fields are already set when the
        // base class's onCreate runs.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt(TYPE_KEY);
            // A missing key gives the fallback, e.g. a search fragment reads mCategoryId as -1 and
            // a category fragment reads mSearchStr as null.
            mCategoryId = arguments.getLong(CATEGORY_ID_KEY, -1);
            mSearchStr = arguments.getString(SEARCH_STR_KEY, null);
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LAYOUT, container, false);
        mNoItemsView = (TextView) view.findViewById(R.id.vod_category_entries_no_items);
        mRecyclerView = (AutofitRecyclerView) view.findViewById(R.id.vod_category_entries_list);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        VodEntriesPresenter presenter = getPresenter();
        // Binding comes before the mode is set and initView runs, so the presenter's
        // getUpdatableView returns this fragment and the progress bar can be shown at once.
        presenter.bindView(this);
        switch(mType) {
            case CATEGORY_VAL:
                presenter.setCategoryId(mCategoryId);
                break;
            case SEARCH_VAL:
                presenter.setSearchStr(mSearchStr);
                break;
            default:
                throw new IllegalArgumentException("Invalid type: " + String.valueOf(mType));
        }
        presenter.initView();
        // Entry clicks go to presenter.onEntryClick, which posts a VodEntryClickedEvent carrying
        // the entry id on the bus.
        mAdapter.setOnEntryClickListener(presenter::onEntryClick);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override public void onDestroyView() {
        // The presenter clears its subscriptions here, so load results that arrive later no longer
        // reach the views inflated in onCreateView.
        getPresenter().unbindView();
        super.onDestroyView();
    }

    @Override public void setCategoryEntries(List<VodEntry> vodEntries) {
        // Replaces the adapter's entries and redraws the whole list instead of animating
        // single-item changes.
        mAdapter.setEntries(vodEntries);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads only when the id differs from the presenter's current one: with 5 loaded,
     * setCategoryId(5) only updates this fragment's fields, while setCategoryId(7) sets the id and
     * calls initView. A null previous id always reloads.
     */
    public void setCategoryId(long categoryId) {
        mType = CATEGORY_VAL;
        mCategoryId = categoryId;
        VodEntriesPresenter presenter = getPresenter();
        Long oldCategoryId = presenter.getCategoryId();
        if ( oldCategoryId == null || !oldCategoryId.equals(categoryId) ) {
            presenter.setCategoryId(categoryId);
            presenter.initView();
        }
    }

    /**
     * Unlike setCategoryId, this has no equality check, so every call starts a new request, even
     * for the same string.
     */
    public void setSearchString(String searchStr) {
        mType = SEARCH_VAL;
        mSearchStr = searchStr;
        VodEntriesPresenter presenter = getPresenter();
        presenter.setSearchStr(searchStr);
        presenter.initView();
    }

    @Override public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override public void showNoItemsView() {
        mNoItemsView.setVisibility(View.VISIBLE);
    }

    @Override public void hideNoItemsView() {
        mNoItemsView.setVisibility(View.GONE);
    }

    @Override public void showVodEntriesView() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override public void hideVodEntriesView() {
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * When the fragment becomes visible again, the presenter reposts the title and reloads if the
     * favourites category is shown.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            getPresenter().onShow();
        }
    }

    /**
     * The bus is unregistered before pause and registered again after resume, so network-change
     * events reach the presenter only while the fragment is resumed.
     */
    @Override public void onPause() {
        getPresenter().beforeOnPause();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        getPresenter().afterOnResume();
    }
}
