/*
 * Drives the whole app under Robolectric to check recordings: single recordings, series rules, the
 * recordings tab of the channel drawer, the API's record, rule and prolong calls, and playback of
 * a recording. Each test signs in through AppDriver, then finds views by id, clicks them and polls
 * with AppDriver.waitUntil, because every answer comes back from the server asynchronously. The
 * static helpers read the recordings list through its adapter, whose groups are Record or Rule
 * objects, and locate expanded child rows; expand and pvrHeaderBox return only once the list has
 * laid out the wanted row. closeApp runs after each test so the next one starts from a fresh app.
 */
package cz.garrolix.android;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.ProgramsDrawerFragment;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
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
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recordings and series rules, from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobsTest {

    @Test
    public void recordFromTheProgrammeDialogAndCancelIt() {
        MainActivity main = signIn();
        openRecordings(main);
        // The empty state is checked first, so that the later waits for the "no records" line to
        // vanish and return prove that the clicks changed it.
        AppDriver.waitUntil(() -> noRecordsShown(main));
        View guide = GuideDriver.openNewGuide(main);
        DateTime now = Data.getInstance().getNow();
        // The predicate picks the tv2 programme on air at now: its start is not after now and its
        // end is after now.
        CheckBox record = (CheckBox) GuideDriver.openProgramDialog(main, GuideDriver.cell(guide,
                p -> p.channelId.equals("tv2") && !p.startTime.isAfter(now) && p.endTime.isAfter(now))).findViewById(R.id.record);

        // The first click creates one Record on tv2 and leaves the box checked.
        record.performClick();
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 1);
        assertEquals("tv2", ((Record) pvrGroups(main).get(0)).channelId);
        assertTrue(record.isChecked());
        AppDriver.waitUntil(() -> !noRecordsShown(main));

        // A second click on the same box removes that recording, so the list empties and its empty
        // line shows again.
        record.performClick();
        AppDriver.waitUntil(() -> pvrGroups(main).isEmpty());
        assertFalse(record.isChecked());
        AppDriver.waitUntil(() -> noRecordsShown(main));
    }

    @Test
    public void seriesRuleFromAProgrammeRowAndInTheRecordingsList() {
        MainActivity main = signIn();
        // Yesterday's programmes are used so that the rule's episode there has already started;
        // upcoming() counts only records still ahead, which is what the rule toggles below change.
        ExpandableListView programmes = openYesterdaysProgrammes(main, "tv2");
        View row = programmeRow(programmes, "Příroda kolem nás");
        CheckBox series = (CheckBox) row.findViewById(R.id.program_record_serial);

        series.performClick();
        // The wait uses upcoming() rather than the group count, since the rule must also schedule
        // future episodes.
        AppDriver.waitUntil(() -> upcoming(main) > 0);
        openRecordings(main);
        // The test expects the Rule header to be the first group of the list.
        Rule rule = (Rule) pvrGroups(main).get(0);
        assertEquals("Příroda kolem nás", rule.name);
        CheckBox header = pvrHeaderBox(main);
        assertTrue(header.isChecked());

        // off in the list: the rule's recordings that have not started go, yesterday's stays
        header.performClick();
        AppDriver.waitUntil(() -> upcoming(main) == 0);
        // The rule itself survives being switched off, with the same id.
        assertEquals(rule.id, ((Rule) pvrGroups(main).get(0)).id);
        assertFalse(pvrHeaderBox(main).isChecked());
        // and on again
        pvrHeaderBox(main).performClick();
        AppDriver.waitUntil(() -> upcoming(main) > 0);
        assertTrue(pvrHeaderBox(main).isChecked());

        // The programme row is expanded again to check that its series box reflects the rule
        // turned back on in the list; unticking it there also clears the header box in the list.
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
        searchRow(main, "Koncert", 1).findViewById(R.id.program_record).performClick();
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 1);
        // -1 takes the last result, days ahead, so the new rule has a future record; the list then
        // holds three groups: the single record, the rule header and the rule's record.
        searchRow(main, "Příroda", -1).findViewById(R.id.program_record_serial).performClick();
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 3);

        List<Object> groups = pvrGroups(main);
        Record single = (Record) groups.get(0);
        assertNull(single.ruleId);
        assertEquals(((Rule) groups.get(1)).id, ((Record) groups.get(2)).ruleId);
        // Only records carry a duration; the rule header adds nothing to the stored total.
        int recorded = single.duration + ((Record) groups.get(2)).duration;
        // the data file's quota is 20 hours
        assertEquals(recorded * 100 / (20 * 3600), ((ProgressBar) main.findViewById(R.id.pvr_progress)).getProgress());
        assertEquals(Util.getHumanReadableDuration(recorded),
                ((TextView) main.findViewById(R.id.pvr_capacity_stored)).getText().toString());

        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.left_drawer_list_pvr_content);
        // Expanding group 0 reaches the single record's delete button; after the delete the rule
        // becomes the first group.
        expand(list, 0).findViewById(R.id.pvr_delete).performClick();
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 2);
        assertTrue(pvrGroups(main).get(0) instanceof Rule);
        // a rule's header opens no row of its own, and the list still lays out its record's row
        list.expandGroup(0);
        // expand waits for a row that holds pvr_delete, which the rule's record row has.
        expand(list, 1);
    }

    @Test
    public void theApiMakesARecordingAndARuleAndProlongsTheRecordingOnce() {
        signIn();
        ApiCalls api = ApiCalls.getInstance();
        // Takes the programme now on air on tv2 from the guide that signIn loaded into Data.
        Program onAir = Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(Data.getInstance().getChannelById("tv2"));
        // toBlocking().first() turns each Observable into a synchronous call on the test thread.
        Record record = api.recordEventAndGet(onAir.eventId).toBlocking().first();
        assertEquals(onAir.title, record.title);
        assertTrue(record.canProlong);
        Program series = api.searchEpg("Příroda").toBlocking().first().get(0);
        assertEquals(series.title, api.createRuleAndGet(series.eventId).toBlocking().first().name);

        api.prolongRecord(record.recordId).toBlocking().first();
        // The callback puts each Record into the PVR object, which is enough to look up the
        // prolonged one by id.
        Record prolonged = api.getPvrObject((r, pvr) -> pvr.records.add(r)).toBlocking().first().getRecordById(record.recordId);
        assertFalse(prolonged.canProlong);
        // the data file keeps recordings for 30 days
        assertEquals(record.expires.plusDays(30), prolonged.expires);
        // A second prolong is refused; the blocking call throws a RuntimeException whose cause
        // carries the server's message.
        Throwable again = assertThrows(RuntimeException.class, () -> api.prolongRecord(record.recordId).toBlocking().first());
        assertEquals("not allowed", again.getCause().getMessage());
    }

    @Test
    public void playARecordingThenLiveTvWhenItEnds() {
        MainActivity main = signIn();
        Record record = recordAndPlay(main, "Polední zprávy");
        ModernMediaController player = AppDriver.playing(main);
        assertEquals(MediaPlayback.Type.PVR, player.getCurrentPlayback().getType());
        assertEquals("Polední zprávy", main.getSupportActionBar().getTitle());

        // Advances the main looper by the recording's length in seconds, so playback reaches its
        // end without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(record.duration));
        // When the recording ends, the player switches to live video, expected on tv1.
        AppDriver.waitUntil(() -> player.getCurrentPlayback().getType() == MediaPlayback.Type.LIVE_VIDEO);
        assertEquals("tv1", player.getCurrentPlayback().getChannel().id);
    }

    @Test
    public void aRecordingOfAPinLockedChannelAsksForThePinFirst() {
        MainActivity main = signIn();
        recordAndPlay(main, "Odpolední program");
        // Playing a recording of the locked channel must first open the PIN dialog, before
        // anything plays.
        AppDriver.waitUntil(() -> main.getFragmentManager().findFragmentByTag(PinDialogFragment.TAG) != null);
        View pin = main.getFragmentManager().findFragmentByTag(PinDialogFragment.TAG).getView();
        ((EditText) pin.findViewById(R.id.pin)).setText("1234");
        // Once the PIN is confirmed, playback must be the recording, on the locked channel's id,
        // and not live TV.
        pin.findViewById(R.id.positive).performClick();
        ModernMediaController player = AppDriver.playing(main);
        assertEquals(MediaPlayback.Type.PVR, player.getCurrentPlayback().getType());
        assertEquals("night", player.getCurrentPlayback().getChannel().id);
    }

    @After
    public void closeApp() {
        // Tears down the activities after every test so that app state doesn't leak into the next
        // one.
        AppDriver.closeAll();
    }

    /**
     * Controller from the latest signIn.
     */
    private ActivityController<MainActivity> mMain;

    /**
     * Signs in with the default account, then waits until the recordings list's progress bar is
     * gone, so that helpers reading the list see loaded data rather than an empty adapter.
     */
    MainActivity signIn() {
        mMain = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        MainActivity main = mMain.get();
        // the recordings list shows once the app has loaded it after the sign-in
        AppDriver.waitUntil(() -> main.findViewById(R.id.left_drawer_list_pvr_progress_bar).getVisibility() == View.GONE);
        return main;
    }

    /**
     * On Wi-Fi, records the second search result for the title, one in the archive, and plays the
     * recording from the recordings list; returns the recording.
     */
    private static Record recordAndPlay(MainActivity main, String title) {
        AppDriver.useWifi();
        openRecordings(main);
        searchRow(main, title, 1).findViewById(R.id.program_record).performClick();
        // Waits for exactly one group, so the list must be empty before the call.
        AppDriver.waitUntil(() -> pvrGroups(main).size() == 1);
        expand((ExpandableListView) main.findViewById(R.id.left_drawer_list_pvr_content), 0).findViewById(R.id.pvr_play).performClick();
        // Read after the play click; the first group is the recording just made.
        return (Record) pvrGroups(main).get(0);
    }

    /** The rows of the recordings list: rule headers and records. */
    static List<Object> pvrGroups(MainActivity main) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.left_drawer_list_pvr_content);
        List<Object> groups = new ArrayList<>();
        // Reads the adapter and not the visible children, so collapsed and off-screen groups count
        // too.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            groups.add(list.getExpandableListAdapter().getGroup(i));
        }
        return groups;
    }

    /** Plays the TV channel from the channel drawer and shows the day before in the programme drawer. */
    static ExpandableListView openYesterdaysProgrammes(MainActivity main, String channelId) {
        AppDriver.useWifi();
        AppDriver.clickTvChannel(main, channelId);
        ProgramsDrawerFragment drawer = (ProgramsDrawerFragment) main.getFragmentManager()
                .findFragmentById(R.id.programs_drawer);
        ExpandableListView list = (ExpandableListView) drawer.getView().findViewById(R.id.right_drawer_programs_list);
        // Waits for today's list before pressing day_back, so the click doesn't land before the
        // drawer has loaded.
        AppDriver.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        drawer.getView().findViewById(R.id.day_back).performClick();
        // The wait compares only the day of year, from the device clock, against group 1; across
        // New Year both values are 365 or 366, so the check still matches.
        DateTime yesterday = DateTime.now().minusDays(1);
        AppDriver.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0
                && programme(list, 1).startTime.getDayOfYear() == yesterday.getDayOfYear());
        return list;
    }

    static Program programme(ExpandableListView list, int group) {
        // Valid only on a list whose groups are Program objects, such as the programme drawer's or
        // the search list.
        return (Program) list.getExpandableListAdapter().getGroup(group);
    }

    /** Expands the programme of that title and returns its row of buttons. */
    static View programmeRow(ExpandableListView list, String title) {
        int group = 0;
        // An exact title match is required and the scan has no bound, so the title must be in the
        // list.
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
        // With 5 results, -1 gives group 4; any other value is used as given.
        return expand(list, group < 0 ? list.getExpandableListAdapter().getGroupCount() - 1 : group);
    }

    /** Expands the group and returns its child row once the list shows it. */
    static View expand(ExpandableListView list, int group) {
        // Selecting the group scrolls it into view, so its child row gets laid out; getChildAt
        // covers only laid-out rows.
        list.setSelectedGroup(group);
        list.expandGroup(group);
        // A one-element array lets the lambda hand the found row out.
        View[] row = new View[1];
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // A child row is recognised by a record button or a delete button, so this serves
                // the programme, search and recordings lists; it returns the first such row among
                // the laid-out children, which may belong to another expanded group.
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
        // Takes the first view with the text; false if there is none or it is hidden.
        return !found.isEmpty() && found.get(0).getVisibility() == View.VISIBLE;
    }

    /** The number of listed recordings that have not started yet. */
    static int upcoming(MainActivity main) {
        int upcoming = 0;
        for (Object group : pvrGroups(main)) {
            // Rule headers are skipped; isAfterNow reads the current clock, so a record that has
            // already started doesn't count.
            if (group instanceof Record && ((Record) group).startTime.isAfterNow()) {
                upcoming++;
            }
        }
        return upcoming;
    }

    /** Taps the last tab of the channel drawer, the recordings. */
    static void openRecordings(MainActivity main) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.left_drawer_tabs);
        // Relies on the recordings tab being the last child of left_drawer_tabs.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
    }

    /**
     * Waits until a laid-out row of the recordings list holds a pvr_record_serial box, the rule
     * header's series toggle, and returns the first one found.
     */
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
}
