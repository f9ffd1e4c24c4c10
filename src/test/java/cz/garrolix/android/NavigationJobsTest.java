/*
 * Robolectric tests of moving about the main screen and of the network banner. Each test signs in
 * through GuideDriver.signInOnWifi and works on the returned activity; AppDriver.closeAll tears
 * everything down after each test. homeShows reports whether the home fragment is visible and
 * serves as the wait condition after Home or Back. networkChange sets the network state first and
 * then sends the system's connectivity broadcast, idling the main looper so the app's receivers
 * have run before any assert.
 */
package cz.garrolix.android;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.media.player.ijk.SurfaceRenderView;
import cz.garrolix.androidapi.model.Channel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Moving about the main screen (home, back) and what it does when the network goes and comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    /**
     * Throws if no fragment with the home tag has been added, so call it only once the main screen
     * is up.
     */
    private static boolean homeShows(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("home_container_fragment").isVisible();
    }

    @Test
    public void homeEndsPlaybackAndShowsTheHomeScreen() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        AppDriver.clickTvChannel(main, "tv1");
        // on the player that the settings chose: the IJK player, as the first start found no H.264 decoder
        assertTrue(AppDriver.playing(main).getChildAt(0) instanceof SurfaceRenderView);
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_home).isVisible());
        // Home removes the video fragment, clears the last playback, sets the title back to the
        // app name and hides the Home item, as the asserts below check.
        shadowOf(main).clickMenuItem(R.id.action_home);
        AppDriver.waitUntil(() -> homeShows(main));
        assertNull(GuideDriver.video(main));
        assertNull(Data.getInstance().getLastPlayback());
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_home).isVisible());

        // each video screen has a player of its own, which goes with it
        AppDriver.clickTvChannel(main, "tv2");
        AppDriver.playing(main);
        shadowOf(main).clickMenuItem(R.id.action_home);
        AppDriver.waitUntil(() -> homeShows(main));
        // After a second round of play and Home, the third channel still plays and becomes the
        // last playback, which shows that a player ended by Home does not stop the next one.
        AppDriver.clickTvChannel(main, "sport");
        AppDriver.playing(main);
        assertEquals("sport", Data.getInstance().getLastPlayback().getChannel().id);
    }

    @Test
    public void backLeavesTheGuideTheDrawerAndTheVideoInTurn() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        AppDriver.clickTvChannel(main, "tv1");
        // Frames are run so the drawers settle, and closing them puts the screen in a known state
        // before the first Back below.
        DrawerLayout drawers = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        GuideDriver.runFrames(main);
        drawers.closeDrawers();

        GuideDriver.openNewGuide(main);
        // The first Back closes only the new guide; the wait covers its closing step.
        main.onBackPressed();
        AppDriver.waitUntil(() -> !GuideDriver.newGuide(main).isVisible());

        shadowOf(main).clickMenuItem(R.id.action_programs);
        GuideDriver.runFrames(main);
        assertTrue(drawers.isDrawerOpen(GravityCompat.END));
        // The second Back closes the programmes drawer, on the END side, and leaves the video
        // visible.
        main.onBackPressed();
        GuideDriver.runFrames(main);
        assertFalse(drawers.isDrawerOpen(GravityCompat.END));
        assertTrue(GuideDriver.video(main).isVisible());

        // The third Back leaves the video for the home screen, and the share item is then absent
        // from the menu rather than hidden.
        main.onBackPressed();
        AppDriver.waitUntil(() -> homeShows(main));
        assertFalse(GuideDriver.video(main).isVisible());
        assertNull(shadowOf(main).getOptionsMenu().findItem(R.id.action_share));
        // With nothing left to close, a fourth Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The device loses its network, or gets Wi-Fi, and the system tells the app. */
    private static void networkChange(boolean connected) {
        // The network state is set before the broadcast, so a receiver that checks the connection
        // finds the new state.
        if (connected) {
            AppDriver.useWifi();
        } else {
            AppDriver.setNetwork(null);
        }
        // EXTRA_NO_CONNECTIVITY is true only for a lost network.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected));
        // Idling delivers the broadcast and runs what it posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkLossShowsTheBannerAndItsReturnReloadsTheChannels() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        View banner = main.findViewById(R.id.connection_error);
        assertEquals(View.GONE, banner.getVisibility());
        // a broadcast without extras tells nothing
        AppDriver.setNetwork(null);
        // No network is set, yet a bare broadcast without the extra still leaves the banner
        // hidden.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        networkChange(false);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Kept to compare by reference: the wait below ends when Data holds a new list object,
        // even one with equal contents.
        List<Channel> before = Data.getInstance().getDevicePlaylistTvChannels();
        networkChange(true);
        assertEquals(View.GONE, banner.getVisibility());
        AppDriver.waitUntil(() -> Data.getInstance().getDevicePlaylistTvChannels() != before);
        // The reloaded playlist has as many TV channels as before the loss.
        assertEquals(before.size(), AppDriver.tvChannels(main).size());
    }
}
