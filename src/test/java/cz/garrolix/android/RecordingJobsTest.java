package cz.garrolix.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.fragment.NewEpgFragment;
import cz.garrolix.android.fragment.ProgramsDrawerFragment;
import cz.garrolix.android.ui.twodadapter.EPGItem;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.Rule;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    static MainActivity signIn() {
        MainActivity main = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD).get();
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
        wifi();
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
        list.setSelectedGroup(group);
        list.expandGroup(group);
        View[] row = new View[1];
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.program_record) != null) {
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

    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
