package cz.garrolix.android.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.androidapi.model.Services;

import cz.garrolix.android.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel drawer's tabs, as MainActivity builds them on every user-info load.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingTabStripTest {

    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    @Test
    public void drawerTabsAreNotDoubledAndTheTappedTabShowsItsPanel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChannelsDrawerFragment drawer = (ChannelsDrawerFragment) activity.getFragmentManager()
                .findFragmentById(R.id.left_drawer);
        // TV and radio are not defined, so they are shown; VOD is not enabled; PVR always is.
        Services services = new Services();

        drawer.setTabs(services);
        drawer.setTabs(services);

        View root = drawer.getView();
        SlidingTabStrip tabs = (SlidingTabStrip) root.findViewById(R.id.left_drawer_tabs);
        assertEquals(3, tabs.getChildCount());

        tabs.getChildAt(2).performClick();

        assertEquals(2, tabs.getCurrentPosition());
        assertEquals(View.VISIBLE, root.findViewById(R.id.left_drawer_list_pvr_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.left_drawer_list_tv).getVisibility());
    }
}
