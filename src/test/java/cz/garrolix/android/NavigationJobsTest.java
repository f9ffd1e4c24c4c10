package cz.garrolix.android;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.media.player.ijk.SurfaceRenderView;
import cz.garrolix.androidapi.model.Channel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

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

    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    private static boolean homeShows(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("home_container_fragment").isVisible();
    }

    /**
     * Plays the drawer's TV channel at this position on the player that the settings chose: the
     * IJK player, as the first start found no H.264 decoder.
     */
    private static void play(MainActivity main, int position) {
        GuideDriver.playTvChannel(main, position);
        AppDriver.createSurface(main);
        AppDriver.waitUntil(() -> GuideDriver.video(main).isCurrentlyPlaying());
        assertTrue(((ViewGroup) main.findViewById(R.id.videoSurface)).getChildAt(0) instanceof SurfaceRenderView);
    }

    @Test
    public void homeEndsPlaybackAndShowsTheHomeScreen() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        play(main, 0);
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_home).isVisible());
        shadowOf(main).clickMenuItem(R.id.action_home);
        AppDriver.waitUntil(() -> homeShows(main));
        assertNull(GuideDriver.video(main));
        assertNull(Data.getInstance().getLastPlayback());
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_home).isVisible());

        // each video screen has a player of its own, which goes with it
        play(main, 1);
        shadowOf(main).clickMenuItem(R.id.action_home);
        AppDriver.waitUntil(() -> homeShows(main));
        play(main, 2);
        assertEquals(AppDriver.tvChannels(main).get(2), Data.getInstance().getLastPlayback().getChannel());
    }

    @Test
    public void backLeavesTheLockTheGuideTheDrawerAndTheVideoInTurn() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        GuideDriver.playTvChannel(main, 0);
        DrawerLayout drawers = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        GuideDriver.runFrames(main);
        drawers.closeDrawers();

        // locked, back only shows the button that unlocks
        main.findViewById(R.id.lock).performClick();
        View unlock = main.findViewById(R.id.unlock);
        main.onBackPressed();
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertFalse(main.isFinishing());
        GuideDriver.runFrames(main);
        int[] at = new int[2];
        unlock.getLocationOnScreen(at);
        float x = at[0] + unlock.getWidth() / 2f;
        float y = at[1] + unlock.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        main.findViewById(R.id.main_frame).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(View.GONE, unlock.getVisibility());

        GuideDriver.openNewGuide(main);
        main.onBackPressed();
        AppDriver.waitUntil(() -> !GuideDriver.newGuide(main).isVisible());

        shadowOf(main).clickMenuItem(R.id.action_programs);
        GuideDriver.runFrames(main);
        assertTrue(drawers.isDrawerOpen(GravityCompat.END));
        main.onBackPressed();
        GuideDriver.runFrames(main);
        assertFalse(drawers.isDrawerOpen(GravityCompat.END));
        assertTrue(GuideDriver.video(main).isVisible());

        main.onBackPressed();
        AppDriver.waitUntil(() -> homeShows(main));
        assertFalse(GuideDriver.video(main).isVisible());
        assertNull(shadowOf(main).getOptionsMenu().findItem(R.id.action_share));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void networkChange(NetworkInfo network) {
        GuideDriver.setNetwork(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, network == null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkLossShowsTheBannerAndItsReturnReloadsTheChannels() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        View banner = main.findViewById(R.id.connection_error);
        assertEquals(View.GONE, banner.getVisibility());
        // a broadcast without extras tells nothing
        GuideDriver.setNetwork(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        networkChange(null);
        assertEquals(View.VISIBLE, banner.getVisibility());

        List<Channel> before = Data.getInstance().getDevicePlaylistTvChannels();
        networkChange(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(View.GONE, banner.getVisibility());
        AppDriver.waitUntil(() -> Data.getInstance().getDevicePlaylistTvChannels() != before);
        assertEquals(before.size(), AppDriver.tvChannels(main).size());
    }
}
