package cz.garrolix.android;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.fragment.NewEpgFragment;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.ProgramsDrawerFragment;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.android.ui.twodadapter.EPGItem;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.Rule;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recordings and series rules (issue 9), from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobsTest {

    @Test
    public void recordFromTheProgrammeDialogAndCancelIt() {
        MainActivity main = signIn();
        openRecordings(main);
        AppDriver.waitUntil(() -> noRecordsShown(main));
        CheckBox record = (CheckBox) openProgrammeDialog(main, "tv2").getView().findViewById(R.id.record);

        record.performClick();
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 1);
        assertEquals("tv2", ((Record) pvrGroups(main).get(0)).channelId);
        assertTrue(record.isChecked());
        AppDriver.waitUntil(() -> !noRecordsShown(main));

        record.performClick();
        AppDriver.waitUntil(() -> pvrGroups(main).isEmpty());
        assertFalse(record.isChecked());
        AppDriver.waitUntil(() -> noRecordsShown(main));
    }

    @Test
    public void seriesRuleFromAProgrammeRowAndInTheRecordingsList() {
        MainActivity main = signIn();
        ExpandableListView programmes = openYesterdaysProgrammes(main, 1);
        View row = programmeRow(programmes, "Příroda kolem nás");
        CheckBox series = (CheckBox) row.findViewById(R.id.program_record_serial);

        series.performClick();
        AppDriver.waitUntil(() -> upcoming(main) > 0);
        openRecordings(main);
        Rule rule = (Rule) pvrGroups(main).get(0);
        assertEquals("Příroda kolem nás", rule.name);
        CheckBox header = pvrHeaderBox(main);
        assertTrue(header.isChecked());

        // off in the list: the rule's recordings that have not started go, yesterday's stays
        header.performClick();
        AppDriver.waitUntil(() -> upcoming(main) == 0);
        assertEquals(rule.id, ((Rule) pvrGroups(main).get(0)).id);
        assertFalse(pvrHeaderBox(main).isChecked());
        // and on again
        pvrHeaderBox(main).performClick();
        AppDriver.waitUntil(() -> upcoming(main) > 0);
        assertTrue(pvrHeaderBox(main).isChecked());

        series = (CheckBox) programmeRow(programmes, "Příroda kolem nás").findViewById(R.id.program_record_serial);
        assertTrue(series.isChecked());
        series.performClick();
        AppDriver.waitUntil(() -> upcoming(main) == 0);
        assertFalse(pvrHeaderBox(main).isChecked());
    }

    @Test
    public void theRecordingsTabGroupsByRuleShowsTheCapacityAndDeletes() {
        MainActivity main = signIn();
        openRecordings(main);
        // a past programme and a series from search results
        clickInRow(searchRow(main, "Koncert", 1), R.id.program_record);
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 1);
        clickInRow(searchRow(main, "Příroda", -1), R.id.program_record_serial);
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 3);

        List<Object> groups = pvrGroups(main);
        Record single = (Record) groups.get(0);
        assertNull(single.ruleId);
        assertEquals(((Rule) groups.get(1)).id, ((Record) groups.get(2)).ruleId);
        int recorded = single.duration + ((Record) groups.get(2)).duration;
        // the data file's quota is 20 hours
        assertEquals(recorded * 100 / (20 * 3600), ((ProgressBar) main.findViewById(R.id.pvr_progress)).getProgress());
        assertEquals(Util.getHumanReadableDuration(recorded),
                ((TextView) main.findViewById(R.id.pvr_capacity_stored)).getText().toString());

        clickInRow(expand((ExpandableListView) main.findViewById(R.id.left_drawer_list_pvr_content), 0), R.id.pvr_delete);
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 2);
        assertTrue(pvrGroups(main).get(0) instanceof Rule);
    }

    @Test
    public void playARecordingThenLiveTvWhenItEnds() {
        MainActivity main = signIn();
        AppDriver.useWifi();
        openRecordings(main);
        clickInRow(searchRow(main, "Polední zprávy", 1), R.id.program_record);
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 1);
        Record record = (Record) pvrGroups(main).get(0);

        clickInRow(expand((ExpandableListView) main.findViewById(R.id.left_drawer_list_pvr_content), 0), R.id.pvr_play);
        ModernMediaController player = playing(main);
        assertEquals(MediaPlayback.Type.PVR, player.getCurrentPlayback().getType());
        assertEquals("Polední zprávy", main.getSupportActionBar().getTitle());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(record.duration));
        AppDriver.waitUntil(() -> player.getCurrentPlayback().getType() == MediaPlayback.Type.LIVE_VIDEO);
        assertEquals("tv1", player.getCurrentPlayback().getChannel().id);
    }

    @Test
    public void aRecordingOfAPinLockedChannelAsksForThePinFirst() {
        MainActivity main = signIn();
        AppDriver.useWifi();
        openRecordings(main);
        clickInRow(searchRow(main, "Odpolední program", 1), R.id.program_record);
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 1);

        clickInRow(expand((ExpandableListView) main.findViewById(R.id.left_drawer_list_pvr_content), 0), R.id.pvr_play);
        AppDriver.waitUntil(() -> main.getFragmentManager().findFragmentByTag(PinDialogFragment.TAG) != null);
        View pin = main.getFragmentManager().findFragmentByTag(PinDialogFragment.TAG).getView();
        ((EditText) pin.findViewById(R.id.pin)).setText("1234");
        pin.findViewById(R.id.positive).performClick();
        ModernMediaController player = playing(main);
        assertEquals(MediaPlayback.Type.PVR, player.getCurrentPlayback().getType());
        assertEquals("night", player.getCurrentPlayback().getChannel().id);
    }

    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    private ActivityController<MainActivity> mMain;

    MainActivity signIn() {
        mMain = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        MainActivity main = mMain.get();
        // the recordings list shows once the app has loaded it after the sign-in
        AppDriver.waitUntil(() -> main.findViewById(R.id.left_drawer_list_pvr_progress_bar).getVisibility() == View.GONE);
        return main;
    }

    /** Opens the guide from the menu and taps the programme that runs now on the channel. */
    static DialogFragment openProgrammeDialog(MainActivity main, String channelId) {
        shadowOf(main).clickMenuItem(R.id.action_epg);
        List<EPGItem> items = new ArrayList<>();
        DateTime now = DateTime.now();
        AppDriver.waitUntil(() -> {
            items.clear();
            collect(main.getWindow().getDecorView(), items);
            items.removeIf(item -> !item.getProgram().channelId.equals(channelId) || item.getProgram().startTime.isAfter(now)
                    || !item.getProgram().endTime.isAfter(now));
            return !items.isEmpty();
        });
        items.get(0).performClick();
        NewEpgFragment guide = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewEpgFragment) {
                guide = (NewEpgFragment) fragment;
            }
        }
        NewEpgFragment epg = guide;
        AppDriver.waitUntil(() -> epg.getChildFragmentManager().findFragmentByTag("program_dialog") != null);
        return (DialogFragment) epg.getChildFragmentManager().findFragmentByTag("program_dialog");
    }

    private static void collect(View view, List<EPGItem> items) {
        if (view instanceof EPGItem) {
            items.add((EPGItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    /** The rows of the recordings list: rule headers and records. */
    static List<Object> pvrGroups(MainActivity main) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.left_drawer_list_pvr_content);
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            groups.add(list.getExpandableListAdapter().getGroup(i));
        }
        return groups;
    }

    /** Plays the TV channel at the position from the channel drawer and shows the day before in the programme drawer. */
    static ExpandableListView openYesterdaysProgrammes(MainActivity main, int position) {
        AppDriver.useWifi();
        GridView channels = (GridView) main.findViewById(R.id.left_drawer_list_tv);
        channels.performItemClick(null, position, position);
        ProgramsDrawerFragment drawer = (ProgramsDrawerFragment) main.getFragmentManager()
                .findFragmentById(R.id.programs_drawer);
        ExpandableListView list = (ExpandableListView) drawer.getView().findViewById(R.id.right_drawer_programs_list);
        AppDriver.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        drawer.getView().findViewById(R.id.day_back).performClick();
        DateTime yesterday = DateTime.now().minusDays(1);
        AppDriver.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0
                && programme(list, 1).startTime.getDayOfYear() == yesterday.getDayOfYear());
        return list;
    }

    static Program programme(ExpandableListView list, int group) {
        return (Program) list.getExpandableListAdapter().getGroup(group);
    }

    /** Expands the programme of that title and returns its row of buttons. */
    static View programmeRow(ExpandableListView list, String title) {
        int group = 0;
        while (!programme(list, group).title.equals(title)) {
            group++;
        }
        return expand(list, group);
    }

    /**
     * Searches the guide from the channel drawer and expands a result (-1: the last, days ahead;
     * results run from the oldest, and the first may already have left the archive).
     */
    static View searchRow(MainActivity main, String query, int group) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.left_drawer_list_search);
        ((SearchView) main.findViewById(R.id.left_drawer_search)).setQuery(query, true);
        AppDriver.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getExpandableListAdapter().getGroupCount() > 0);
        return expand(list, group < 0 ? list.getExpandableListAdapter().getGroupCount() - 1 : group);
    }

    static void clickInRow(View row, int id) {
        row.findViewById(id).performClick();
    }

    /** Expands the group and returns its child row once the list shows it. */
    static View expand(ExpandableListView list, int group) {
        list.setSelectedGroup(group);
        list.expandGroup(group);
        View[] row = new View[1];
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.program_record) != null
                        || list.getChildAt(i).findViewById(R.id.pvr_delete) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Whether the recordings list shows its "no records" line. */
    static boolean noRecordsShown(MainActivity main) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.left_drawer_list_pvr_content).findViewsWithText(found,
                main.getString(R.string.pvr_no_records), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).getVisibility() == View.VISIBLE;
    }

    /** The number of listed recordings that have not started yet. */
    static int upcoming(MainActivity main) {
        int upcoming = 0;
        for (Object group : pvrGroups(main)) {
            if (group instanceof Record && ((Record) group).startTime.isAfterNow()) {
                upcoming++;
            }
        }
        return upcoming;
    }

    /** Taps the last tab of the channel drawer, the recordings. */
    static void openRecordings(MainActivity main) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.left_drawer_tabs);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
    }

    static CheckBox pvrHeaderBox(MainActivity main) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.left_drawer_list_pvr_content);
        CheckBox[] box = new CheckBox[1];
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                box[0] = (CheckBox) list.getChildAt(i).findViewById(R.id.pvr_record_serial);
                if (box[0] != null) {
                    return true;
                }
            }
            return false;
        });
        return box[0];
    }

    /** Gives the video view its surface, as the window does, and waits until the stream plays. */
    static ModernMediaController playing(MainActivity main) {
        List<View> found = new ArrayList<>();
        AppDriver.waitUntil(() -> {
            found.clear();
            find(main.getWindow().getDecorView(), ModernMediaController.class, found);
            return !found.isEmpty() && ((ModernMediaController) found.get(0)).getCurrentPlayback() != null;
        });
        List<View> surfaces = new ArrayList<>();
        find(found.get(0), SurfaceView.class, surfaces);
        for (View view : surfaces) {
            for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(((SurfaceView) view).getHolder());
            }
        }
        ModernMediaController player = (ModernMediaController) found.get(0);
        AppDriver.waitUntil(player::isPlaying);
        return player;
    }

    static void find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
