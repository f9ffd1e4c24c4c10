/*
 * Runs the left navigation drawer of the main screen: tabs switch between TV and radio channel
 * grids, VOD categories, PVR recordings and EPG search results. onCreate injects dependencies,
 * onCreateView builds and wires every list, and onActivityCreated attaches the activity's
 * DrawerLayout and toggle. setTabs later fills mTabPositionToId, which setTabsVisibility uses to
 * decide which list is shown. Between onResume and onPause the fragment is registered on the bus;
 * playlist, EPG, PVR, channel and PIN events refill the adapters from the Data singleton.
 * Self-reposting runnables redraw the TV, radio and PVR lists every 60 seconds.
 */
package cz.garrolix.android.fragment;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.adapter.ChannelAdapter;
import cz.garrolix.android.adapter.ChannelAdapterGrid;
import cz.garrolix.android.adapter.PvrAdapter;
import cz.garrolix.android.adapter.SearchAdapter;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.constants.UiConstants;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.VisibilityController;
import cz.garrolix.android.event.ChannelChangedEvent;
import cz.garrolix.android.event.EpgParsedEvent;
import cz.garrolix.android.event.FavoritesChangedEvent;
import cz.garrolix.android.event.PairingSuccessEvent;
import cz.garrolix.android.event.PinLockEvent;
import cz.garrolix.android.event.PlayLiveEvent;
import cz.garrolix.android.event.PlayLiveRadioEvent;
import cz.garrolix.android.event.PlaylistParsedEvent;
import cz.garrolix.android.event.PlaylistPropagatedToUiEvent;
import cz.garrolix.android.event.PvrParsedEvent;
import cz.garrolix.android.event.VodCategoryClickedEvent;
import cz.garrolix.android.event.VodSearchEvent;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.screens.vod.VodCategoryTextListAdapter;
import cz.garrolix.android.ui.SlidingTabStrip;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.ViewUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.Services;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ChannelsDrawerFragment extends Fragment {

    /**
     * Marks mLastServiceSelected before any tab has been shown, so onStopPlayback clears no
     * highlight until then.
     */
    private static final int NO_SERVICE = -1;
    /**
     * Internal service ids stored in mTabPositionToId; they are not tab positions, because tabs
     * for disabled services are left out.
     */
    private static final int TV_ID = 0;
    private static final int RADIO_ID = 1;
    private static final int VOD_ID = 2;
    private static final int PVR_ID = 3;

    private DrawerLayout mDrawerLayout;
    /**
     * Backing lists shared by the current channel adapter and by any adapter that replaces it when
     * switching between grid and list mode.
     */
    private List<Channel> mTvChannelList;
    private List<Channel> mRadioChannelList;
    private GridView mDrawerListTv;
    private GridView mDrawerListRadio;
    private FrameLayout mVodCategoriesLayout;
    private ListView mDrawerListVod;
    private SlidingTabStrip mTabs;
    private ChannelAdapter mTvAdapter;
    private ChannelAdapter mRadioAdapter;
    private SearchView.OnQueryTextListener mEpgSearchListener;
    private SearchView.OnQueryTextListener mVodSearchListener;
    @Inject
    SearchAdapter mSearchAdapter;
    private FrameLayout mDrawerListPvrLayout;
    private ProgressBar mDrawerListPvrProgressBar;
    private ProgressBar mPVRProgress;
    private ExpandableListView mDrawerListPvrContent;
    private ExpandableListView mDrawerListSearch;
    private TextView mNoPvrView;
    private TextView mPvrCapacityUsed;
    private TextView mPvrCapacityAvailable;
    private ImageButton gridSwitch;
    /**
     * Maps tab position to service id, in the order setTabs added the tabs. For example, with TV
     * disabled and VOD off it holds [RADIO_ID, PVR_ID], so tab 1 shows PVR.
     */
    private List<Integer> mTabPositionToId = new ArrayList<>();
    /**
     * Service id of the most recently shown tab, written by setTabsVisibility and read by
     * onStopPlayback.
     */
    private int mLastServiceSelected = NO_SERVICE;

    SearchView mSearchView;

    @Inject
    InputMethodManager mInputMethodManager;
    @Inject
    ApiCalls mApi;
    @Inject
    VodCategoryTextListAdapter mVodCategoryTextListAdapter;
    @Inject
    PvrAdapter mPvrAdapter;
    @Inject
    MainThreadBus mBus;
    @Inject
    NetInfo mNetInfo;
    /**
     * Pending auto-close of the drawer, scheduled after a channel change and cancelled by any
     * touch on the drawer or by onDestroy.
     */
    @Inject
    ScheduledTask mHideDrawersTask;
    @Inject
    AppPreferences mAppPreferences;
    @Inject
    FlavorCustomizations mFlavorCustomizations;

    /**
     * Holds the EPG search requests so onDestroyView can cancel them. clear() keeps the composite
     * usable when a later view adds new searches.
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, because every injected adapter, the
        // preferences and the API are used there.
        ComponentUtil.getActivityNativeSubcomponent(this).inject(this);

        setHasOptionsMenu(true);
    }

    /**
     * Fetches categories on the schedulers from Util.applySchedulers and hands them to the
     * category adapter. A failure is only logged, and the list keeps its previous content.
     */
    public void updateVodCategories() {
        mApi.getVodCategories()
                .compose(Util.applySchedulers())
                .subscribe(mVodCategoryTextListAdapter::updateCategories,
                        throwable -> {
                            Timber.w(throwable, "cannot get vod categories");
                        });
    }

    /**
     * Builds each drawer list and attaches adapters, click handlers and touch handlers. The
     * visible tab is chosen later by setTabs or setTabsVisibility.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_left_drawer, container, false);

        // update channel and radio lists
        if (savedInstanceState != null && mTvChannelList != null && mRadioChannelList != null) {
            // was already there
        } else {
            // Fresh lists are created unless this instance still holds lists from an earlier view
            // with saved state, so kept channels survive view recreation.
            mTvChannelList = new ArrayList<>();
            mRadioChannelList = new ArrayList<>();
        }

        // tv list view inits
        mDrawerListTv = (GridView) rootView.findViewById(R.id.left_drawer_list_tv);
        mDrawerListRadio = (GridView) rootView.findViewById(R.id.left_drawer_list_radio);
        // Column count tracks the grid preference: 4 columns with ChannelAdapterGrid, or 1 column
        // with the plain ChannelAdapter. refreshDisplayMode later tests for exactly these two
        // counts.
        int mode = mAppPreferences.getPrefGrid() ? 4 : 1;
        if (mAppPreferences.getPrefGrid()) {
            mDrawerListTv.setNumColumns(mode);
            mTvAdapter = new ChannelAdapterGrid(getActivity(), mTvChannelList, null);
            mDrawerListRadio.setNumColumns(mode);
            mRadioAdapter = new ChannelAdapterGrid(getActivity(), mRadioChannelList, null);
        } else {
            mDrawerListTv.setNumColumns(mode);
            mTvAdapter = new ChannelAdapter(getActivity(), mTvChannelList, null);
            mDrawerListRadio.setNumColumns(mode);
            mRadioAdapter = new ChannelAdapter(getActivity(), mRadioChannelList, null);
        }
        mDrawerListTv.setAdapter(mTvAdapter);
        mDrawerListTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Reads the adapter field when the click happens, not when the listener was built,
                // so it follows adapters replaced by changeGrid.
                clickPlay(mTvAdapter, pos, true);
            }
        });
        // The TV and radio grids share the same empty view. onPlaylistParsed removes it from a
        // list whose playlist is empty.
        mDrawerListTv.setEmptyView(rootView.findViewById(android.R.id.empty));
        mDrawerListTv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The return value tells the grid whether the long press was consumed; see
                // longClickToast.
                return longClickToast(mTvAdapter, position);
            }
        });

        // radio list view inits
        mDrawerListRadio.setAdapter(mRadioAdapter);
        mDrawerListRadio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                clickPlay(mRadioAdapter, pos, false);
            }
        });
        mDrawerListRadio.setEmptyView(rootView.findViewById(android.R.id.empty));
        mDrawerListRadio.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                return longClickToast(mRadioAdapter, position);
            }
        });

        // vod categories list view inits
        mVodCategoriesLayout = (FrameLayout) rootView.findViewById(R.id.left_drawer_list_vod);
        mDrawerListVod = (ListView) rootView.findViewById(R.id.categories_list);
        mDrawerListVod.setAdapter(mVodCategoryTextListAdapter);
        // A category click is forwarded only while the network is connected. Otherwise no event is
        // posted and false is returned to the adapter.
        mVodCategoryTextListAdapter.setListener(categoryId -> {
            boolean result = false;
            if(mNetInfo.isConnected()) {
                mBus.post(new VodCategoryClickedEvent(categoryId, VodCategoryClickedEvent.Source.DRAWER));
                result = true;
            }
            return result;
        });

        // pvr list view init
        mDrawerListPvrLayout = (FrameLayout) rootView.findViewById(R.id.left_drawer_list_pvr_layout);
        mDrawerListPvrContent = (ExpandableListView) rootView.findViewById(R.id.left_drawer_list_pvr_content);
        mDrawerListPvrProgressBar = (ProgressBar) rootView.findViewById(R.id.left_drawer_list_pvr_progress_bar);
        // A vertical container that puts the capacity bar and the "no records" text above the
        // recordings. It is added as a non-selectable header so tapping it does nothing.
        LinearLayout head = new LinearLayout(getActivity());
        head.setOrientation(LinearLayout.VERTICAL);
        head.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
        LinearLayout headInside = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.pvr_capacity, null);
        mPVRProgress = (ProgressBar) headInside.findViewById(R.id.pvr_progress);
        mPvrCapacityUsed = (TextView) headInside.findViewById(R.id.pvr_capacity_stored);
        mPvrCapacityAvailable = (TextView) headInside.findViewById(R.id.pvr_capacity_available);
        head.addView(headInside);
        mNoPvrView = ViewUtil.getHeaderTextView(getActivity());
        mNoPvrView.setText(R.string.pvr_no_records);
        head.addView(mNoPvrView);
        mDrawerListPvrContent.addHeaderView(head, null, false);
        mPvrAdapter.init(null, null);
        mDrawerListPvrContent.setAdapter(mPvrAdapter);

        // tabs init
        mTabs = (SlidingTabStrip) rootView.findViewById(R.id.left_drawer_tabs);

        // search list view
        mDrawerListSearch = (ExpandableListView) rootView.findViewById(R.id.left_drawer_list_search);
        mDrawerListSearch.setAdapter(mSearchAdapter);

        // search
        mSearchView = (SearchView) rootView.findViewById(R.id.left_drawer_search);
        // Opens the search field expanded. Which submit handler it uses is switched per tab by
        // setTabsVisibility.
        mSearchView.setQueryRefinementEnabled(false);
        mSearchView.setIconified(false);
        // Closing the search restores the list for the current tab, hiding the search results.
        // Returning true tells SearchView the close was handled.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                setTabsVisibility(mTabs.getCurrentPosition());
                return true;
            }
        });
        // EPG search used on every tab except VOD. Typing does nothing; only a submit starts a
        // request.
        mEpgSearchListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                boolean result = false;
                // Queries of 0 or 1 characters are ignored and false is returned, so SearchView
                // handles the submit itself. For example, "a" is dropped and "ab" is searched.
                if(query.length() > 1) {
                    Subscription subscription = mApi.searchEpg(query)
                            .compose(Util.applySchedulers())
                            .subscribe(programs -> {
                                // The result may arrive after the fragment was detached, so it is
                                // only shown while the fragment is added.
                                if (isAdded()) {
                                    populateSearchList(programs);
                                }
                            },
                            throwable -> {
                                Timber.w(throwable, "cannot search epg");
                            });
                    // Tracked so onDestroyView can cancel a search still in flight.
                    mSubscriptions.add(subscription);

                    mInputMethodManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                    result = true;
                }
                return result;
            }
        };

        // VOD search does no request here; it hides the keyboard and posts the query on the bus
        // for another component. It has the same minimum length of 2 characters.
        mVodSearchListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                boolean result = false;
                if (query.length() > 1) {
                    mInputMethodManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                    mBus.post(new VodSearchEvent(query));
                    result = true;
                }
                return result;
            }
        };

        gridSwitch = (ImageButton) rootView.findViewById(R.id.grid_switch);
        // The icon shows the mode a tap switches to: the list icon while in grid mode, and the
        // module icon while in list mode.
        if (mAppPreferences.getPrefGrid() == true) {
            gridSwitch.setImageResource(R.drawable.ic_view_list_grey600_36dp);
        } else {
            gridSwitch.setImageResource(R.drawable.ic_view_module_grey600_36dp);
        }

        gridSwitch.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Flips and saves the preference before rebuilding, so refreshDisplayMode on the
                // next resume finds the column count already matching.
                boolean grid = !mAppPreferences.getPrefGrid();

                mAppPreferences.setPrefGrid(grid);
                if (grid == true) {
                    gridSwitch.setImageResource(R.drawable.ic_view_list_grey600_36dp);
                } else {
                    gridSwitch.setImageResource(R.drawable.ic_view_module_grey600_36dp);
                }
                changeGrid(grid);
            }
        });

        // Attached to the root and to every list. Any touch cancels the pending auto-hide
        // scheduled by onChannelChanged, so the drawer stays open while the user interacts with
        // it.
        View.OnTouchListener stopHideTask = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Timber.d("touching!");
                mHideDrawersTask.cancel();
                // Returning false leaves the touch to the view's normal scrolling and click
                // handling.
                return false;
            }
        };

        rootView.setOnTouchListener(stopHideTask);
        mDrawerListTv.setOnTouchListener(stopHideTask);
        mDrawerListRadio.setOnTouchListener(stopHideTask);
        mVodCategoriesLayout.setOnTouchListener(stopHideTask);
        mDrawerListPvrContent.setOnTouchListener(stopHideTask);
        mDrawerListSearch.setOnTouchListener(stopHideTask);
        mTabs.setOnTouchListener(stopHideTask);

        return rootView;
    }

    /**
     * Creates tabs to switch between given services and prepares tabs positions and services ids mapping.
     * @param services mServices configuration from server.
     */
    public void setTabs(Services services) {
        // Does nothing until the view exists. When the view is there, the tabs and the mapping are
        // rebuilt from scratch, so positions and ids stay aligned.
        View rootView = getView();
        if(rootView != null) {
            mTabs = (SlidingTabStrip) rootView.findViewById(R.id.left_drawer_tabs);
            mTabPositionToId.clear();
            mTabs.removeAllViews();

            // TV and radio tabs appear unless the server defines the service and disables it; a
            // service the server does not define still gets a tab. VOD needs an explicit enable,
            // and PVR is always added last.
            if(!services.isTvDefined() || services.isTvEnabled()) {
                mTabPositionToId.add(TV_ID);
                if(mFlavorCustomizations.isLeftDrawerTvTabActive()){
                    mTabs.addIconTabActive(
                            new SlidingTabStrip.ImageTabActive(R.drawable.ic_tv_grey600_36dp,
                                    mFlavorCustomizations.getLeftDrawerTvTabActive()),
                            getString(R.string.tab_tv_tooltip));
                } else {
                    mTabs.addIconTab(R.drawable.ic_tv_grey600_36dp,
                            getString(R.string.tab_tv_tooltip));
                }
            }

            if(!services.isRadioDefined() || services.isRadioEnabled()) {
                mTabPositionToId.add(RADIO_ID);
                if(mFlavorCustomizations.isLeftDrawerRadioTabActive()){
                    mTabs.addIconTabActive(
                            new SlidingTabStrip.ImageTabActive(R.drawable.ic_radio_grey600_36dp,
                                    mFlavorCustomizations.getLeftDrawerRadioTabActive()),
                            getString(R.string.tab_radio_tooltip));
                } else {
                    mTabs.addIconTab(R.drawable.ic_radio_grey600_36dp,
                            getString(R.string.tab_radio_tooltip));
                }
            }

            // VOD has no "defined" check; it appears only when isVodEnabled is true.
            if (services.isVodEnabled()) {
                mTabPositionToId.add(VOD_ID);
                if(mFlavorCustomizations.isLeftDrawerVodTabActive()){
                    mTabs.addIconTabActive(
                            new SlidingTabStrip.ImageTabActive(R.drawable.ic_filmstrip_grey600_36dp,
                                    mFlavorCustomizations.getLeftDrawerVodTabActive()),
                            getString(R.string.tab_vod_tooltip));
                } else {
                    mTabs.addIconTab(R.drawable.ic_filmstrip_grey600_36dp,
                            getString(R.string.tab_vod_tooltip));
                }
            }

            // PVR is always present, so after setTabs the mapping holds at least one entry.
            mTabPositionToId.add(PVR_ID);
            if(mFlavorCustomizations.isLeftDrawerPvrTabActive()){
                mTabs.addIconTabActive(
                        new SlidingTabStrip.ImageTabActive(R.drawable.ic_album_grey600_36dp,
                                mFlavorCustomizations.getLeftDrawerPvrTabActive()),
                        getString(R.string.tab_pvr_tooltip));
            } else {
                mTabs.addIconTab(R.drawable.ic_album_grey600_36dp, getString(R.string.tab_pvr_tooltip));
            }

            // Tab clicks pass the tab position, which setTabsVisibility translates through
            // mTabPositionToId.
            mTabs.setOnTabClickListener( new SlidingTabStrip.OnTabClickListener() {
                @Override
                public void onTabClicked(int position) {
                    setTabsVisibility(position);
                }
            });
            // the lists and the search box follow the new tabs, also when the playlists and
            // recordings came first
            setTabsVisibility(mTabs.getCurrentPosition());
        }
    }

    /**
     * Behaviour depends on the channel lock: unlocked channels play at once through a bus event,
     * and PIN-locked channels open a PIN dialog. Any other lock opens the demo dialog for demo
     * users, or a toast with the server's lockedMessage otherwise.
     */
    private void clickPlay(final ChannelAdapter adapter, final int pos, final boolean isVideo) {
        Channel channel = (Channel) adapter.getItem(pos);
        if (channel.locked == Channel.Locked.NONE) {
            mBus.post(isVideo ? new PlayLiveEvent(channel) : new PlayLiveRadioEvent(channel));
        } else if (channel.locked == Channel.Locked.PIN) {
            // The dialog receives a complete playback description, including the program now on
            // air from the program guide, so it can start playback once the PIN is entered.
            PinDialogFragment pinDialog = PinDialogFragment.newInstance(new MediaPlayback.Builder()
                    .type(isVideo ? MediaPlayback.Type.LIVE_VIDEO : MediaPlayback.Type.LIVE_RADIO)
                    .channel(channel)
                    .program(Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(channel))
                    .build());
            pinDialog.show(getFragmentManager().beginTransaction(), PinDialogFragment.TAG);
        } else {
            if (Data.getInstance().getUser().isDemo) {
                DemoDialogFragment dialogFragment = new DemoDialogFragment();
                dialogFragment.show(getActivity().getFragmentManager().beginTransaction(),
                        DemoDialogFragment.TAG);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), channel.lockedMessage,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true, consuming the long press, after showing one of two toasts. For "cable"
     * availability nothing is shown and false is returned.
     */
    private boolean longClickToast(ChannelAdapter adapter, int position) {
        boolean result = true;
        Channel channel = (Channel) adapter.getItem(position);
        if (channel.availability.equals("vodafone")) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getString(R.string.channel_go_voda),
                    Toast.LENGTH_LONG).show();
        } else if (channel.availability.equals("cable")) {
            result = false;
        } else {
            Toast.makeText(getActivity().getApplicationContext(),
                    getString(R.string.channel_go_toast),
                    Toast.LENGTH_LONG).show();
        }
        return result;
    }

    /**
     * Shows only the list of the service at tabPosition and hides the search results. tabPosition
     * must be a valid index into mTabPositionToId. With an empty mapping, before setTabs has run,
     * only the search list is hidden.
     */
    private void setTabsVisibility(int tabPosition) {
        mDrawerListSearch.setVisibility(View.GONE);
        if (!mTabPositionToId.isEmpty()) {
            int currentServiceId = mTabPositionToId.get(tabPosition);
            mLastServiceSelected = currentServiceId;
            mDrawerListTv.setVisibility(currentServiceId == TV_ID ? View.VISIBLE : View.GONE);
            mDrawerListRadio.setVisibility(currentServiceId == RADIO_ID ? View.VISIBLE : View.GONE);
            mVodCategoriesLayout.setVisibility(currentServiceId == VOD_ID ? View.VISIBLE : View.GONE);
            mDrawerListPvrLayout.setVisibility(currentServiceId == PVR_ID ? View.VISIBLE : View.GONE);
            // The grid/list switch only applies to the channel grids, so it is hidden on the VOD
            // and PVR tabs.
            gridSwitch.setVisibility(currentServiceId == TV_ID || currentServiceId == RADIO_ID ? View.VISIBLE : View.GONE);
            // VOD gets its own bus-based search, and every other tab searches the EPG.
            mSearchView.setOnQueryTextListener(currentServiceId == VOD_ID ? mVodSearchListener : mEpgSearchListener );
        }
    }


    /**
     * Uses reflection to triple the edge width from which the given ViewDragHelper inside
     * DrawerLayout starts a swipe. For example, an edge of 20 px becomes 60 px.
     */
    private void expandDrawerSwipeArea(String draggerField) {
        try {
            //access draggers
            Field mDragger = mDrawerLayout.getClass().getDeclaredField(draggerField);
            mDragger.setAccessible(true);
            // The field is looked up on the runtime class of the layout. If the field is missing
            // there, the resulting exception is logged and the swipe area keeps its default size.
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(mDrawerLayout);

            //modify draggers
            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edge = mEdgeSize.getInt(draggerObj);
            mEdgeSize.setInt(draggerObj, edge * 3);

        } catch (NoSuchFieldException e) {
            Timber.e(Log.getStackTraceString(e));
        } catch (IllegalAccessException e) {
            Timber.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Created in onActivityCreated. onConfigurationChanged, onOptionsItemSelected and
     * onPairingSuccess dereference it without a null check, so they rely on it being set; only
     * syncDrawerToggle tolerates null.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * The DrawerLayout belongs to the activity, so it can only be found here, after the activity's
     * view exists, and not in onCreateView.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        // Widens the swipe zone on both edges: the left drawer is this fragment's, and the right
        // one is the programs drawer toggled by action_programs.
        expandDrawerSwipeArea("mLeftDragger");
        expandDrawerSwipeArea("mRightDragger");

        // The toggle's home handling is replaced: the home icon toggles the left drawer, and
        // opening it also closes the right drawer, so only one drawer is open at a time.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, false, R.drawable.ic_menu_grey600_24dp, R.string.drawer_open, R.string.drawer_close) {
            private static final int ID_HOME = android.R.id.home;

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                boolean result = false;
                // Acts only on the home item while the drawer indicator is enabled. Any other item
                // returns false, so the fragment's onOptionsItemSelected continues with its own
                // switch.
                if (item != null && item.getItemId() == ID_HOME && isDrawerIndicatorEnabled()) {
                    Timber.d("toggle home");
                    if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                        mDrawerLayout.closeDrawer(Gravity.START);
                    } else {
                        mDrawerLayout.openDrawer(Gravity.START);
                        if (mDrawerLayout.isDrawerVisible(Gravity.END)) {
                            mDrawerLayout.closeDrawer(Gravity.END);
                        }
                    }
                    result = true;
                }
                return result;
            }

            // After either drawer closes or opens, the shared VisibilityController is updated from
            // the drawers' real open state, and the toggle icon is resynced.
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                setBarVisibility();
                mDrawerToggle.syncState();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setBarVisibility();
                // Removes focus from the search field when the drawer opens, so the soft keyboard
                // is not raised by the search box.
                mSearchView.clearFocus();
                mDrawerToggle.syncState();
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mSearchView.clearFocus();
    }

    /**
     * Each flag mirrors whether that drawer is fully open. A drawer still sliding counts as
     * closed, because isDrawerOpen is used and not isDrawerVisible.
     */
    private void setBarVisibility() {
        VisibilityController controller = VisibilityController.getInstance();

        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            controller.setLeftBarVisible(true);
        } else {
            controller.setLeftBarVisible(false);
        }
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            controller.setRightBarVisible(true);
        } else {
            controller.setRightBarVisible(false);
        }
    }

    /**
     * The toggle must hear configuration changes to refresh its indicator; mDrawerToggle has to
     * exist by then.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Timber.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Bus events are received only between onResume and onPause. Anything posted while paused is
     * caught up by refreshDisplayMode and refreshChannels.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);
        // Runs before refreshChannels, so any adapter rebuilt for a changed grid preference is the
        // one that gets refilled.
        refreshDisplayMode();
        refreshChannels();
    }

    @Override
    public void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    /** Called when this fragment's view is being destroyed.
     * This occurs when the fragment is removed or replaced in the Activity's layout.
     */
    @Override
    public void onDestroyView() {
        // Cancels EPG searches still running and asks the PVR and search adapters to cancel
        // theirs, so no result is delivered into views being destroyed.
        mSubscriptions.clear();
        if (mPvrAdapter != null) {
            mPvrAdapter.cancelSubscriptions();
        }
        if (mSearchAdapter != null) {
            mSearchAdapter.cancelSubscriptions();
        }
        super.onDestroyView();
    }

    /**
     * The toggle gets the first chance at the item. Then action_programs toggles the right
     * (programs) drawer, closing the left one when opening it, and anything else goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("onOptionsItemSelected");
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.action_programs:
                if (mDrawerLayout.isDrawerVisible(Gravity.END)) {
                    mDrawerLayout.closeDrawer(Gravity.END);
                } else{
                    mDrawerLayout.openDrawer(Gravity.END);
                    if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                        mDrawerLayout.closeDrawer(Gravity.START);
                    }
                }
                return true;
        }
        // Handle action buttons
        return super.onOptionsItemSelected(item);
    }

    /**
     * Safe to call before onActivityCreated; it does nothing while the toggle is not yet created.
     */
    public void syncDrawerToggle() {
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    /**
     * Resyncs the drawer indicator after pairing.
     */
    @Subscribe
    public void onPairingSuccess(PairingSuccessEvent event) {
        Timber.d("onPairingSuccess");
        mDrawerToggle.syncState();
    }

    /**
     * Call this only after the layout's built.
     */
    public void firstRunOpen() {
        // Opens the left drawer once on first start, and only when a user is already loaded.
        // Clearing the flag after opening keeps it from happening again; if no user exists, the
        // flag stays and a later call can still open it.
        boolean isFirstStart = mAppPreferences.isFirstStart(true);

        if (isFirstStart && Data.getInstance().getUser() != null) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
            mAppPreferences.setFirstStart(false);
        }
    }
    
    /**
     * Refills the TV and radio adapters from the Data playlists, marks the playing channel, and
     * restarts the 60-second refresh. It is skipped while the fragment is detached or the login
     * screen is visible.
     */
    @Subscribe
    public void onEpgParsedEvent(EpgParsedEvent event) {
        Timber.d("onEpgParsedEvent");
        MainActivity activity = (MainActivity) getActivity();
        Fragment loginFragment = activity.getLoginFragment();
        // Visibility is read before the adapter update and restored after it, per the workaround
        // noted below, so refilling does not change which list is shown.
        if (isAdded() && (loginFragment == null || !loginFragment.isVisible())) {
            List<Channel> tvChannels = Data.getInstance().getDevicePlaylistTvChannels();
            int originalVisibility = mDrawerListTv.getVisibility();
            if (tvChannels != null) {
                ChannelAdapter tvAdapter = (ChannelAdapter) mDrawerListTv.getAdapter();
                tvAdapter.addAll(tvChannels);
                tvAdapter.setPlayingProgramPosition();
                tvAdapter.notifyDataSetChanged();
                // Removing the pending runnable before posting keeps exactly one 60-second refresh
                // chain per list, however many events arrive.
                mDrawerListTv.removeCallbacks(mRefreshTV);
                mDrawerListTv.postDelayed(mRefreshTV, 60 * 1000);
                mDrawerListTv.setVisibility(originalVisibility);
            }
            
            List<Channel> radioChannels = Data.getInstance().getDevicePlaylistRadioChannels();
            if (radioChannels != null) {
                // call setVisibility twice as a workaround
                originalVisibility = mDrawerListRadio.getVisibility();
                ChannelAdapter radioAdapter = (ChannelAdapter) mDrawerListRadio.getAdapter();
                radioAdapter.addAll(radioChannels);
                radioAdapter.setPlayingProgramPosition();
                radioAdapter.notifyDataSetChanged();
                mDrawerListRadio.removeCallbacks(mRefreshRadio);
                mDrawerListRadio.postDelayed(mRefreshRadio, 60 * 1000);
                mDrawerListRadio.setVisibility(originalVisibility);
            }
            // If every list ended up hidden, the TV list is shown so the drawer is never blank.
            if(areDrawersGone()) {
                mDrawerListTv.setVisibility(View.VISIBLE);
            }
            // Only a real bus event announces the propagation. Internal calls from
            // onPlaylistParsed and refreshChannels pass null and post nothing.
            if(event != null) {
                mBus.post(new PlaylistPropagatedToUiEvent());
            }
        }
    }

    /**
     * True only when the TV, radio, VOD, PVR and search lists are all GONE.
     */
    private boolean areDrawersGone() {
        return mDrawerListTv.getVisibility() == View.GONE
                && mDrawerListRadio.getVisibility() == View.GONE
                && mVodCategoriesLayout.getVisibility() == View.GONE
                && mDrawerListPvrLayout.getVisibility() == View.GONE
                && mDrawerListSearch.getVisibility() == View.GONE;
    }

    /**
     * Fills the lists without announcing propagation, by calling onEpgParsedEvent with null. Both
     * Data playlists must be non-null here, because isEmpty is called on them directly.
     */
    @Subscribe
    public void onPlaylistParsed(PlaylistParsedEvent event) {
        Timber.d("onPlaylistParsed");
        onEpgParsedEvent(null);
        if(Data.getInstance().getDevicePlaylistRadioChannels().isEmpty()) {
            // With the empty view removed, an empty playlist no longer shows the shared
            // placeholder, and setTabsVisibility alone decides what is visible.
            mDrawerListRadio.setEmptyView(null);
            setTabsVisibility(mTabs.getCurrentPosition());
        }
        if(Data.getInstance().getDevicePlaylistTvChannels().isEmpty()) {
            mDrawerListTv.setEmptyView(null);
            setTabsVisibility(mTabs.getCurrentPosition());
        }
    }

    /**
     * Loads recordings and rules into the PVR adapter, updates the capacity header and restarts
     * the PVR refresh. Like the EPG handler, it is skipped while detached or on the login screen.
     */
    @Subscribe
    public void onPvrParsed(PvrParsedEvent event) {
        Timber.d("onPvrParsed");
        MainActivity activity = (MainActivity) getActivity();
        Fragment loginFragment = activity.getLoginFragment();
        
        if (isAdded() && (loginFragment == null || !loginFragment.isVisible())) {
            Pvr pvr = Data.getInstance().getPvr();
            if (pvr != null) {
                List<Record> records = Data.getInstance().getPvr().records;
                PvrAdapter newPvrAdapter = (PvrAdapter) mDrawerListPvrContent.getExpandableListAdapter();
                newPvrAdapter.setData(records, Data.getInstance().getPvr().rules);
                // The "no records" header text is shown only when the record list is empty.
                if (records.isEmpty()) {
                    mNoPvrView.setVisibility(View.VISIBLE);
                } else {
                    mNoPvrView.setVisibility(View.GONE);
                }
                newPvrAdapter.notifyDataSetChanged();
                mPvrCapacityUsed.setText(Util.getHumanReadableDuration(pvr.recordedDuration));
                mPvrCapacityAvailable.setText(Util.getHumanReadableDuration(pvr.availableDuration));
                // The used share is shown as a whole percentage using integer division. For
                // example, 30 recorded out of 120 available gives 25. With 0 available the bar is
                // left unchanged.
                if (pvr.availableDuration > 0) {
                    mPVRProgress.setProgress(pvr.recordedDuration * 100 / pvr.availableDuration);
                }
                mDrawerListPvrProgressBar.setVisibility(View.GONE);
                mDrawerListPvrContent.setVisibility(View.VISIBLE);
            }
            
            // The refresh chain is restarted even when no PVR data exists yet.
            mDrawerListPvrContent.removeCallbacks(mRefreshPvr);
            mDrawerListPvrContent.postDelayed(mRefreshPvr, 60 * 1000);
            // Search results are redrawn as well, and the tab visibility is reapplied.
            mSearchAdapter.notifyDataSetChanged();
            setTabsVisibility(mTabs.getCurrentPosition());
        }
    }
    
    /**
     * Redraws the TV grid and posts itself again, so after the first post it repeats every 60
     * seconds on the view's handler. Visibility is kept as it was before the redraw.
     */
    private Runnable mRefreshTV = new Runnable() {
        public void run() {
            // call setVisibility twice as a workaround
            int originalVisibility = mDrawerListTv.getVisibility();
            mTvAdapter.notifyDataSetChanged();
            // Reposting inside run keeps the chain alive. onEpgParsedEvent removes it before
            // starting a new chain, which prevents duplicates.
            mDrawerListTv.postDelayed(mRefreshTV, 60 * 1000);
            mDrawerListTv.setVisibility(originalVisibility);
        }
    };
    
    private Runnable mRefreshRadio = new Runnable() {
        public void run() {
            // call setVisibility twice as a workaround
            int originalVisibility = mDrawerListRadio.getVisibility();
            mRadioAdapter.notifyDataSetChanged();
            mDrawerListRadio.postDelayed(mRefreshRadio, 60 * 1000);
            mDrawerListRadio.setVisibility(originalVisibility);
        }
    };

    private Runnable mRefreshPvr = new Runnable() {
        public void run() {
            // call setVisibility twice as a workaround
            int originalVisibility = mDrawerListPvrContent.getVisibility();
            mPvrAdapter.notifyDataSetChanged();
            mDrawerListPvrContent.postDelayed(mRefreshPvr, 60 * 1000);
            mDrawerListPvrContent.setVisibility(originalVisibility);
        }
    };

    /**
     * Moves the playing highlight to the list matching the new playback, then schedules closing
     * the drawer after DRAWER_CLICK_HIDE_DELAY_MS unless a touch cancels it first.
     */
    @Subscribe
    public void onChannelChanged(ChannelChangedEvent event) {
        Timber.d("onChannelChanged");

        ChannelAdapter tvAdapter = (ChannelAdapter) mDrawerListTv.getAdapter();
        ChannelAdapter radioAdapter = (ChannelAdapter) mDrawerListRadio.getAdapter();

        // Without a channel, playback has stopped, so both lists lose their highlight.
        if(event.mPlayback.getChannel() == null) {
            radioAdapter.invalidateCurrentChannel();
            tvAdapter.invalidateCurrentChannel();
        } else {
            // Any playback type other than LIVE_RADIO is treated as TV, and the other list's
            // highlight is cleared.
            if (event.mPlayback.getType() != MediaPlayback.Type.LIVE_RADIO) {
                tvAdapter.setPlayingProgramPosition(event.mPlayback.getChannel());
                radioAdapter.invalidateCurrentChannel();
            } else {
                radioAdapter.setPlayingProgramPosition(event.mPlayback.getChannel());
                tvAdapter.invalidateCurrentChannel();
            }
        }
        tvAdapter.notifyDataSetChanged();
        radioAdapter.notifyDataSetChanged();
        setTabsVisibility(mTabs.getCurrentPosition());

        mHideDrawersTask.runDelayed(() -> hideDrawers() , UiConstants.DRAWER_CLICK_HIDE_DELAY_MS);
    }

    /**
     * Clears the highlight only in the list of the last shown tab. If VOD, PVR or no tab was last
     * shown, nothing changes.
     */
    public void onStopPlayback() {
        if (mLastServiceSelected == TV_ID && mTvAdapter != null) {
            mTvAdapter.invalidateCurrentChannel();
            mTvAdapter.notifyDataSetChanged();
        }
        else if (mLastServiceSelected == RADIO_ID && mRadioAdapter != null){
            mRadioAdapter.invalidateCurrentChannel();
            mRadioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes only the left drawer; the right drawer is untouched.
     */
    final void hideDrawers() {
        Timber.d("hideDrawers()");
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Hides all four service lists and shows the search results. The results stay visible until a
     * tab click or closing the search calls setTabsVisibility, which hides them again.
     */
    final void populateSearchList(List<Program> result) {
        mDrawerListTv.setVisibility(View.GONE);
        mDrawerListRadio.setVisibility(View.GONE);
        mVodCategoriesLayout.setVisibility(View.GONE);
        mDrawerListPvrLayout.setVisibility(View.GONE);
        
        // Uses the same SearchAdapter instance that was injected and attached in onCreateView.
        SearchAdapter newAdapter = (SearchAdapter) mDrawerListSearch.getExpandableListAdapter();
        newAdapter.setData(result);
        newAdapter.notifyDataSetChanged();
        mDrawerListSearch.setVisibility(View.VISIBLE);
    }
    
    /**
     * Refills both channel adapters from Data so each row reflects the new lock state, then
     * reapplies tab visibility.
     */
    @Subscribe
    public void onPinLockEvent(PinLockEvent event) {
        Timber.d("onPinLockEvent");
        ChannelAdapter tvAdapter = (ChannelAdapter) mDrawerListTv.getAdapter();
        ChannelAdapter radioAdapter = (ChannelAdapter) mDrawerListRadio.getAdapter();
        
        // The Data playlists are passed without a null check, so they are expected to be loaded by
        // the time a PIN lock event arrives.
        tvAdapter.addAll(Data.getInstance().getDevicePlaylistTvChannels());
        tvAdapter.notifyDataSetChanged();

        radioAdapter.addAll(Data.getInstance().getDevicePlaylistRadioChannels());
        radioAdapter.notifyDataSetChanged();
        
        setTabsVisibility(mTabs.getCurrentPosition());
    }

    /**
     * Empties all four adapters and invalidates them, so the views drop their rows instead of just
     * redrawing them.
     */
    public void clearData() {
        mTvAdapter.clearData();
        mRadioAdapter.clearData();
        mPvrAdapter.clearData();
        mSearchAdapter.clearData();

        mTvAdapter.notifyDataSetInvalidated();
        mRadioAdapter.notifyDataSetInvalidated();
        mPvrAdapter.notifyDataSetInvalidated();
        mSearchAdapter.notifyDataSetInvalidated();
    }

    /**
     * Replaces the adapter with a one-column ChannelAdapter over the same channel list and returns
     * it. The caller must store the result in its field, because the old adapter is detached.
     */
    private ChannelAdapter setListDisplay(GridView list, ChannelAdapter adapter, List<Channel> channelList ){
        Integer channelPosition = adapter.getPlayingProgramPosition();
        // The playing position is read before the old adapter is detached and passed to the new
        // adapter, so the highlight survives the switch. The adapter is removed before the column
        // count changes.
        list.setAdapter(null);
        list.setNumColumns(1);
        adapter = new ChannelAdapter(getActivity(), channelList, channelPosition);
        list.setAdapter(adapter);
        gridSwitch.setImageResource(R.drawable.ic_view_module_grey600_36dp);

        return adapter;
    }

    /**
     * Grid counterpart of setListDisplay: it builds a four-column ChannelAdapterGrid, keeping the
     * playing position and the channel list.
     */
    private ChannelAdapter setGridDisplay(GridView list, ChannelAdapter adapter, List<Channel> channelList ){
        Integer channelPosition = adapter.getPlayingProgramPosition();
        list.setAdapter(null);
        list.setNumColumns(4);
        adapter = new ChannelAdapterGrid(getActivity(), channelList, channelPosition);
        list.setAdapter(adapter);
        gridSwitch.setImageResource(R.drawable.ic_view_list_grey600_36dp);

        return adapter;
    }

    /**
     * These four helpers write the returned adapter back into the field, so click handlers and
     * refresh runnables use the new adapter.
     */
    private void setTvGridDisplay(){
        mTvAdapter = setGridDisplay(mDrawerListTv, mTvAdapter, mTvChannelList);
    }

    private void setRadioGridDisplay(){
        mRadioAdapter = setGridDisplay(mDrawerListRadio, mRadioAdapter, mRadioChannelList);
    }

    private void setTvListDisplay(){
        mTvAdapter = setListDisplay(mDrawerListTv, mTvAdapter, mTvChannelList);
    }

    private void setRadioListDisplay(){
        mRadioAdapter = setListDisplay(mDrawerListRadio, mRadioAdapter, mRadioChannelList);
    }

    /**
     * Rebuilds only a grid whose column count disagrees with the preference, for example 1 column
     * while grid is set. A matching grid is left alone.
     */
    private void refreshDisplayMode(){
        boolean grid = mAppPreferences.getPrefGrid();

        if(grid == true){
            if(mDrawerListTv.getNumColumns() == 1){
                setTvGridDisplay();
            }
            if(mDrawerListRadio.getNumColumns() == 1){
                setRadioGridDisplay();
            }
        } else {
            if(mDrawerListTv.getNumColumns() == 4){
                setTvListDisplay();
            }
            if(mDrawerListRadio.getNumColumns() == 4){
                setRadioListDisplay();
            }
        }

    }

    /**
     * Rebuilds both grids unconditionally in the chosen mode, then reapplies tab visibility, so
     * the grid switch and the lists match the current tab.
     */
    private void changeGrid(boolean grid){

        if(grid == true) {
            setTvGridDisplay();
            setRadioGridDisplay();
        } else {
            setTvListDisplay();
            setRadioListDisplay();
        }
        setTabsVisibility(mTabs.getCurrentPosition());
    }

    /**
     * Resyncs the drawer with Data when either list's row count differs from its playlist size,
     * for example 0 TV rows against 50 playlist channels. Nothing happens while either playlist is
     * null.
     */
    private void refreshChannels(){
        List<Channel> tv, radio;
        tv = Data.getInstance().getDevicePlaylistTvChannels();
        radio = Data.getInstance().getDevicePlaylistRadioChannels();

        // The count check compares the whole playlist size with the adapter's row count, so one
        // extra or missing channel in either list is enough to trigger a reload.
        if(tv != null && radio != null &&
                (mDrawerListTv.getCount() != tv.size() || mDrawerListRadio.getCount() != radio.size())) {
            onPlaylistParsed(null);
            onEpgParsedEvent(null);
            // When the drawer had to catch up, the EPG fragment, if it exists, is forced to
            // refresh as well.
            EpgFragment epgFragment = ((MainActivity)getActivity()).getEpgFragment();
            if (epgFragment != null) {
                epgFragment.forceRefresh();
            }
        }
    }

    /**
     * Only forwards the selection to the category adapter, which keeps the highlight.
     */
    public void setVodCategorySelected(long categoryId) {
        mVodCategoryTextListAdapter.setSelected(categoryId);
    }

    public void setNoVodCategorySelected() {
        mVodCategoryTextListAdapter.setNoVodCategorySelected();
    }

    /**
     * A favorites change reloads the VOD category list from the server.
     */
    @Subscribe
    public void onFavoritesChangedEvent(FavoritesChangedEvent event) {
        updateVodCategories();
    }

    /**
     * Cancels any pending drawer auto-hide so it cannot fire after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        mHideDrawersTask.cancel();
        super.onDestroy();
    }
}
