/*
 * Static helpers shared by the guide tests: they sign in on Wi-Fi, open the new guide from the
 * options menu, step and scroll its days, find programme cells and open a cell's programme dialog.
 * Fragments are found by tag in their fragment managers, so a lookup returns null until that
 * fragment is added. The waiting helpers poll with AppDriver.waitUntil until the asynchronous load
 * shows what they need. The usual order is signInOnWifi, then openNewGuide, then cell or
 * openProgramDialog.
 */
package cz.garrolix.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.ui.twodadapter.EPGItem;
import cz.garrolix.android.ui.twodadapter.widget.TwoDScrollView;
import cz.garrolix.androidapi.model.Program;

import org.joda.time.DateTime;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the guide screens of the main screen: signs in on Wi-Fi (so that no mobile-data question
 * comes before playing), opens the guide and finds its programme cells.
 */
class GuideDriver {

    /** Signs in and connects the device to Wi-Fi. */
    static ActivityController<MainActivity> signInOnWifi() {
        ActivityController<MainActivity> main = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        AppDriver.useWifi();
        return main;
    }

    /** Advances the clock frame by frame for a second, drawing the window as the screen does. */
    static void runFrames(Activity activity) {
        // A 1x1 bitmap is enough, because drawing only has to run the view tree's draw pass; no
        // pixels are read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms advance the main looper by 960 ms, enough for animations such as the
        // drawer's opening to finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    static VideoFragment video(MainActivity main) {
        // The video fragment lives in the framework fragment manager, while both guides live in
        // the support one, so each lookup must use its own manager.
        return (VideoFragment) main.getFragmentManager().findFragmentByTag("video_fragment");
    }

    static Fragment newGuide(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("new_epg_fragment");
    }

    static Fragment oldGuide(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("epg_fragment");
    }

    static View openNewGuide(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_epg);
        // The fragment is added asynchronously after the menu click, and it can exist before it is
        // visible, so both conditions are checked.
        AppDriver.waitUntil(() -> newGuide(main) != null && newGuide(main).isVisible());
        return newGuide(main).getView();
    }

    /** Scrolls the guide's grid as a finger would, so that this hour of the day shows first. */
    static void scrollGuideTo(View guide, int hour) {
        // The x offset is the hour times the width of one hour column; for example, hour 10 with a
        // 200 px hour width scrolls x to 2000, and y stays 0.
        int hourPx = guide.getResources().getDimensionPixelSize(R.dimen.epg_hour_width);
        ((TwoDScrollView) guide.findViewById(R.id.twoDScrollView)).scrollTo(hour * hourPx, 0);
    }

    /** The guide's programme cells now on screen. */
    static List<EPGItem> cells(View guide) {
        return AppDriver.find(guide, EPGItem.class);
    }

    /** Whether each programme cell of the guide shows a programme that runs on this day. */
    static boolean guideShows(View guide, DateTime day) {
        for (EPGItem cell : cells(guide)) {
            // A cell fails when its programme ends at or before the day's midnight, or starts at
            // or after the next midnight, so a programme that crosses midnight into the day still
            // counts.
            if (!cell.getProgram().endTime.isAfter(day) || !cell.getProgram().startTime.isBefore(day.plusDays(1))) {
                return false;
            }
        }
        // An empty grid gives false, so a guide that has not loaded yet never passes.
        return !cells(guide).isEmpty();
    }

    /** Waits for the cell of the channel's programme that starts in this hour, and returns it. */
    static EPGItem cell(View guide, String channelId, int hour) {
        return cell(guide, p -> p.channelId.equals(channelId) && p.startTime.getHourOfDay() == hour);
    }

    /** Waits for a cell whose programme is such, and returns it. */
    static EPGItem cell(View guide, Predicate<Program> which) {
        // The list carries the match out of the lambda, which cannot assign a local variable of
        // the enclosing method.
        List<EPGItem> found = new ArrayList<>();
        AppDriver.waitUntil(() -> {
            for (EPGItem cell : cells(guide)) {
                if (which.test(cell.getProgram())) {
                    found.add(cell);
                    return true;
                }
            }
            return false;
        });
        // found gets an entry only on the scan that made the condition true, and its first cell is
        // returned.
        return found.get(0);
    }

    /**
     * Opens the guide on the day before or after today, scrolled to the hour, taps Stanice Jedna's
     * programme of that hour and returns the programme dialog's view.
     */
    static View openProgramDialog(MainActivity main, int days, int hour) {
        View guide = openNewGuide(main);
        // Any negative days steps back one day, and zero or any positive value steps forward one
        // day; only one step is taken whatever the magnitude.
        guide.findViewById(days < 0 ? R.id.day_back : R.id.day_next).performClick();
        // The day arrows are disabled while a day loads, so an enabled day_next marks the new day
        // as shown.
        AppDriver.waitUntil(() -> guide.findViewById(R.id.day_next).isEnabled());
        scrollGuideTo(guide, hour);
        return openProgramDialog(main, cell(guide, "tv1", hour));
    }

    /** Taps a cell of the guide and returns the view of the programme dialog that opens. */
    static View openProgramDialog(MainActivity main, EPGItem cell) {
        cell.performClick();
        AppDriver.waitUntil(() -> programDialog(main) != null && programDialog(main).getView() != null);
        // Runs the main looper's pending tasks so that work posted while the dialog opened is done
        // before its view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return programDialog(main).getView();
    }

    /** The event id of Stanice Jedna's programme that starts at this hour, days from today. */
    static String firstChannelEventId(int days, int hour) {
        // Takes midnight of the app's own now, shifts it by days and sets the hour; for example,
        // days -1 and hour 10 give yesterday at 10:00. The id uses whole seconds, so a start of
        // 1700000000000 ms yields tv1:1700000000.
        DateTime start = Data.getInstance().getNow().withTimeAtStartOfDay().plusDays(days).withHourOfDay(hour);
        return "tv1:" + start.getMillis() / 1000;
    }

    /** The programme dialog that a tap on a cell of the new guide opens. */
    static DialogFragment programDialog(MainActivity main) {
        // The dialog is a child of the new guide, not of the activity; this throws
        // NullPointerException if the new guide was never added.
        return (DialogFragment) newGuide(main).getChildFragmentManager().findFragmentByTag("program_dialog");
    }
}
