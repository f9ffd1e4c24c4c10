/*
 * Keeps a stack of screens (ScreenHistory) in step with the fragments placed in one content
 * container, which are split between the platform fragment manager and the support fragment
 * manager. Each show method first hides or pops the current top screen, then creates its fragment
 * on first use or reuses it by tag, shows it, calls the matching show callback and pushes a Screen
 * entry. Close and hide methods pop entries and bring back whatever becomes the new top through
 * showTopFragment. Fragments are found only by tag or container id, so each kind exists at most
 * once and is reconfigured through setters when reused. Every transaction is committed
 * asynchronously with commit() unless executePendingFragmentTransactions is called.
 */
package cz.garrolix.android.activity;

import android.app.Fragment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import cz.garrolix.android.R;
import cz.garrolix.android.entity.Screen;
import cz.garrolix.android.entity.ScreenHistory;
import cz.garrolix.android.entity.ScreenHistory.ScreenEnum;
import cz.garrolix.android.event.VodCategoryClickedEvent;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.android.fragment.EpgFragment;
import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.fragment.NewEpgFragment;
import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.screens.home.HomeContentFragment;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesFragment;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

class MainActivityFragmentManager {
    // ---------------
    // --- Consts ----
    // ---------------

    private static final String LOGIN_FRAGMENT_TAG = "login_fragment";
    /**
     * Each getter looks its fragment up by one of these tags, so a tag must match exactly the one
     * used when the fragment was added; a second fragment added under the same tag would leave
     * findFragmentByTag returning only one of them.
     */
    private static final String EPG_FRAGMENT_TAG = "epg_fragment";
    private static final String NEW_EPG_FRAGMENT_TAG = "new_epg_fragment";
    public static final String VIDEO_FRAGMENT_TAG = "video_fragment";
    private static final String HOME_CONTAINER_FRAGMENT_TAG = "home_container_fragment";
    private static final String VOD_CATEGORY_ITEMS_FRAGMENT_TAG = "vod_category_items_fragment";
    private static final String VOD_ALL_CATEGORIES_ITEMS_FRAGMENT_TAG = "vod_all_categories_items_fragment";
    private static final String VOD_ENTRY_FRAGMENT_TAG = "vod_entry_fragment";

    // -------------------
    // --- Screen data ---
    // -------------------

    static class VodEntriesScreenData {
        /**
         * Tells showTopFragment which field to use when rebuilding the entries list from history:
         * CATEGORY reads mCategoryId and SEARCH_RESULT reads mSearchStr.
         */
        enum Type {
            CATEGORY,
            SEARCH_RESULT
        }

        private final Type mType;
        private final Long mCategoryId;
        private final String mSearchStr;

        /**
         * Exactly one of the id and the search string is set and the other stays null, so readers
         * must switch on getType before using either getter.
         */
        VodEntriesScreenData(Long categoryId) {
            mType = Type.CATEGORY;
            mCategoryId = categoryId;
            mSearchStr = null;
        }

        VodEntriesScreenData(String searchStr) {
            mType = Type.SEARCH_RESULT;
            mSearchStr = searchStr;
            mCategoryId = null;
        }

        public Type getType() {
            return mType;
        }

        public Long getCategoryId() {
            return mCategoryId;
        }

        String getSearchStr() {
            return mSearchStr;
        }
    }

    // -----------------
    // --- Callbacks ---
    // -----------------

    interface OnShowCallback {
        /**
         * The fragment is typed Object because the same callback shape serves both platform and
         * support fragments. The data is the screen's payload, such as a VodEntriesScreenData, a
         * boxed entry id or the value passed to showVideoFragment, and it is null for home.
         */
        void onShow(Object fragment, Object data);
    }

    interface OnHideCallback {
        /**
         * isClosing is true when the screen is dropped from history and false when it is only
         * covered by a newly shown screen and can still be reached by going back. Data is always
         * null, because every call goes through runOnHideCallbackIfNotNull.
         */
        void onHide(Object fragment, Object data, boolean isClosing);
    }

    // -------------------------
    // --- Callback members ----
    // -------------------------

    private OnShowCallback mOnShowHomeFragmentCallback;
    /**
     * Any of these may be null; every call site goes through a runOn...IfNotNull helper, so an
     * unset callback is simply skipped. The category list and the all-categories list share the
     * VodEntriesList pair.
     */
    private OnHideCallback mOnHideHomeFragmentCallback;
    private OnShowCallback mOnShowVideoFragmentCallback;
    private OnHideCallback mOnHideVideoFragmentCallback;
    private OnShowCallback mOnShowVodEntriesListCallback;
    private OnHideCallback mOnHideVodEntriesListCallback;
    private OnShowCallback mOnShowVodEntryCallback;
    private OnHideCallback mOnHideVodEntryCallback;

    // ---------------------
    // --- Other types  ----
    // ---------------------

    private enum TransactionOperation {
        /**
         * Only executeHomeFragmentTransaction reads this, to pick the operation applied to the
         * home fragment.
         */
        SHOW,
        HIDE,
        REMOVE
    }

