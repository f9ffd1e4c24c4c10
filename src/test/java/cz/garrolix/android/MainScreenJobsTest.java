/*
 * Robolectric tests that sign in through AppDriver and then check the main activity's views, the
 * shared Data singleton and the default shared preferences. Each test keeps its activity
 * controller in mMain, so startAgain can tear down the running screen and open a new one.
 * Preference values such as start_count are written before signing in or starting again, so the
 * new screen finds them. Small helpers reach the drawer's tab strip, the home fragment by its tag,
 * the never_rate flag and a channel grid's long-click handler.
 */
package cz.garrolix.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.adapter.ChannelAdapterGrid;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.android.screens.home.HomeContentFragment;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Services;
import cz.garrolix.androidapi.model.response.UserInfoResponse;
import cz.garrolix.androidapi.model.vod.VodCategory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after sign-in (its data, the channel drawer, the home content and the rating
 * prompt) and the channel drawer's list, tabs and long-press hint.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * Set by signIn and replaced by startAgain; startAgain needs the running controller here to
     * end its activity before it opens the next one.
     */
    private ActivityController<MainActivity> mMain;

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    /**
     * Stores the controller as well as returning its activity, because startAgain and the teardown
     * of a later start read mMain.
     */
    private MainActivity signIn(String user, String password) {
        mMain = AppDriver.signIn(user, password);
        return mMain.get();
    }

    /**
     * commit() writes at once rather than in the background, so the count is stored before the
     * next sign-in or launch reads it.
     */
    private static void setStartCount(int count) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("start_count", count).commit();
    }

    private static ViewGroup tabs(MainActivity main) {
        return (ViewGroup) main.findViewById(R.id.left_drawer_tabs);
    }

    private static HomeContentFragment home(MainActivity main) {
        // The home content is found by its tag; if no fragment has that tag this returns null, and
        // callers such as home(main).onUserInfoLoaded would throw.
        return (HomeContentFragment) main.getSupportFragmentManager().findFragmentByTag("home_container_fragment");
    }

    @Test
    public void afterSignInTheMainScreenHasTheUsersDataChannelsAndProvidersPage() {
        MainActivity main = signIn(AppDriver.USER, AppDriver.PASSWORD);
        ListView categories = (ListView) main.findViewById(R.id.categories_list);
        View pvrList = main.findViewById(R.id.left_drawer_list_pvr_content);
        // The VOD categories and the recordings list fill in separately, so the test waits until
        // both are ready before it reads either.
        AppDriver.waitUntil(() -> categories.getAdapter().getCount() > 0 && pvrList.getVisibility() == View.VISIBLE);

        assertTrue(Data.getInstance().isTimeDiffSet());
        assertTrue(Data.getInstance().getServices().isVodEnabled());
        // The signed-in account's playlist gives seven TV channels and, below, one radio channel.
        assertEquals(7, AppDriver.tvChannels(main).size());
        GridView radio = (GridView) main.findViewById(R.id.left_drawer_list_radio);
        assertEquals(1, radio.getAdapter().getCount());
        assertNotNull(Data.getInstance().getPvr());
        List<String> names = new ArrayList<>();
        // Every category's name is collected; containsAll then passes in any order and with extra
        // categories.
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            names.add(((VodCategory) categories.getAdapter().getItem(i)).getName());
        }
        assertTrue(names.containsAll(Arrays.asList("Filmy", "Seriály", "Audioknihy")));
        // the first start opens the channel drawer; Robolectric draws nothing, so the test draws
        // once after the slide's time to let the drawer settle
        DrawerLayout drawers = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The order matters: the clock first moves past the slide's time, computeScroll then
        // carries the drawer to its end, and idle runs what that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawers.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawers.isDrawerOpen(Gravity.START));

        WebView page = (WebView) main.findViewById(R.id.main_webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        // With a provider page, the web view is shown and loads the test server's base URL plus
        // "home".
        assertEquals(TestBaseApplication.sServer.getBaseUrl() + "home", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, main.findViewById(R.id.partner_frame).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.app_logo_frame).getVisibility());
        // No start_count is set in this test, so the rating prompt stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rate_app_msg).getVisibility());
    }

    /**
     * A missing key reads as false, so an install that never answered the prompt counts as still
     * asking.
     */
    private static boolean neverRate() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("never_rate", false);
    }

    @Test
    public void theTenthStartAsksForARatingAndRateNowOpensTheStorePage() {
        // The count is stored before sign-in, so the screen that opens finds ten earlier starts.
        setStartCount(10);
        MainActivity main = signIn(AppDriver.USER, AppDriver.PASSWORD);
        View prompt = main.findViewById(R.id.rate_app_msg);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // Rate now hides the prompt, thanks the user with a toast, opens the store's details page
        // for this package and sets never_rate, as the asserts below check.
        main.findViewById(R.id.rate_now_button).performClick();

        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(main.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), store.getData());
        assertTrue(neverRate());
    }

    /** Starts the app again, as a new process that finds the given count of earlier starts. */
    private MainActivity startAgain(int startCount) {
        // The old activity goes through pause, stop and destroy first, so only the relaunched
        // screen is alive for the asserts.
        mMain.pause().stop().destroy();
        // The new count must be in place before the launch below reads it.
        setStartCount(startCount);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getSessionData().setFirstCheck(true);
        // The launched screen's controller replaces the old one in mMain, so a further startAgain
        // ends the right activity.
        mMain = AppDriver.openMain(AppDriver.launch());
        return mMain.get();
    }

    @Test
    public void aClosedRatingPromptReturnsOnTheNextTenthStartButNeverEndsIt() {
        setStartCount(10);
        MainActivity main = signIn(AppDriver.USER, AppDriver.PASSWORD);
        // Closing the prompt hides it but leaves never_rate false, so asking is only put off.
        main.findViewById(R.id.close_rate_message_button).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rate_app_msg).getVisibility());
        assertFalse(neverRate());

        // At twenty starts the prompt comes back.
        main = startAgain(20);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rate_app_msg).getVisibility());
        // Never hides the prompt without a toast and sets never_rate.
        main.findViewById(R.id.rate_never_button).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rate_app_msg).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(neverRate());

        // With never_rate set, thirty starts no longer show the prompt.
        main = startAgain(30);
        assertEquals(View.GONE, main.findViewById(R.id.rate_app_msg).getVisibility());
    }

    @Test
    public void withoutAProviderPageHomeShowsThePartnerLogoAndWithoutThatTheAppLogo() {
        // the demo account has a partner logo and no provider page
        MainActivity main = signIn("demo", "demo");
        // The partner frame appears only after the user info arrives, so the test waits for it.
        AppDriver.waitUntil(() -> main.findViewById(R.id.partner_frame).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.main_webview).getVisibility());
        ImageView logo = (ImageView) main.findViewById(R.id.partner_logo);
        // The logo image loads later; waitUntilAsTimeRuns lets the test clock run until the
        // drawable is set.
        AppDriver.waitUntilAsTimeRuns(() -> logo.getDrawable() != null);

        // A response with empty Services, given straight to the home fragment, reaches the third
        // case without another account: the app logo shows and the partner frame hides.
        UserInfoResponse neither = new UserInfoResponse();
        neither.setServices(new Services());
        home(main).onUserInfoLoaded(neither);
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_logo_frame).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.partner_frame).getVisibility());
    }

    /**
     * Finds the adapter position whose channel has this id, builds that item's view and calls the
     * grid's long-click listener directly, returning whether it handled the press; the position
     * also serves as the row id. An id not in the adapter fails the test with an AssertionError.
     */
    private static boolean longPress(GridView list, String channelId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Channel) list.getAdapter().getItem(i)).id.equals(channelId)) {
                return list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
            }
        }
        throw new AssertionError(channelId + " is not listed");
    }

    @Test
    public void theChannelListSwitchesGridAndListAndHasATabPerService() {
        MainActivity main = signIn(AppDriver.USER, AppDriver.PASSWORD);
        GridView tv = (GridView) main.findViewById(R.id.left_drawer_list_tv);
        GridView radio = (GridView) main.findViewById(R.id.left_drawer_list_radio);
        // The drawer starts in list mode, one column wide.
        assertEquals(1, tv.getNumColumns());

        // The switch rebuilds both grids with ChannelAdapterGrid at four columns, keeps all seven
        // TV channels and stores the choice as channels_preference.
        main.findViewById(R.id.grid_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, tv.getNumColumns());
        assertTrue(tv.getAdapter() instanceof ChannelAdapterGrid);
        assertTrue(radio.getAdapter() instanceof ChannelAdapterGrid);
        assertEquals(7, tv.getAdapter().getCount());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("channels_preference", false));

        // TV, radio, VOD and recordings, not doubled when the user info comes again
        ((ChannelsDrawerFragment) main.getFragmentManager().findFragmentById(R.id.left_drawer))
                .setTabs(Data.getInstance().getServices());
        // In this account the tabs run TV, radio, VOD, recordings, so index 2 is VOD and index 3
        // recordings.
        assertEquals(4, tabs(main).getChildCount());
        tabs(main).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.left_drawer_list_vod).getVisibility());
        assertEquals(View.GONE, tv.getVisibility());
        // The grid switch hides on the VOD tab, where there are no channels to lay out.
        assertEquals(View.GONE, main.findViewById(R.id.grid_switch).getVisibility());
        tabs(main).getChildAt(3).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.left_drawer_list_pvr_layout).getVisibility());
        tabs(main).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, tv.getVisibility());
    }

    @Test
    public void aLongPressTellsWhoCanWatchOnMobileDevicesAndLeavesCableChannelsAlone() {
        MainActivity main = signIn(AppDriver.USER, AppDriver.PASSWORD);
        GridView tv = (GridView) main.findViewById(R.id.left_drawer_list_tv);

        // The listener returns true when it shows a hint: news gets the channel_go_toast text and
        // sport the channel_go_voda text.
        assertTrue(longPress(tv, "news"));
        assertEquals(main.getString(R.string.channel_go_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(longPress(tv, "sport"));
        assertEquals(main.getString(R.string.channel_go_voda), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts first means the null check below cannot pass or fail on a toast left
        // from the presses above.
        ShadowToast.reset();
        // For tv1 the listener returns false and shows no toast.
        assertFalse(longPress(tv, "tv1"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anAccountWithoutVodHasNoVodTab() {
        MainActivity main = signIn("demo", "demo");
        assertFalse(Data.getInstance().getServices().isVodEnabled());
        // Without VOD there are only three tabs, so index 2 is the recordings tab here.
        assertEquals(3, tabs(main).getChildCount());

        tabs(main).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.left_drawer_list_pvr_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.left_drawer_list_vod).getVisibility());
    }
}
