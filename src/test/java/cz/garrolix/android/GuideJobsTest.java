/*
 * Robolectric tests of the guide features that the main screen offers: the programmes drawer, the
 * new and old guides, the programme dialog and the guide search. Each test starts with
 * GuideDriver.signInOnWifi and ends in AppDriver.closeAll. The tests drive real views such as menu
 * items, day arrows, cells, dialog buttons and the search field, and they wait with
 * AppDriver.waitUntil for the server's asynchronous answers before asserting. Days are computed
 * from Data.getInstance().getNow() rather than the system clock, so the expected dates match what
 * the app shows.
 */
package cz.garrolix.android;

import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.ui.EPGItemView;
import cz.garrolix.androidapi.model.Program;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The programme guide's jobs from the main screen: the programmes drawer of the playing channel,
 * the guide (and the old one of debug mode), the programme dialog of a guide cell, and the
 * guide search of the channel drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    /**
     * The midnight of the app's own now is the base for every day compared below.
     */
    private static DateTime today() {
        return Data.getInstance().getNow().withTimeAtStartOfDay();
    }

    @Test
    public void programmesDrawerListsThePlayingChannelsDayAndStepsDays() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        // Zprávy 24, whose programme of the night starts at midnight
        AppDriver.clickTvChannel(main, "news");
        // The programmes item opens the end drawer, and runFrames lets its opening animation
        // finish before isDrawerOpen is checked.
        shadowOf(main).clickMenuItem(R.id.action_programs);
        GuideDriver.runFrames(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END));

        // The drawer is a framework fragment, found by its container id rather than a tag.
        View drawer = main.getFragmentManager().findFragmentById(R.id.programs_drawer).getView();
        TextView day = (TextView) drawer.findViewById(R.id.day_title);
        ExpandableListAdapter programmes = ((ExpandableListView) drawer.findViewById(
                R.id.right_drawer_programs_list)).getExpandableListAdapter();
        // The adapter fills only after the day's programmes load, so a non-zero group count marks
        // a loaded day.
        AppDriver.waitUntil(() -> programmes.getGroupCount() > 0);
        assertEquals("Today", day.getText().toString());
        assertDayOfNews(today(), programmes);

        drawer.findViewById(R.id.day_back).performClick();
        AppDriver.waitUntil(() -> programmes.getGroupCount() > 0);
        assertEquals("Yesterday", day.getText().toString());
        assertDayOfNews(today().minusDays(1), programmes);

        // From yesterday it takes two forward steps to reach tomorrow.
        drawer.findViewById(R.id.day_next).performClick();
        drawer.findViewById(R.id.day_next).performClick();
        AppDriver.waitUntil(() -> programmes.getGroupCount() > 0);
        assertEquals("Tomorrow", day.getText().toString());
        assertDayOfNews(today().plusDays(1), programmes);
    }

    /** The six programmes of Zprávy 24's day. */
    private static void assertDayOfNews(DateTime day, ExpandableListAdapter programmes) {
        // Each group must be a news programme that starts on the given day, so programmes loaded
        // for a neighbouring day fail.
        assertEquals(6, programmes.getGroupCount());
        for (int i = 0; i < programmes.getGroupCount(); i++) {
            Program programme = (Program) programmes.getGroup(i);
            assertEquals("news", programme.channelId);
            // Comparing midnights checks only the day, whatever the programme's hour.
            assertEquals(day, programme.startTime.withTimeAtStartOfDay());
        }
    }

    @Test
    public void aDayThatCannotLoadKeepsTheGuidesDayAndTurnsTheDrawerToToday() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        AppDriver.clickTvChannel(main, "news");
        View drawer = main.getFragmentManager().findFragmentById(R.id.programs_drawer).getView();
        ExpandableListAdapter programmes = ((ExpandableListView) drawer.findViewById(
                R.id.right_drawer_programs_list)).getExpandableListAdapter();
        AppDriver.waitUntil(() -> programmes.getGroupCount() > 0);
        View guide = GuideDriver.openNewGuide(main);
        // Waiting for a news cell makes sure today's grid is loaded before the server goes down.
        GuideDriver.cell(guide, p -> p.channelId.equals("news"));
        // Every day load from here on fails.
        TestBaseApplication.sServer.stop();

        guide.findViewById(R.id.day_next).performClick();
        // The arrows re-enable once the failed load ends, and the guide still shows today.
        AppDriver.waitUntil(() -> guide.findViewById(R.id.day_next).isEnabled());
        assertEquals("Today", ((TextView) guide.findViewById(R.id.day_title)).getText().toString());
        assertTrue(GuideDriver.guideShows(guide, today()));
        guide.findViewById(R.id.epg_new_close).performClick();

        TextView day = (TextView) drawer.findViewById(R.id.day_title);
        // The drawer switches its title to Yesterday at once, then turns back to Today when the
        // load fails, keeping today's six programmes.
        drawer.findViewById(R.id.day_back).performClick();
        assertEquals("Yesterday", day.getText().toString());
        AppDriver.waitUntil(() -> day.getText().toString().equals("Today"));
        assertDayOfNews(today(), programmes);
    }

    @Test
    public void guideShowsTheDaysGridSwitchesDaysAndCloses() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        // the old guide is for debug mode only
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_old_epg_screen).isVisible());
        View guide = GuideDriver.openNewGuide(main);
        // While it is open the guide hides the action bar, and closing the guide must bring the
        // bar back.
        assertFalse(main.getSupportActionBar().isShowing());
        // it opens on what runs now
        DateTime now = Data.getInstance().getNow();
        // A tv1 cell that has started but not ended at now proves that the grid opened on the
        // current time.
        GuideDriver.cell(guide, p -> p.channelId.equals("tv1") && !p.startTime.isAfter(now) && p.endTime.isAfter(now));

        TextView day = (TextView) guide.findViewById(R.id.day_title);
        guide.findViewById(R.id.day_back).performClick();
        // Right after the click the arrows are disabled while the day loads.
        assertFalse(guide.findViewById(R.id.day_next).isEnabled());
        AppDriver.waitUntil(() -> guide.findViewById(R.id.day_next).isEnabled());
        assertEquals("Yesterday", day.getText().toString());

        guide.findViewById(R.id.epg_new_close).performClick();
        AppDriver.waitUntil(() -> !GuideDriver.newGuide(main).isVisible());
        assertTrue(main.getSupportActionBar().isShowing());
    }

    @Test
    public void debugModeOffersTheOldGuideWithItsDaysAndProgrammes() {
        // commit writes the flag synchronously before sign-in, so the menu that the main screen
        // builds already shows the old-guide item.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("debug_mode_enabled", true).commit();
        MainActivity main = GuideDriver.signInOnWifi().get();
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_old_epg_screen).isVisible());
        shadowOf(main).clickMenuItem(R.id.action_old_epg_screen);
        View guide = GuideDriver.oldGuide(main).getView();
        // Stanice Jedna's cell at 6:00 today appears only once the old guide has loaded the day.
        AppDriver.waitUntil(() -> oldGuideCell(guide, today().withHourOfDay(6)) != null);

        guide.findViewById(R.id.day_next).performClick();
        AppDriver.waitUntil(() -> oldGuideCell(guide, today().plusDays(1).withHourOfDay(6)) != null);
        assertEquals("Tomorrow", ((TextView) guide.findViewById(R.id.day_title)).getText().toString());
        oldGuideCell(guide, today().plusDays(1).withHourOfDay(6)).performClick();
        // The old guide's dialog is added to the activity's support manager, unlike the new
        // guide's, which is a child fragment.
        AppDriver.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("program_dialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("program_dialog");
        assertEquals("Dobré ráno", ((Toolbar) dialog.getView().findViewById(R.id.program_toolbar)).getTitle().toString());
        dialog.dismiss();

        guide.findViewById(R.id.epg_close).performClick();
        AppDriver.waitUntil(() -> !GuideDriver.oldGuide(main).isVisible());
        assertTrue(main.getSupportActionBar().isShowing());
        // back closes it too
        shadowOf(main).clickMenuItem(R.id.action_old_epg_screen);
        AppDriver.waitUntil(() -> GuideDriver.oldGuide(main).isVisible());
        // Back must close the old guide without finishing the main screen.
        main.onBackPressed();
        AppDriver.waitUntil(() -> !GuideDriver.oldGuide(main).isVisible());
        assertFalse(main.isFinishing());
    }

    /** The old guide's cell of Stanice Jedna's programme of this start, if the grid holds it. */
    private static EPGItemView oldGuideCell(View guide, DateTime start) {
        for (EPGItemView cell : AppDriver.find(guide, EPGItemView.class)) {
            // equals on the start needs the same instant to the millisecond.
            if (cell.getProgram().channelId.equals("tv1") && cell.getProgram().startTime.equals(start)) {
                return cell;
            }
        }
        // null lets waitUntil keep polling until the grid holds the cell.
        return null;
    }

    @Test
    public void programmeDialogFromAGuideCellPlaysThePastProgrammeWhichIsSharedByItsEvent()
            throws ReflectiveOperationException {
        MainActivity main = GuideDriver.signInOnWifi().get();
        // Opens Stanice Jedna's programme at 10:00 yesterday.
        View dialog = GuideDriver.openProgramDialog(main, -1, 10);
        assertEquals("Pohádka", ((Toolbar) dialog.findViewById(R.id.program_toolbar)).getTitle().toString());
        // a past programme has no reminder
        assertEquals(View.GONE, dialog.findViewById(R.id.button_schedule).getVisibility());

        // Playing closes the dialog and hides the guide; the test waits until the video fragment
        // plays in TS mode before reading its programme.
        dialog.findViewById(R.id.button_play).performClick();
        AppDriver.waitUntil(() -> GuideDriver.video(main) != null
                && GuideDriver.video(main).getPlaybackType() == MediaPlayback.Type.TS);
        // The event id shows that the past programme itself was played, not the live channel.
        assertEquals(GuideDriver.firstChannelEventId(-1, 10), GuideDriver.video(main).getProgram().eventId);
        assertNull(GuideDriver.programDialog(main));
        assertFalse(GuideDriver.newGuide(main).isVisible());
        // Uri.encode turns the colon of the event id into %3A within the shared link.
        assertEquals("http://tvservice.example/share/event/" + Uri.encode(GuideDriver.firstChannelEventId(-1, 10)),
                AppDriver.sharedText(main));
    }

    @Test
    public void programmeDialogOfAComingProgrammeRecordsItsSeries() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        // Opens Stanice Jedna's programme at 9:00 tomorrow, which has not started yet.
        View dialog = GuideDriver.openProgramDialog(main, 1, 9);
        assertEquals("Nemocnice na kraji lesa", ((Toolbar) dialog.findViewById(R.id.program_toolbar)).getTitle().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.button_play).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.button_schedule).getVisibility());
        // This Program carries only tomorrow's 9:00 event id, which is what the PVR check below is
        // given.
        Program programme = new Program();
        programme.eventId = GuideDriver.firstChannelEventId(1, 9);

        // the series rule records this episode too
        CheckBox record = (CheckBox) dialog.findViewById(R.id.record);
        assertFalse(record.isChecked());
        CheckBox series = (CheckBox) dialog.findViewById(R.id.record_serial);
        assertEquals(View.VISIBLE, series.getVisibility());
        series.performClick();
        // The test waits until the PVR reports the rule as enabled, and only then reads both
        // boxes.
        AppDriver.waitUntil(() -> Data.getInstance().getPvr().isRuleEnabled(programme));
        assertTrue(series.isChecked());
        assertTrue(record.isChecked());
    }

    @Test
    public void cellsOfLockedChannelsOpenNothingAndUnavailableProgrammesOfferNoRecording() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        View guide = GuideDriver.openNewGuide(main);
        // A tap on a night cell must open nothing; idling the looper lets any posted opening run
        // before the null check.
        GuideDriver.cell(guide, p -> p.channelId.equals("night")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GuideDriver.programDialog(main));
        // Scrolls to 23:00 so that Stanice Jedna's cell at that hour is on screen before it is
        // looked for.
        GuideDriver.scrollGuideTo(guide, 23);
        // Stanice Jedna's night loop may be neither played nor recorded
        View dialog = GuideDriver.openProgramDialog(main, GuideDriver.cell(guide, "tv1", 23));
        for (int id : new int[] {R.id.button_play, R.id.record, R.id.record_serial, R.id.button_schedule}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
    }

    @Test
    public void searchFromTheChannelDrawerListsProgrammesToPlay() {
        MainActivity main = GuideDriver.signInOnWifi().get();
        SearchView search = (SearchView) main.findViewById(R.id.left_drawer_search);
        ExpandableListView results = (ExpandableListView) main.findViewById(R.id.left_drawer_list_search);
        // The one-letter query comes first, so the call count below shows that it sent no request.
        search.setQuery("D", true);
        search.setQuery("detektivové", true);
        AppDriver.waitUntil(() -> results.getVisibility() == View.VISIBLE);
        // one letter is not searched for
        assertEquals(1, TestBaseApplication.sServer.getCalls().stream().filter(call -> call.contains("epg-search")).count());
        assertEquals(View.GONE, main.findViewById(R.id.left_drawer_list_tv).getVisibility());
        // a week of the archive and a week ahead, the oldest first
        assertTrue(results.getExpandableListAdapter().getGroupCount() >= 14);

        // the second oldest, well within the archive
        View past = resultActions(results, 1);
        // only a coming programme can start a series
        assertEquals(View.GONE, past.findViewById(R.id.program_record_serial).getVisibility());

        // The test waits for TS mode so that the programme is not read before playback has
        // switched to it.
        past.findViewById(R.id.program_play).performClick();
        AppDriver.waitUntil(() -> GuideDriver.video(main) != null
                && GuideDriver.video(main).getPlaybackType() == MediaPlayback.Type.TS);
        Program played = GuideDriver.video(main).getProgram();
        assertEquals("Detektivové z Prahy", played.title);
        // A start more than four days before now shows that the result came from the archive.
        assertTrue(played.startTime.isBefore(Data.getInstance().getNow().minusDays(4)));
    }

    /** The row of actions that the list shows under an expanded search result. */
    private static View resultActions(ExpandableListView results, int group) {
        results.expandGroup(group);
        // The actions row exists only for an expanded group; getChildView, given no view to reuse,
        // builds the row for the group's first child.
        return results.getExpandableListAdapter().getChildView(group, 0, true, null, results);
    }
}