    private enum TopWindowOperationResult {
        /**
         * PROCESSED means the top screen's fragment was handled. NOT_PROCESSED means the top entry
         * has a type the switch does not cover, such as EPG, so no fragment was touched.
         * NO_TOP_WINDOW means the history was empty.
         */
        PROCESSED,
        NOT_PROCESSED,
        NO_TOP_WINDOW
    }

    // -----------------------
    // --- Other members  ----
    // -----------------------

    private final android.support.v4.app.FragmentManager mSupportFragmentManager;
    /**
     * Video, login and the channels drawer live in the platform manager, while home, both EPG
     * screens and the VOD screens live in the support manager; each lookup and show or hide call
     * must use the manager that holds the fragment, or the lookup returns null.
     */
    private final android.app.FragmentManager mFragmentManager;
    /**
     * Shared stack of Screen entries whose last element is the screen treated as on top; most
     * public methods push or pop it right after touching fragments.
     */
    private final ScreenHistory mScreenHistory;

    // ----------------------------------
    // --- Construction / Initiations ---
    // ----------------------------------

    MainActivityFragmentManager(android.app.FragmentManager fragmentManager, android.support.v4.app.FragmentManager
            supportFragmentManager, ScreenHistory screenHistory) {
        mFragmentManager = fragmentManager;
        mSupportFragmentManager = supportFragmentManager;
        mScreenHistory = screenHistory;
    }

    // ---------------------
    // --- Fragments get ---
    // --------------------

    ChannelsDrawerFragment getChannelsFragment() {
        // Found by the left drawer's container id rather than by a tag.
        return (ChannelsDrawerFragment) mFragmentManager.findFragmentById(R.id.left_drawer);
    }

    HomeContentFragment getHomeFragment() {
        // Returns null before home has been added, and also right after createHomeFragmentIfNeeded
        // while that commit is still pending, since findFragmentByTag only sees executed
        // transactions.
        return (HomeContentFragment) mSupportFragmentManager.findFragmentByTag(HOME_CONTAINER_FRAGMENT_TAG);
    }

