/*
 * Shows the detail screen for one video-on-demand entry as a passive view driven by
 * VodEntryPresenter. The presenter is bound in onCreateView and then pushes data through the
 * VodEntryView show/hide/set methods, while clicks on buttons, episodes and related entries go
 * back to it. The entry id travels in the fragment arguments and is read in onCreate. The
 * favorite, trailer and play buttons are placed by hand below the backdrop image, or below a
 * spacer view when there is none. The mHasBackdrop flag, set in setBackdrop, decides where they go
 * both after loading and after a configuration change.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.screens.vod.OnEntryClickListener;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;
import cz.garrolix.android.ui.ExpandablePanel;
import cz.garrolix.android.util.AndroidVersionUtil;
import cz.garrolix.android.util.Validator;
import cz.garrolix.android.util.ViewUtil;
import cz.garrolix.android.util.WebPageOpenUiHelper;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.lantetix.androidmvp.base.UpdatableViewFragment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class VodEntryFragment extends UpdatableViewFragment<VodEntryPresenter> implements VodEntryView {

    private static final int LAYOUT = R.layout.fragment_vod_entry;

    /**
     * Added to the button row's top margin when there is no backdrop, pushing the buttons further
     * down below the spacer view.
     */
    private static final int MISSING_BACKDROP_TOP_MARGIN = 100; // [dp]

    private static final String ENTRY_ID_KEY = "entry_id";

    /**
     * Stays -1 when the fragment was created without arguments; otherwise holds the id passed to
     * newInstance.
     */
    private long mEntryId = -1;

    /**
     * Cleared whenever the visibility hint changes and set again in onResume only while the hint
     * is true.
     */
    private boolean mVisible = false;

    @Inject Validator mValidator;
    @Inject Provider<VodEntryPresenter> mVodEntryPresenterProvider;
    @Inject Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider;
    @Inject WebPageOpenUiHelper mWebPageOpenUiHelper;
    @Inject LayoutInflater mLayoutInflater;
    @Inject AndroidVersionUtil mAndroidVersionUtil;

    private ScrollView mScrollView;

    private ImageButton mFavoriteButton;
    private ImageButton mTrailerButton;
    private ImageButton mPlayButton;

    /**
     * Cached from the favorite button's first non-zero measurement and reused as the size of all
     * three buttons when spacing them.
     */
    private int mFavoriteButtonWidth;
    private int mFavoriteButtonHeight;

    private TextView mTitleTv;
    private TextView mYearTv;
    private TextView mGenresTv;
    private RatingBar mScoreRb;
    private TextView mParentalRatingTv;
    private TextView mDirectorTv;
    private TextView mMusicTv;
    private TextView mActorsTv;
    private TextView mDurationTv;
    private TextView mCatalogNameTv;

    private TextView mDescriptionTv;
    private ExpandablePanel mDescriptionExpandablePanel;
    private View mGenresLayout;
    private View mScoreLayout;
    private View mDurationLayout;
    private View mTabs;
    private View mDirectorContainer;
    private View mMusicContainer;
    private View mActorsContainer;

    private LinearLayout mEpisodesLayout;
    private Button mShowEpisodesBtn;

    private ImageView mPosterView;
    private ImageView mBackdropView;
    private View mMissingBackdropMarginView;

    /**
     * Written by setBackdrop and read by updateButtonsPosition, setBackdropViewsVisibility and the
     * configuration-change listener, so all of them agree on whether the image or the spacer is
     * shown.
     */
    private boolean mHasBackdrop = false;

    private View mRelatedEntriesContainer;
    private RecyclerView mRelatedEntriesRecyclerView;

    private Button mMoreInfoLinkButton;
    private TextView mMoreInfoText;

    private ProgressBar mProgressBar;

    /**
     * Puts the id in the arguments Bundle rather than a field, because the framework restores
     * arguments when it recreates the fragment, and onCreate reads the id back from there.
     */
    public static VodEntryFragment newInstance(long entryId) {
        Timber.d("VodEntryFragment.newInstance: entryId = " + entryId);
        Bundle arguments = new Bundle();
        arguments.putLong(ENTRY_ID_KEY, entryId);
        VodEntryFragment fragment = new VodEntryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public VodEntryPresenter createPresenter() {
        return mVodEntryPresenterProvider.get();
    }

    /**
     * Forwards straight to the presenter; mEntryId and the arguments keep their old value.
     */
    public void setEntryId(long entryId) {
        getPresenter().setEntryId(entryId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Injection runs before the superclass call, so the injected providers, including the one
        // createPresenter uses, are already set when any base-class code runs.
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if ( arguments != null ) {
            // Falls back to -1 when the arguments lack the key.
            mEntryId = arguments.getLong(ENTRY_ID_KEY, -1);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Timber.d("VodEntryFragment.onCreateView");

        View view = inflater.inflate(LAYOUT, container, false);

        mScrollView = (ScrollView) view.findViewById(R.id.scrollView);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        mFavoriteButton = (ImageButton) view.findViewById(R.id.favorite_button);
        mFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onFavoriteButtonClicked();
            }
        });

        mTrailerButton = (ImageButton) view.findViewById(R.id.entry_trailer_button);
        mTrailerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onTrailerButtonClicked();
            }
        });

        mPlayButton = (ImageButton) view.findViewById(R.id.entry_play);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header play button passes a null id; episode rows pass their own id to the
                // same presenter method.
                getPresenter().onPlayButtonClicked(null);
            }
        });

        mTitleTv = (TextView) view.findViewById(R.id.entry_title);
        mYearTv = (TextView) view.findViewById(R.id.entry_year);
        mMoreInfoText = (TextView) view.findViewById(R.id.entry_item_more_info_text);
        mMoreInfoLinkButton = (Button) view.findViewById(R.id.entry_item_more_info_link);

        mPosterView = (ImageView) view.findViewById(R.id.entry_poster);
        mCatalogNameTv = (TextView) view.findViewById(R.id.entry_poster_catalog);

        mGenresLayout = view.findViewById(R.id.entry_genres_layout);
        mGenresTv = (TextView) view.findViewById(R.id.entry_genres);

        mScoreRb = (RatingBar) view.findViewById(R.id.entry_score);
        mParentalRatingTv = (TextView) view.findViewById(R.id.entry_parental_rating);
        mScoreLayout = view.findViewById(R.id.entry_score_layout);

        mDurationLayout = view.findViewById(R.id.stream_duration_layout);
        mDurationTv = (TextView) view.findViewById(R.id.stream_duration);

        mTabs = view.findViewById(R.id.entry_tabs);

        mEpisodesLayout = (LinearLayout) view.findViewById(R.id.entry_episodes);
        mDescriptionExpandablePanel = (ExpandablePanel) view.findViewById(R.id.entry_detail);
        Button showDescriptionBtn = (Button) view.findViewById(R.id.entry_show_description);
        mShowEpisodesBtn = (Button) view.findViewById(R.id.entry_show_episodes);
        showDescriptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDescriptionTabContent();
            }
        });
        mShowEpisodesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEpisodesTabContent();
            }
        });

        mDescriptionTv = (TextView) view.findViewById(R.id.entry_description);
        mDirectorContainer = view.findViewById(R.id.entry_director_container);
        mDirectorTv = (TextView) view.findViewById(R.id.entry_director);
        mMusicContainer = view.findViewById(R.id.entry_music_container);
        mMusicTv = (TextView) view.findViewById(R.id.entry_music);
        mActorsContainer = view.findViewById(R.id.entry_actors_container);
        mActorsTv = (TextView) view.findViewById(R.id.entry_actors);

        mRelatedEntriesContainer = view.findViewById(R.id.related_entries_container);
        mRelatedEntriesRecyclerView = (RecyclerView) view.findViewById(R.id.related_entries);

        mBackdropView = (ImageView) view.findViewById(R.id.entry_backdrop);
        mMissingBackdropMarginView = view.findViewById(R.id.entry_missing_backdrop_margin);

        // All view references above are assigned before binding, so any view method the presenter
        // calls from initView finds its fields set.
        VodEntryPresenter presenter = getPresenter();
        presenter.bindView(this);

        presenter.initView(mEntryId);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Timber.d("VodEntryFragment.onViewCreated");

        Timber.d("VodEntryFragment.onViewCreated: view = " + getView());

        // backdrop size - 16:9 ratio
        final ImageView backdropIv = (ImageView) view.findViewById(R.id.entry_backdrop);
        // Keeps a 16:9 shape. For example, width 1080 divided by 1.7777… gives a minimum height of
        // 607. Before the first layout pass getWidth() can still be 0, which makes the minimum 0.
        backdropIv.setMinimumHeight((int) (backdropIv.getWidth() / 1.777777777778));

        super.onViewCreated(view, savedInstanceState);

        // Reads the id without a default, so a missing key yields 0 here, unlike the -1 used in
        // onCreate.
        mEntryId = getArguments().getLong(ENTRY_ID_KEY);

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        mVisible = false;          // set mVisible false

        super.setUserVisibleHint(visible);
        // With isResumed() true, the natural lifecycle will not call onResume again, so it is
        // called by hand to run the presenter's afterOnResume and set mVisible for the newly
        // visible page.
        if (visible && isResumed()) {
            //Only manually call onResume if fragment is already visible
            //Otherwise allow natural fragment lifecycle to call onResume
            onResume();
        }
    }

    @Override
    public void onPause() {
        // The presenter is notified before the superclass pauses, the mirror of onResume, where it
        // is notified after the superclass resumes.
        getPresenter().beforeOnPause();

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        getPresenter().afterOnResume();

        if (getUserVisibleHint()) {
            mVisible = true;
        }
    }

    /**
     * Update the favorite, trailer and play button positions on the screen.
     *
     * @param hasBackdrop TRUE if we have some backdrop for this entry
     */
    private void updateButtonsPosition(final boolean hasBackdrop) {

        Timber.d("VodEntryFragment.updateButtonsPosition(): hasBackdrop = [" + hasBackdrop + "]");

        // Without a view the anchor views belong to no layout, so nothing is positioned.
        final View view = getView();
        if ( view != null ) {

            // Anchors the row on whichever of the two views setBackdropViewsVisibility made
            // visible.
            final View backdropViewOrMargin = hasBackdrop ? mBackdropView : mMissingBackdropMarginView;

            // Posting defers the work to the anchor's message queue, so it runs after the pending
            // layout pass and getHeight()/getWidth() return measured sizes instead of 0.
            backdropViewOrMargin.post(new Runnable() {

                @Override
                public void run() {

                    Timber.d("updateButtonsPosition - runnable");

                    // The size is cached only once it is non-zero; if the button has not been
                    // measured yet, the next call tries again.
                    if ( mFavoriteButtonWidth == 0 ) mFavoriteButtonWidth = mFavoriteButton.getWidth();
                    if ( mFavoriteButtonHeight == 0) mFavoriteButtonHeight = mFavoriteButton.getHeight();

                    int backdropViewHeight = backdropViewOrMargin.getHeight();

                    // y coordinate
                    int marginTop = backdropViewHeight - mFavoriteButtonHeight / 2;
                    if ( !hasBackdrop ) marginTop += MISSING_BACKDROP_TOP_MARGIN;

                    // x coordinate
                    int marginLeft = mPosterView.getWidth() + 10;

                    marginLeft += mFavoriteButtonWidth / 2;
                    ViewUtil.setMargins(mFavoriteButton, marginLeft, marginTop, -1, -1);

                    // Each next button moves by 6/5 of a button width in integer math: 56 * 6 / 5
                    // = 67, so trailer gets 405 and play gets 472.
                    marginLeft += mFavoriteButtonWidth * 6 / 5;
                    ViewUtil.setMargins(mTrailerButton, marginLeft, marginTop, -1, -1);

                    marginLeft += mFavoriteButtonWidth * 6 / 5;
                    ViewUtil.setMargins(mPlayButton, marginLeft, marginTop, -1, -1);

                    // set visibility to VISIBLE
                    mFavoriteButton.setVisibility(View.VISIBLE);
                    mTrailerButton.setVisibility(View.VISIBLE);
                    mPlayButton.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    /**
     * Set the visibility of backdrop views.
     *
     * @param hasBackdrop TRUE if backdrop image is set
     */
    private void setBackdropViewsVisibility(boolean hasBackdrop) {
        mBackdropView.setVisibility(mHasBackdrop ? View.VISIBLE : View.GONE);
        mMissingBackdropMarginView.setVisibility(mHasBackdrop ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setBackdrop(final String backdropUrl) {
        Timber.d("VodEntryFragment.setBackdrop(): backdropUrl = [" + backdropUrl + "]");

        View view = getView();
        if ( view != null ) {

            float density = view.getContext().getResources().getDisplayMetrics().density;

            LinearLayout layoutBasicInfo = (LinearLayout) view.findViewById(R.id.layoutBasicInfo);
            LinearLayout layoutTitle = (LinearLayout) view.findViewById(R.id.layoutTitle);

            // A null URL means no backdrop; any non-null string, even an empty one, takes the
            // image path.
            mHasBackdrop = (backdropUrl != null);
            if ( ! mHasBackdrop ) {

                setBackdropViewsVisibility(false);

                ((ViewGroup.MarginLayoutParams) layoutBasicInfo.getLayoutParams()).topMargin = 0;
                ((ViewGroup.MarginLayoutParams) layoutTitle.getLayoutParams()).topMargin = 120;

                // No image load is pending on this path, so the buttons are positioned right away.
                updateButtonsPosition(mHasBackdrop);

            } else {
                ((ViewGroup.MarginLayoutParams) layoutBasicInfo.getLayoutParams()).topMargin = (int) (-40 * density);
                ((ViewGroup.MarginLayoutParams) layoutTitle.getLayoutParams()).topMargin = (int) (40 * density);

                // Same 16:9 minimum height as in onViewCreated, reserved before the image arrives.
                mBackdropView.setMinimumHeight((int) (mBackdropView.getWidth() / 1.777777777778));

                Picasso.with(view.getContext())
                        .load(backdropUrl)
                        .error(R.drawable.backdrop_error)
                        .into(mBackdropView, new Callback() {
                            @Override
                            public void onSuccess() {
                                setBackdropViewsVisibility(true);
                                updateButtonsPosition(mHasBackdrop);
                            }

                            @Override
                            public void onError() {
                                // On failure Picasso shows the backdrop_error drawable in the same
                                // view, so the layout is treated the same as on success.
                                setBackdropViewsVisibility(true);
                                updateButtonsPosition(mHasBackdrop);

                            }
                        });
            }
        }
    }

    @Override
    public void setName(String name) {
        mTitleTv.setText(name);
    }

    @Override
    public void showYear(String year) {
        mYearTv.setVisibility(View.VISIBLE);
        mYearTv.setText(year);
    }

    @Override
    public void hideYear() {
        mYearTv.setVisibility(View.GONE);
    }

    @Override
    public void setPoster(String posterUrl, boolean isAudio) {

        // The same drawable serves as placeholder while loading and as fallback on error, chosen
        // by whether the entry is audio.
        int posterPlaceholderResource = isAudio ? R.drawable.entry_audio_poster_placeholder : R.drawable.entry_poster_placeholder;

        Picasso.with(getContext())
                .load(posterUrl)
                .placeholder(posterPlaceholderResource)
                .error(posterPlaceholderResource)
                .into(mPosterView);
    }

    @Override
    public void showGenres(String genres) {
        mGenresLayout.setVisibility(View.VISIBLE);
        mGenresTv.setText(genres);
    }

    @Override
    public void hideGenres() {
        mGenresLayout.setVisibility(View.GONE);
    }

    @Override
    public void showScore(float score) {
        mScoreRb.setVisibility(View.VISIBLE);
        mScoreRb.setRating(score);
    }

    @Override
    public void hideScore() {
        mScoreRb.setVisibility(View.GONE);
    }

    @Override
    public void showParentalRating(String parentalRating) {
        mParentalRatingTv.setVisibility(View.VISIBLE);
        mParentalRatingTv.setText(parentalRating);
    }

    @Override
    public void hideParentalRating() {
        mParentalRatingTv.setVisibility(View.GONE);
    }

    @Override
    public void showScoreLayout() {
        mScoreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideScoreLayout() {
        mScoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDuration(String duration) {
        mDurationLayout.setVisibility(View.VISIBLE);
        mDurationTv.setText(duration);
    }

    @Override
    public void hideDuration() {
        mDurationLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDescriptionEpisodesTabs() {
        mTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDescriptionEpisodesTabs() {
        mTabs.setVisibility(View.GONE);
    }

    @Override
    public void showDescriptionTabContent() {
        mDescriptionExpandablePanel.setVisibility(View.VISIBLE);
        mEpisodesLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEpisodesTabContent() {
        mEpisodesLayout.setVisibility(View.VISIBLE);
        mDescriptionExpandablePanel.setVisibility(View.GONE);
    }

    @Override
    public void removeAllSeasonsAndEpisodes() {
        // Clears both season headers and episode rows, since addSeason and addEpisode append to
        // the same container in call order.
        mEpisodesLayout.removeAllViews();
    }

    @Override
    public void addSeason(String name) {
        // Inflated with a null parent, so the layout_* attributes on the item's root are not
        // applied and addView gives it the container's default layout params.
        FrameLayout seasonLayout = (FrameLayout)mLayoutInflater.inflate(R.layout.vod_entry_season_item, null);
        TextView seasonNameView = (TextView)seasonLayout.findViewById(R.id.season_name);
        seasonNameView.setText(name);
        mEpisodesLayout.addView(seasonLayout);
    }

    @Override
    public void addEpisode(final Long id, final String name, int progress) {
        LinearLayout episodeLayout = (LinearLayout)mLayoutInflater.inflate(R.layout.vod_entry_episode_item, null);
        TextView episodeNameView = (TextView)episodeLayout.findViewById(R.id.episode_name);
        // Tags the name view with the episode id, which can be null because the parameter is a
        // boxed Long.
        episodeNameView.setTag(id);
        episodeNameView.setText(name);

        ImageButton playButton = (ImageButton) episodeLayout.findViewById(R.id.entry_play_episode);
        // Each row's listener captures its own id, so clicking plays that episode, not the whole
        // entry.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onPlayButtonClicked(id);
            }
        });

        ProgressBar progressBar = (ProgressBar)episodeLayout.findViewById(R.id.episode_progress);
        progressBar.setProgress(progress);
        // Zero or negative progress hides the bar, so unwatched episodes show no empty bar.
        progressBar.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
        mEpisodesLayout.addView(episodeLayout);
    }

    @Override
    public void showDirectors(String directors) {
        mDirectorContainer.setVisibility(View.VISIBLE);
        mDirectorTv.setText(directors);
    }

    @Override
    public void hideDirectors() {
        mDirectorContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMusic(String music) {
        mMusicContainer.setVisibility(View.VISIBLE);
        mMusicTv.setText(music);
    }

    @Override
    public void hideMusic() {
        mMusicContainer.setVisibility(View.GONE);
    }

    @Override
    public void showActors(String actors) {
        mActorsContainer.setVisibility(View.VISIBLE);
        mActorsTv.setText(actors);
    }

    @Override
    public void hideActors() {
        mActorsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showDescription(String description) {
        mDescriptionExpandablePanel.setVisibility(View.VISIBLE);
        mDescriptionTv.setText(description);
        // The listener is replaced on every call. It treats the panel's handle as a Button and
        // swaps its text between the show_more and show_less strings as the panel collapses or
        // expands.
        mDescriptionExpandablePanel.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
            @Override
            public void onCollapse(View handle, View content) {
                Button btn = (Button) handle;
                btn.setText(getString(R.string.show_more));
            }

            @Override
            public void onExpand(View handle, View content) {
                Button btn = (Button) handle;
                btn.setText(getString(R.string.show_less));
            }
        });


    }

    @Override
    public void hideDescription() {
        mDescriptionExpandablePanel.setVisibility(View.GONE);
    }

    @Override
    public void showRelatedEntries(List<VodEntry> relatedEntries) {
        mRelatedEntriesContainer.setVisibility(View.VISIBLE);

        // Item changes do not resize the RecyclerView itself, which lets it skip a full relayout
        // on adapter updates.
        mRelatedEntriesRecyclerView.setHasFixedSize(true);

        // The horizontal layout manager is created only on the first call; later calls keep the
        // existing one and its scroll state.
        if ( mRelatedEntriesRecyclerView.getLayoutManager() == null ) {

            Timber.d("VodEntryFragment.updateDetail: recyclerView.getLayoutManager() == null");

            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRelatedEntriesRecyclerView.setLayoutManager(llm);

        } else {
            Timber.d("VodEntryFragment.updateDetail: recyclerView.getLayoutManager() EXISTS");
        }

        RecyclerView.Adapter adapter = mRelatedEntriesRecyclerView.getAdapter();

        // First call: a new adapter from the provider with fixed item widths. Its click listener
        // keeps the presenter fetched at this moment and forwards the clicked entry id to it.
        if ( adapter == null ) {

            VodEntriesAdapter entryAdapter = mVodCategoryEntriesAdapterProvider.get();
            entryAdapter.setEntryWidth(VodEntriesAdapter.EntryWidth.FIXED);
            entryAdapter.setEntries(relatedEntries);
            final VodEntryPresenter presenter = getPresenter();
            entryAdapter.setOnEntryClickListener(new OnEntryClickListener() {
                @Override
                public void onClick(long entryId) {
                    presenter.onEntryClick(entryId);
                }
            });

            mRelatedEntriesRecyclerView.setAdapter(entryAdapter);

            Timber.d("VodEntryFragment.updateDetail: recyclerView.getAdapter() == null");

        } else {

            // Later calls reuse the adapter already attached, replace its list and redraw every
            // item with notifyDataSetChanged.
            VodEntriesAdapter entryAdapter = (VodEntriesAdapter) adapter;
            entryAdapter.setEntries(relatedEntries);
            entryAdapter.notifyDataSetChanged();

            Timber.d("VodEntryFragment.updateDetail: recyclerView.getAdapter() EXISTS");
        }
    }

    @Override
    public void hideRelatedEntries() {
        mRelatedEntriesContainer.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass tears down the view keeps the presenter from calling view
        // methods on the released views.
        getPresenter().unbindView();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Timber.d("VodEntryFragment.onSaveInstanceState");
        // Writes the id into the saved state under the same key used for the arguments.
        bundle.putLong(ENTRY_ID_KEY, mEntryId);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void scrollToTop() {
        mScrollView.scrollTo(0, 0);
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
    public void showEntryView() {
        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEntryView() {
        mScrollView.setVisibility(View.GONE);
    }

    @Override
    public void showAddedToFavoritesMessage() {
        // Snackbar.make needs a non-null view, so this is only valid while the fragment's view
        // exists.
        Snackbar.make(getView(), R.string.added_to_favorites, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRemovedFromFavoritesMessage() {
        Snackbar.make(getView(), R.string.removed_from_favorites, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setFavoriteButton(boolean isFavorite) {
        // A filled star marks a favorite and an outlined star a non-favorite.
        mFavoriteButton.setImageResource(isFavorite
                ? R.drawable.ic_star_white_24dp
                : R.drawable.ic_star_border_white_24dp);
    }

    @Override
    public void setCatalogName(String catalogName) {
        mCatalogNameTv.setText(catalogName);
    }

    @Override
    public void displayCatalogName() {
        mCatalogNameTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCatalogName() {
        mCatalogNameTv.setVisibility(View.GONE);
    }

    @Override
    public void enablePlayButton() {
        mPlayButton.setEnabled(true);
    }

    @Override
    public void disablePlayButton() {
        mPlayButton.setEnabled(false);
    }

    @Override
    public void enableTrailerButton() {
        mTrailerButton.setEnabled(true);
    }

    @Override
    public void disableTrailerButton() {
        mTrailerButton.setEnabled(false);
    }

    @Override
    public void setMoreInfoButton(String text, final String url) {
        mMoreInfoLinkButton.setText(text);
        // Replaces any previous listener. The URL is captured here and opened through the helper,
        // with this fragment as the host.
        mMoreInfoLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebPageOpenUiHelper.openWebPage(url, VodEntryFragment.this);
            }
        });
    }

    @Override
    public void displayMoreInfoButton() {
        mMoreInfoText.setVisibility(View.VISIBLE);
        mMoreInfoLinkButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMoreInfoButton() {
        mMoreInfoText.setVisibility(View.GONE);
        mMoreInfoLinkButton.setVisibility(View.GONE);
    }

    @Override
    public void hideFabs() {
        // INVISIBLE, not GONE: the buttons keep their size, so the cached width and height used by
        // updateButtonsPosition stay valid.
        mFavoriteButton.setVisibility(View.INVISIBLE);
        mTrailerButton.setVisibility(View.INVISIBLE);
        mPlayButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // reposition the buttons once the new layout has been measured
        ViewTreeObserver vto = mBackdropView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Repositions the buttons using the current mHasBackdrop.
                updateButtonsPosition(mHasBackdrop);
                // The listener removes itself after its first callback, so it runs once per
                // configuration change instead of on every later layout pass. From JELLY_BEAN on,
                // the removal method is named removeOnGlobalLayoutListener; older versions use
                // removeGlobalOnLayoutListener.
                if (mAndroidVersionUtil.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    mBackdropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mBackdropView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