    VideoFragment getVideoFragment() {
        return (VideoFragment) mFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG);
    }

    LoginFragment getLoginFragment() {
        return (LoginFragment) mFragmentManager.findFragmentByTag(LOGIN_FRAGMENT_TAG);
    }

    EpgFragment getEpgFragment() {
        return (EpgFragment) mSupportFragmentManager.findFragmentByTag(EPG_FRAGMENT_TAG);
    }

    NewEpgFragment getNewEpgFragment() {
        return (NewEpgFragment) mSupportFragmentManager.findFragmentByTag(NEW_EPG_FRAGMENT_TAG);
    }

    // ---------------------
    // --- Home creation ---
    // ---------------------

    void createHomeFragment() {
        // Unlike showHomeFragment, this pushes HOME with a plain add, so it does not collapse an
        // equal top entry. It issues no explicit show and relies on a newly added fragment being
        // visible.
        HomeContentFragment fragment = createHomeFragmentIfNeeded();
        runOnShowCallbackIfNotNull(fragment, mOnShowHomeFragmentCallback);
        mScreenHistory.add(Screen.HOME);
    }

    // -------------------------------
    // --- Screen opening  closing ---
    // -------------------------------

    private boolean remainingScreens(List<Screen> activeScreens, Set<ScreenEnum> screensToKeepOpen) {
        // Returns true while the history still holds at least one screen type outside the keep
        // set. With history HOME, VIDEO and keep {HOME}, the types {HOME, VIDEO} are not all
        // contained, so the result is true. With HOME alone it is false, and an empty history also
        // gives false.
        Set<ScreenEnum> activeScreenEnums = new HashSet<>();
        for (Screen screen : activeScreens) {
            activeScreenEnums.add(screen.getScreenEnum());
        }
        return !screensToKeepOpen.containsAll(activeScreenEnums);
    }

    /**
     * Pops from the top until every remaining entry's type is in the keep set, tearing down the
     * fragment of each popped screen that is not kept. Trace with history HOME, VIDEO, VOD_ENTRIES
     * and keep HOME: VOD_ENTRIES is popped and removed, then VIDEO, and the loop stops with HOME
     * left. A kept type sitting above a non-kept one is popped as well, but its fragment is left
     * alone. With no arguments the loop runs until the history is empty.
     */
    private void closeScreens(ScreenEnum... screensToKeepOpen) {
        List<ScreenEnum> screensToKeepOpenList = Arrays.asList(screensToKeepOpen);
        Set<ScreenEnum> screensToKeepOpenSet = new HashSet<>(screensToKeepOpenList);
        while (!mScreenHistory.isEmpty() && remainingScreens(mScreenHistory.getScreens(), screensToKeepOpenSet)) {
            Screen topScreen = mScreenHistory.pop();
            ScreenEnum screenEnum = topScreen.getScreenEnum();
            // This test only decides whether the fragment is touched; the entry itself is already
            // off the stack.
            if (!screensToKeepOpenList.contains(screenEnum)) {
                switch (screenEnum) {
                    case HOME: {
                        removeHomeFragment();
                    }
                    break;

                    case VIDEO: {
                        // isClosing is true here because the screen leaves history for good.
                        runOnHideCallbackIfNotNull(mOnHideVideoFragmentCallback, getVideoFragment(), true);
                        removeVideoFragment();
                    }
                    break;

                    case VOD_ENTRIES: {
                        runOnHideCallbackIfNotNull(mOnHideVodEntriesListCallback, getVodEntriesFragment(), true);
                        removeVodEntriesFragment();
                    }
                    break;

                    case VOD_ALL_CATEGORIES_ITEMS: {
                        runOnHideCallbackIfNotNull(mOnHideVodEntriesListCallback, getVodAllCategoriesEntriesFragment(), true);
                        removeVodAllCategoriesEntriesFragment();
                    }
                    break;

                    case VOD_ENTRY: {
                        runOnHideCallbackIfNotNull(mOnHideVodEntryCallback, getVodEntryFragment(), true);
                        removeVodEntryFragment();
                    }
                    break;

                    // EPG screens are only hidden, not removed, so their fragments survive and are
                    // reused by the next showEpgFragment or showNewEpgFragment.
                    case EPG: {
                        hideFragmentIfNotNull(getEpgFragment());
                    }
                    break;

                    case NEW_EPG: {
                        hideFragmentIfNotNull(getNewEpgFragment());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Strips every screen type except HOME, then shows home, creating it if it was never added,
     * and leaves HOME on top without stacking an equal entry there.
     */
    void returnToHomeFragment() {
        closeScreens(ScreenEnum.HOME);
        showHomeFragment();
    }

    /**
     * With an empty keep set every entry is popped, and each screen type that has a case in
     * closeScreens gets its fragment removed or hidden.
     */
    void closeAllScreens() {
        closeScreens();
    }

    boolean isHomeFragmentVisible() {
        HomeContentFragment homeFragment = getHomeFragment();
        // Also false when the fragment exists but is hidden, or when its add has not yet executed.
        return ((homeFragment != null) && homeFragment.isVisible());
    }

    /**
     * The current top is hidden but not popped, so hiding the EPG later brings that screen back
     * through showTopFragment.
     */
    void showEpgFragment() {
        hideTopFragment(false);
        showFragmentIfNotNull(createEpgFragmentIfNeeded());
        addToScreenHistoryIfNotLast(Screen.EPG);
    }

    void hideEpgFragment() {
        // Does nothing when the EPG fragment was never created. Otherwise EPG is popped only if it
        // is still the top entry, and the new top is shown again.
        if(hideFragmentIfNotNull(getEpgFragment())) {
            removeFromScreenHistoryIfLast(Screen.EPG);
            showTopFragment();
        }
    }

    void showNewEpgFragment() {
        hideTopFragment(false);
        showFragmentIfNotNull(createNewEpgFragmentIfNeeded());
        addToScreenHistoryIfNotLast(Screen.NEW_EPG);
    }

    void hideNewEpgFragment() {
        if (hideFragmentIfNotNull(getNewEpgFragment())) {
            removeFromScreenHistoryIfLast(Screen.NEW_EPG);
            showTopFragment();
        }
    }

    boolean isNewEpgFragmentVisible() {
        NewEpgFragment epgFragment = getNewEpgFragment();
        return ((epgFragment != null) && epgFragment.isVisible());
    }

    boolean isVideoFragmentVisible() {
        VideoFragment videoFragment = getVideoFragment();
        return ((videoFragment != null) && videoFragment.isVisible());
    }

    /**
     * Returns the video fragment after either updating a visible one or bringing it in over the
     * current screens. With closeScreens true, everything except HOME and VIDEO is closed and home
     * is hidden. With false, the current top is only hidden, so going back returns to it.
     */
    VideoFragment showVideoFragment(boolean closeScreens, Object data) {
        // Read before any history change, so it reflects the history as it stood on entry; null
        // when no VIDEO entry exists.
        Integer videoPosition = mScreenHistory.getPosition(ScreenEnum.VIDEO);
        VideoFragment videoFragment;
        // When the video is already on screen, the top entry is swapped for a VIDEO entry with the
        // new data, and no transaction or show callback runs.
        if (isVideoFragmentVisible()) {
            mScreenHistory.pop();
            mScreenHistory.add(new Screen(ScreenEnum.VIDEO, data));
            videoFragment = getVideoFragment();
        } else {
            if (closeScreens) {
                closeScreens(ScreenEnum.HOME, ScreenEnum.VIDEO);
                // closeScreens keeps HOME in history and leaves its fragment in place, so home is
                // hidden here to let the video take the container.
                hideFragmentIfNotNull(getHomeFragment());
            } else {
                hideTopFragment(false);
            }
            // Only on the non-closing path, and only when a VIDEO entry existed on entry,
            // removeScreens is called with the position captured above.
            if(!closeScreens && videoPosition != null){
                mScreenHistory.removeScreens(2, videoPosition);
            }

            videoFragment = doShowVideoFragment(data);

            addToScreenHistoryIfNotLast(new Screen(ScreenEnum.VIDEO, data));
            Timber.d("background show VideoFragment");
        }

        return videoFragment;
    }

    @Nullable
    private VideoFragment doShowVideoFragment(Object data) {
        VideoFragment videoFragment = createVideoFragmentIfNeeded();
        showFragmentIfNotNull(videoFragment);
        runOnShowCallbackIfNotNull(videoFragment, mOnShowVideoFragmentCallback, data);
        return videoFragment;
    }

    private boolean isScreenOnTop(Screen screen, Screen... otherScreens) {
        Screen topScreen = mScreenHistory.getLast();
        return topScreen.equals(screen) || Arrays.asList(otherScreens).contains(topScreen);
    }

    void showVodEntriesFragment(final long categoryId, VodCategoryClickedEvent.Source source) {
        // The current top is popped as well as hidden, unless home or video is on top or the click
        // came from the all-categories list; in those cases it stays in history so going back
        // returns to it.
        hideTopFragment(!isHomeOrVideoScreenOnTop()
                && !source.equals(VodCategoryClickedEvent.Source.ALL_CATEGORIES));
        VodEntriesFragment fragment = doShowVodEntriesFragment(categoryId);

        // One VodEntriesScreenData goes to the callback and a second with the same content into
        // history, and showTopFragment later rebuilds the list from the history copy.
        runOnShowCallbackIfNotNull(fragment, mOnShowVodEntriesListCallback, new VodEntriesScreenData(categoryId));

        addToScreenHistoryIfNotLast(new Screen(ScreenEnum.VOD_ENTRIES, new VodEntriesScreenData(categoryId)));
    }

    private boolean isHomeOrVideoScreenOnTop() {
        return isScreenOnTop(Screen.HOME, Screen.VIDEO);
    }

    private VodEntriesFragment doShowVodEntriesFragment(final long categoryId) {
        VodEntriesFragment fragment = createVodEntriesFragmentIfNeeded(categoryId);
        showFragmentIfNotNull(fragment);
        return fragment;
    }

    /**
     * Search-mode twin of the overload above; a reused fragment is given the new search string
     * instead of a category id.
     */
    private VodEntriesFragment doShowVodEntriesFragment(String searchStr) {
        VodEntriesFragment fragment = createVodEntriesFragmentIfNeeded(searchStr);
        showFragmentIfNotNull(fragment);
        return fragment;
    }

    void showVodEntriesFragment(String searchStr) {
        // Unless home or video is on top, the current top, for example an earlier search or a
        // category list, is popped, so successive searches replace each other rather than pile up.
        hideTopFragment(!isHomeOrVideoScreenOnTop());
        VodEntriesFragment fragment = doShowVodEntriesFragment(searchStr);

        VodEntriesScreenData screenData = new VodEntriesScreenData(searchStr);
        runOnShowCallbackIfNotNull(fragment, mOnShowVodEntriesListCallback, screenData);
        mScreenHistory.add(new Screen(ScreenEnum.VOD_ENTRIES, screenData));
    }

    void showVodAllCategoriesEntriesFragment() {
        hideTopFragment(!isHomeOrVideoScreenOnTop());
        VodAllCategoriesEntriesFragment fragment = createVodAllCategoriesEntriesFragmentIfNeeded();
        // The show callback gets a category-type VodEntriesScreenData with a fixed id.
        // showTopFragment passes the same literal when restoring this screen, so the two must
        // change together.
        showFragmentIfNotNull(fragment);
        // Category id used for the all-categories list
        runOnShowCallbackIfNotNull(fragment, mOnShowVodEntriesListCallback,
                new VodEntriesScreenData(-9253660L));
        addToScreenHistoryIfNotLast(Screen.VOD_ALL_CATEGORIES_ITEMS);
    }

    void showVodEntryFragment(long entryId) {
        // The top is popped as well as hidden unless it equals one of the three VOD screens given
        // here; a matching list or entry stays in history beneath the new entry so going back
        // reaches it.
        hideTopFragment(!isScreenOnTop(Screen.VOD_ALL_CATEGORIES_ITEMS, Screen.VOD_CATEGORY_ITEMS, Screen.VOD_ENTRY));
        VodEntryFragment fragment = createVodEntryFragmentIfNeeded(entryId);
        showFragmentIfNotNull(fragment);
        // The entry id is boxed to a Long as screen data, and showTopFragment casts it back to
        // Long, so VOD_ENTRY data must stay a Long.
        runOnShowCallbackIfNotNull(fragment, mOnShowVodEntryCallback, entryId);
        mScreenHistory.add(new Screen(ScreenEnum.VOD_ENTRY, entryId));
    }

    /**
     * Adds home if it is missing, issues an explicit show in case it was hidden, calls the show
     * callback and makes HOME the top entry without duplicating an equal top. When the lookup
     * cannot yet see a just-added home, executeHomeFragmentTransaction skips, and the new fragment
     * appears anyway because it was added visible.
     */
    private void showHomeFragment() {
        HomeContentFragment fragment = createHomeFragmentIfNeeded();
        executeHomeFragmentTransaction(TransactionOperation.SHOW);
        runOnShowCallbackIfNotNull(fragment, mOnShowHomeFragmentCallback);
        addToScreenHistoryIfNotLast(Screen.HOME);
    }

    /**
     * Leaves the history unchanged when screen is not on top, so it never removes an entry buried
     * under others.
     */
    private void removeFromScreenHistoryIfLast(Screen screen) {
        if (mScreenHistory.isLast(screen)) {
            mScreenHistory.pop();
        }
    }

    /**
     * If the top already equals screen it is popped first, so repeated calls leave one copy on
     * top; equal entries deeper in the history are not affected.
     */
    private void addToScreenHistoryIfNotLast(Screen screen) {
        if (mScreenHistory.isLast(screen)) {
            mScreenHistory.pop();
        }
        mScreenHistory.add(screen);
    }

    /**
     * commit only schedules work; this runs what both managers have queued, so later
     * findFragmentByTag calls see the fragments just added or removed. It must run on the main
     * thread.
     */
    void executePendingFragmentTransactions() {
        mFragmentManager.executePendingTransactions();
        mSupportFragmentManager.executePendingTransactions();
    }

    private void runOnHideCallbackIfNotNull(OnHideCallback callback, Object fragment, boolean isClosing) {
        if (callback != null) {
            callback.onHide(fragment, null, isClosing);
        }
    }

    /**
     * Hides the fragment of the top entry and, with removeFromHistory true, pops that entry first;
     * the same flag reaches the hide callback as isClosing. For types with no case here, such as
     * EPG, it returns NOT_PROCESSED without touching a fragment, although the entry is already
     * popped when removeFromHistory is true.
     */
    private TopWindowOperationResult hideTopFragment(boolean removeFromHistory) {
        TopWindowOperationResult result;
        if (mScreenHistory.isEmpty()) {
            result = TopWindowOperationResult.NO_TOP_WINDOW;
        } else {
            Screen topFragment;
            if(removeFromHistory){
                topFragment = mScreenHistory.pop();
            } else {
                topFragment = mScreenHistory.getLast();
            }

            switch (topFragment.getScreenEnum()) {
                case HOME: {
                    HomeContentFragment homeFragment = getHomeFragment();
                    runOnHideCallbackIfNotNull(mOnHideHomeFragmentCallback, homeFragment, removeFromHistory);
                    hideFragmentIfNotNull(homeFragment);
                    break;
                }
                case VIDEO: {
                    VideoFragment videoFragment = getVideoFragment();
                    runOnHideCallbackIfNotNull(mOnHideVideoFragmentCallback, videoFragment, removeFromHistory);
                    hideFragmentIfNotNull(videoFragment);
                    break;
                }
                case VOD_ENTRIES:{
                    VodEntriesFragment vodEntriesFragment = getVodEntriesFragment();
                    runOnHideCallbackIfNotNull(mOnHideVodEntriesListCallback, vodEntriesFragment, removeFromHistory);
                    hideFragmentIfNotNull(vodEntriesFragment);
                    break;
                }
                case VOD_ALL_CATEGORIES_ITEMS: {
                    VodAllCategoriesEntriesFragment vodAllCategoriesEntriesFragment = getVodAllCategoriesEntriesFragment();
                    runOnHideCallbackIfNotNull(mOnHideVodEntriesListCallback, vodAllCategoriesEntriesFragment, removeFromHistory);
                    hideFragmentIfNotNull(vodAllCategoriesEntriesFragment);
                    break;
                }
                case VOD_ENTRY: {
                    VodEntryFragment vodEntryFragment = getVodEntryFragment();
                    runOnHideCallbackIfNotNull(mOnHideVodEntryCallback, vodEntryFragment, removeFromHistory);
                    hideFragmentIfNotNull(vodEntryFragment);
                    break;
                }
                default: {
                    return TopWindowOperationResult.NOT_PROCESSED;
                }
            }

            result  = TopWindowOperationResult.PROCESSED;
        }

        return result;
    }

    /**
     * Acts as one back step: pops and hides the top, then shows the new top. If that pop emptied
     * the history, home is shown and pushed. Trace: with VIDEO alone, VIDEO is popped,
     * showTopFragment reports NO_TOP_WINDOW and the history becomes HOME. Returns false only when
     * the history was already empty, telling the caller nothing was closed.
     */
    boolean closeTopFragment() {
        boolean closed = true;

        TopWindowOperationResult hideResult = hideTopFragment(true);
        if(hideResult.equals(TopWindowOperationResult.NO_TOP_WINDOW)){
            closed = false;
        } else {
            TopWindowOperationResult showResult = showTopFragment();
            if(showResult.equals(TopWindowOperationResult.NO_TOP_WINDOW)){
                showHomeFragment();
            }
        }

        return closed;
    }

    private void runOnShowCallbackIfNotNull(Object fragment, OnShowCallback callback, Object data) {
        if (callback != null) {
            callback.onShow(fragment, data);
        }
    }

    private void runOnShowCallbackIfNotNull(Object fragment, OnShowCallback callback) {
        runOnShowCallbackIfNotNull(fragment, callback, null);
    }

    /**
     * Shows the top entry's fragment without popping anything. The HOME case goes through
     * showHomeFragment, which may replace an equal top entry. The video, entries and entry cases
     * recreate or reconfigure their fragment from the data stored in the entry, while the
     * all-categories case only shows a fragment that already exists.
     */
    private TopWindowOperationResult showTopFragment() {
        TopWindowOperationResult result;
        if (mScreenHistory.isEmpty()) {
            result  = TopWindowOperationResult.NO_TOP_WINDOW;
        } else {
            Screen topFragment = mScreenHistory.getLast();
            switch (topFragment.getScreenEnum()) {
                case HOME: {
                    showHomeFragment();
                    break;
                }
                case VIDEO: {
                    doShowVideoFragment(topFragment.getData());
                    break;
                }
                case VOD_ENTRIES: {
                    // VOD_ENTRIES entries are always pushed with VodEntriesScreenData, so the cast
                    // holds. The type decides whether the shared fragment gets back its category
                    // id or its search string.
                    VodEntriesScreenData screenData = (VodEntriesScreenData) topFragment.getData();
                    switch (screenData.getType()){
                        case CATEGORY:
                            createVodEntriesFragmentIfNeeded(screenData.getCategoryId());
                            break;
                        case SEARCH_RESULT:
                            createVodEntriesFragmentIfNeeded(screenData.getSearchStr());
                            break;
                    }
                    VodEntriesFragment vodEntriesFragment = getVodEntriesFragment();
                    showFragmentIfNotNull(vodEntriesFragment);
                    runOnShowCallbackIfNotNull(vodEntriesFragment, mOnShowVodEntriesListCallback, screenData);
                    break;
                }
                case VOD_ALL_CATEGORIES_ITEMS: {
                    VodAllCategoriesEntriesFragment fragment = getVodAllCategoriesEntriesFragment();
                    showFragmentIfNotNull(fragment);
                    runOnShowCallbackIfNotNull(fragment, mOnShowVodEntriesListCallback,
                            new VodEntriesScreenData(-9253660L));
                    break;
                }
                case VOD_ENTRY: {
                    Object data = topFragment.getData();
                    // The data was stored as a Long by showVodEntryFragment and is unboxed here
                    // for the reused or recreated detail fragment.
                    VodEntryFragment fragment = createVodEntryFragmentIfNeeded((Long) data);
                    showFragmentIfNotNull(fragment);
                    runOnShowCallbackIfNotNull(fragment, mOnShowVodEntryCallback, data);
                    break;
                }
                default: {
                    return TopWindowOperationResult.NOT_PROCESSED;
                }
            }

            result  = TopWindowOperationResult.PROCESSED;
        }

        return result;
    }

    // -------------------------
    // --- Fragments create  ---
    // -------------------------

    private FragmentTransaction createSupportFragmentTransaction() {
        // Every support transaction built here fades fragments in and out; transactions started
        // with beginTransaction directly, such as EPG creation and home removal, have no
        // animation.
        return mSupportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Adds a new home only when none is found by tag. Because the lookup cannot see pending adds,
     * two calls before the first commit runs would each add a fragment.
     */
    private HomeContentFragment createHomeFragmentIfNeeded() {
        HomeContentFragment homeFragment = getHomeFragment();
        if (homeFragment == null) {
            homeFragment = new HomeContentFragment();
            createSupportFragmentTransaction()
                    .add(R.id.content_fragment_container, homeFragment, HOME_CONTAINER_FRAGMENT_TAG).commit();
        }
        return homeFragment;
    }

    private VideoFragment createVideoFragmentIfNeeded() {
        VideoFragment videoFragment = getVideoFragment();
        if (videoFragment == null) {
            videoFragment = new VideoFragment();
            // Added through the platform manager into the same container as the support fragments,
            // so it must be shown and hidden through the platform overloads.
            mFragmentManager.beginTransaction().add(R.id.content_fragment_container, videoFragment,
                    VIDEO_FRAGMENT_TAG).commit();
        }
        return videoFragment;
    }

    /**
     * With hide true, the add and the hide share one transaction, so the EPG is created without
     * ever appearing. The flag is ignored when the fragment already exists, leaving its visibility
     * as it is.
     */
    private EpgFragment createEpgFragmentIfNeeded(boolean hide) {
        EpgFragment epgFragment = getEpgFragment();
        if (epgFragment == null) {
            epgFragment = new EpgFragment();
            FragmentTransaction transaction = mSupportFragmentManager.beginTransaction().add(R.id.content_fragment_container, epgFragment,
                    EPG_FRAGMENT_TAG);
            if (hide) {
                transaction.hide(epgFragment);
            }
            transaction.commit();
        }

        return epgFragment;
    }

    private EpgFragment createEpgFragmentIfNeeded() {
        return createEpgFragmentIfNeeded(false);
    }

    /**
     * Creates the EPG hidden without touching the screen history.
     */
    EpgFragment createHiddenEpgFragment() {
        return createEpgFragmentIfNeeded(true);
    }

    /**
     * Same as createEpgFragmentIfNeeded but always visible and without the fade animations.
     */
    private NewEpgFragment createNewEpgFragmentIfNeeded() {
        NewEpgFragment epgFragment = getNewEpgFragment();
        if (epgFragment == null) {
            epgFragment = new NewEpgFragment();
            mSupportFragmentManager.beginTransaction().add(R.id.content_fragment_container, epgFragment,
                    NEW_EPG_FRAGMENT_TAG).commit();
        }

        return epgFragment;
    }

    boolean isVodOnTop() {
        // Checks emptiness first, so getLast is never called on an empty history.
        return !mScreenHistory.isEmpty() && mScreenHistory.getLast().equals(Screen.VOD_CATEGORY_ITEMS);
    }

    private VodEntriesFragment getVodEntriesFragment() {
        return ((VodEntriesFragment) mSupportFragmentManager.findFragmentByTag(VOD_CATEGORY_ITEMS_FRAGMENT_TAG));
    }
    /**
     * One fragment under one tag serves both category lists and search results. When it already
     * exists it is reconfigured in place instead of replaced, so an older VOD_ENTRIES entry deeper
     * in history gets its content back only when showTopFragment reapplies its data.
     */
    private VodEntriesFragment createVodEntriesFragmentIfNeeded(final long categoryId) {
        VodEntriesFragment fragment = getVodEntriesFragment();
        if(fragment == null) {
            fragment = VodEntriesFragment.newInstance(categoryId);
            createSupportFragmentTransaction().add(R.id.content_fragment_container, fragment, VOD_CATEGORY_ITEMS_FRAGMENT_TAG).commit();
        } else {
            fragment.setCategoryId(categoryId);
        }

        return fragment;
    }

    private VodEntriesFragment createVodEntriesFragmentIfNeeded(final String searchStr) {
        VodEntriesFragment fragment = getVodEntriesFragment();
        if(fragment == null) {
            fragment = VodEntriesFragment.newInstance(searchStr);
            createSupportFragmentTransaction().add(R.id.content_fragment_container, fragment, VOD_CATEGORY_ITEMS_FRAGMENT_TAG).commit();
        } else {
            fragment.setSearchString(searchStr);
        }

        return fragment;
    }

    private VodAllCategoriesEntriesFragment getVodAllCategoriesEntriesFragment() {
        return ((VodAllCategoriesEntriesFragment) mSupportFragmentManager.findFragmentByTag(VOD_ALL_CATEGORIES_ITEMS_FRAGMENT_TAG));
    }

    private VodAllCategoriesEntriesFragment createVodAllCategoriesEntriesFragmentIfNeeded() {
        VodAllCategoriesEntriesFragment fragment = getVodAllCategoriesEntriesFragment();
        if(fragment == null) {
            fragment = new VodAllCategoriesEntriesFragment();
            createSupportFragmentTransaction().add(R.id.content_fragment_container, fragment, VOD_ALL_CATEGORIES_ITEMS_FRAGMENT_TAG).commit();
        }

        return fragment;
    }

    private VodEntryFragment getVodEntryFragment() {
        return (VodEntryFragment) mSupportFragmentManager.findFragmentByTag(VOD_ENTRY_FRAGMENT_TAG);
    }

    /**
     * Same reuse pattern: a single detail fragment whose entry id is overwritten on reuse, so only
     * the content of the entry being shown is live.
     */
    private VodEntryFragment createVodEntryFragmentIfNeeded(long entryId) {
        VodEntryFragment fragment = getVodEntryFragment();
        if(fragment == null) {
            fragment = VodEntryFragment.newInstance(entryId);
            createSupportFragmentTransaction().add(R.id.content_fragment_container, fragment, VOD_ENTRY_FRAGMENT_TAG).commit();
        } else {
            fragment.setEntryId(entryId);
        }

        return fragment;
    }

    // ------------------------------
    // --- Fragments manipulation ---
    // ------------------------------

    private void executeHomeFragmentTransaction(TransactionOperation operation) {
        // Does nothing when home is not found by tag; otherwise commits one animated transaction
        // applying the chosen operation.
        HomeContentFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            FragmentTransaction transaction = createSupportFragmentTransaction();
            switch (operation) {
                case SHOW:
                    transaction = transaction.show(homeFragment);
                    break;
                case HIDE:
                    transaction = transaction.hide(homeFragment);
                    break;
                case REMOVE:
                    transaction = transaction.remove(homeFragment);
                    break;
            }
            transaction.commit();
        }
    }

    /**
     * Uses a plain transaction without the fade animations, then pops HOME only if it is on top.
     */
    private void removeHomeFragment() {
        HomeContentFragment homeContentFragment = getHomeFragment();
        if (homeContentFragment != null) {
            mSupportFragmentManager.beginTransaction().remove(homeContentFragment).commit();
        }
        removeFromScreenHistoryIfLast(Screen.HOME);
    }

    /**
     * Fires the hide callback with isClosing true before queuing the removal; nothing happens to
     * the fragment when none is found.
     */
    private void removeVideoFragment() {
        VideoFragment videoFragment = getVideoFragment();
        if (videoFragment != null) {
            runOnHideCallbackIfNotNull(mOnHideVideoFragmentCallback, videoFragment, true);
            mFragmentManager.beginTransaction().remove(videoFragment).commit();
        }
        removeFromScreenHistoryIfLast(Screen.VIDEO);
    }

    /**
     * Removes the single shared entries fragment, which serves search results as well as category
     * lists.
     */
    private void removeVodEntriesFragment() {
        VodEntriesFragment fragment = getVodEntriesFragment();
        if(fragment != null) {
            createSupportFragmentTransaction().remove(fragment).commit();
        }
        removeFromScreenHistoryIfLast(Screen.VOD_CATEGORY_ITEMS);
    }

    private void removeVodAllCategoriesEntriesFragment() {
        VodAllCategoriesEntriesFragment fragment = getVodAllCategoriesEntriesFragment();
        if(fragment != null) {
            createSupportFragmentTransaction().remove(fragment).commit();
        }
        removeFromScreenHistoryIfLast(Screen.VOD_ALL_CATEGORIES_ITEMS);
    }

    private void removeVodEntryFragment() {
        VodEntryFragment fragment = getVodEntryFragment();
        if(fragment != null) {
            createSupportFragmentTransaction().remove(fragment).commit();
        }
        removeFromScreenHistoryIfLast(Screen.VOD_ENTRY);
    }

    /**
     * Platform overload, picked at compile time for fragments such as the video one; no animation
     * is set. Returns whether a hide was committed.
     */
    private boolean hideFragmentIfNotNull(Fragment fragment) {
        boolean hidden;

        if (fragment == null) {
            hidden = false;
        } else {
            mFragmentManager.beginTransaction().hide(fragment).commit();
            hidden = true;
        }

        return hidden;
    }

    private boolean showFragmentIfNotNull(Fragment fragment) {
        boolean shown;

        if (fragment == null) {
            shown = false;
        } else {
            mFragmentManager.beginTransaction().show(fragment).commit();
            shown = true;
        }

        return shown;
    }

    /**
     * Support overload with the fade animations; hideEpgFragment and hideNewEpgFragment test its
     * result before touching the history.
     */
    private boolean hideFragmentIfNotNull(android.support.v4.app.Fragment fragment) {
        boolean hidden;

        if (fragment == null) {
            hidden = false;
        } else {
            createSupportFragmentTransaction().hide(fragment).commit();
            hidden = true;
        }

        return hidden;
    }

    /**
     * No null check; every caller goes through showFragmentIfNotNull.
     */
    private void showFragment(android.support.v4.app.Fragment fragment){
        createSupportFragmentTransaction().show(fragment).commit();
    }

    private boolean showFragmentIfNotNull(android.support.v4.app.Fragment fragment) {
        boolean shown;

        if (fragment == null) {
            shown = false;
        } else {
           showFragment(fragment);
            shown = true;
        }

        return shown;
    }

    // ------------------------------
    // --- Callbacks - consumers ----
    // ------------------------------

    void setOnShowHomeFragmentCallback(OnShowCallback onShowHomeFragmentCallback) {
        // Passing null turns the callback off, since every call site checks for null first.
        this.mOnShowHomeFragmentCallback = onShowHomeFragmentCallback;
    }

    void setOnHideHomeFragmentCallback(OnHideCallback onHideHomeFragmentCallback) {
        this.mOnHideHomeFragmentCallback = onHideHomeFragmentCallback;
    }

    void setOnShowVideoFragmentCallback(OnShowCallback onShowVideoFragmentCallback) {
        this.mOnShowVideoFragmentCallback = onShowVideoFragmentCallback;
    }

    void setOnHideVideoFragmentCallback(OnHideCallback onHideVideoFragmentCallback) {
        this.mOnHideVideoFragmentCallback = onHideVideoFragmentCallback;
    }

    void setOnShowVodEntriesListCallback(OnShowCallback onShowVodEntriesListCallback) {
        this.mOnShowVodEntriesListCallback = onShowVodEntriesListCallback;
    }

    void setOnHideVodEntriesListCallback(OnHideCallback onHideVodEntriesListCallback) {
        this.mOnHideVodEntriesListCallback = onHideVodEntriesListCallback;
    }

    /**
     * The entry callbacks receive the boxed entry id as their data.
     */
    public void setOnShowVodEntryCallback(OnShowCallback onShowVodEntryCallback) {
        this.mOnShowVodEntryCallback = onShowVodEntryCallback;
    }

    /**
     * Called with isClosing true when the entry screen leaves history, and false when another
     * screen covers it.
     */
    public void setOnHideVodEntryCallback(OnHideCallback onHideVodEntryCallback) {
        this.mOnHideVodEntryCallback = onHideVodEntryCallback;
    }
}
