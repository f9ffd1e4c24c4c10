/*
 * Drives MainActivity under Robolectric after AppDriver signs in on Wi-Fi. The tests click the
 * real views of the VOD screens and then wait, through AppDriver, until lists, fragments and
 * titles show what the server returned. The helpers find views by their shown text, and fragments
 * by tag. openEntry chains them from the drawer, through a category's grid, to an entry's page.
 * Playback checks advance the main looper's clock and read the calls the server recorded. Every
 * test ends with AppDriver.closeAll.
 */
package cz.garrolix.android;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video on demand, from the app's start: the VOD tab of the channel drawer, a category's grid and
 * all categories, the search, an entry's page, favourites and playback, against the stand-in
 * server's catalogue. A tablet's screen, so that the all-categories view shows a row per category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class VodJobsTest {
    /**
     * Names from the server's catalogue: a film listed under Filmy and a series under Seriály.
     */
    private static final String MOVIE = "Dlouhá cesta";
    private static final String SERIES = "Doktoři z nábřeží";

    private ActivityController<MainActivity> mMainController;
    private MainActivity mMain;

    @Before
    public void signIn() {
        // on Wi-Fi, so that playing asks no mobile-data question
        AppDriver.useWifi();
        mMainController = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        mMain = mMainController.get();
    }

    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    /** The channel drawer with its VOD tab open, once the categories are listed. */
    private View vodTab() {
        // The drawer is a platform fragment, found through getFragmentManager, while the VOD
        // screens below are support fragments.
        View drawer = mMain.getFragmentManager().findFragmentById(R.id.left_drawer).getView();
        // TV, radio, VOD and recordings
        ((ViewGroup) drawer.findViewById(R.id.left_drawer_tabs)).getChildAt(2).performClick();
        // Waiting for the All categories row means the tab's categories have loaded, so callers
        // can read the list at once.
        row(drawer.findViewById(R.id.categories_list), R.id.pvr_category_title, mMain.getString(R.string.all_categories));
        return drawer;
    }

    private ListView categories() {
        return (ListView) vodTab().findViewById(R.id.categories_list);
    }

    /** The shown row of a list whose text view says this; waits for it. */
    private static View row(View list, int textId, String text) {
        // Waits first because the list fills only after the server answers. Only laid-out children
        // are searched, so a row scrolled out of view is never found. With duplicate texts,
        // indexOf picks the first.
        AppDriver.waitUntil(() -> texts(list, textId).contains(text));
        ViewGroup group = (ViewGroup) list;
        return group.getChildAt(texts(list, textId).indexOf(text));
    }

    private static List<String> texts(View list, int textId) {
        ViewGroup group = (ViewGroup) list;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView text = (TextView) group.getChildAt(i).findViewById(textId);
            // A child without that text view gives null, which keeps each position aligned with
            // getChildAt.
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /** The view of the screen (fragment) with this tag, once it is shown. */
    private View screen(String tag) {
        AppDriver.waitUntil(() -> {
            android.support.v4.app.Fragment fragment = mMain.getSupportFragmentManager().findFragmentByTag(tag);
            // isShown needs the view and all its parents visible, so a fragment whose view exists
            // but is hidden does not count.
            return fragment != null && fragment.getView() != null && fragment.getView().isShown();
        });
        // The fragment is looked up again because the wait's lambda keeps nothing.
        return mMain.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private RecyclerView grid() {
        return (RecyclerView) screen("vod_category_items_fragment").findViewById(R.id.vod_category_entries_list);
    }

    /** The entry's page once it shows this entry with its buttons (placed when its backdrop has come). */
    private View entryPage(String name) {
        AppDriver.waitUntilAsTimeRuns(() -> {
            View page = screen("vod_entry_fragment");
            // The page is fetched inside the check, so each try reads whichever fragment carries
            // the tag at that moment.
            return name.equals(text(page, R.id.entry_title)) && page.findViewById(R.id.entry_play).isShown();
        });
        return screen("vod_entry_fragment");
    }

    private View openEntry(String category, String name) {
        row(categories(), R.id.pvr_category_title, category).performClick();
        // Every category's grid uses the same fragment tag, so the title check ensures that the
        // grid being read is the new category's and not the previous one.
        AppDriver.waitUntil(() -> title().equals(category) && texts(grid(), R.id.entry_title).contains(name));
        row(grid(), R.id.entry_title, name).performClick();
        return entryPage(name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String title() {
        // String.valueOf turns a missing title into "null", so the equals comparisons in the waits
        // never throw.
        return String.valueOf(mMain.getSupportActionBar().getTitle());
    }

    private static void timePasses(int seconds) {
        // Runs every main-looper task due within this many seconds and moves SystemClock forward.
        // The player reads its position from SystemClock, so this is how playback time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void browseTheCategoriesACategorysGridAndAllCategories() {
        assertEquals(Arrays.asList("All categories", "Filmy", "Seriály", "Audioknihy"),
                texts(categories(), R.id.pvr_category_title));

        row(categories(), R.id.pvr_category_title, "Filmy").performClick();
        RecyclerView grid = grid();
        // Waiting for the last entry ensures the grid is complete before the whole list is
        // compared.
        row(grid, R.id.entry_title, "Poslední vlak");
        assertEquals(Arrays.asList(MOVIE, "Poslední vlak"), texts(grid, R.id.entry_title));
        // the grid fits as many columns of its column width as its width holds
        assertEquals(grid.getWidth() / mMain.getResources().getDimensionPixelSize(R.dimen.vod_entry_width),
                ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        AppDriver.waitUntil(() -> title().equals("Filmy"));

        row(categories(), R.id.pvr_category_title, "All categories").performClick();
        ListView rows = (ListView) screen("vod_all_categories_items_fragment").findViewById(R.id.vod_all_categories_entries_list);
        // Waiting for the last category makes the full comparison below reliable.
        row(rows, R.id.category_name, "Audioknihy");
        assertEquals(Arrays.asList("Filmy", "Seriály", "Audioknihy"), texts(rows, R.id.category_name));
        // each row lists its category's entries
        AppDriver.waitUntil(() -> texts(rows.getChildAt(0).findViewById(R.id.category_entries_list), R.id.entry_title)
                .equals(Arrays.asList(MOVIE, "Poslední vlak")));
        AppDriver.waitUntil(() -> texts(rows.getChildAt(1).findViewById(R.id.category_entries_list), R.id.entry_title)
                .equals(Arrays.asList(SERIES)));
        assertEquals("All categories", title());

        // a row's "show all" opens the category's grid
        rows.getChildAt(1).findViewById(R.id.category_detail).performClick();
        row(grid(), R.id.entry_title, SERIES);
    }

    @Test
    public void filterByNameFromTheSearchBoxWithTheQueryAsTitle() {
        row(categories(), R.id.pvr_category_title, "Filmy").performClick();
        // Waiting for both films means the one-entry result after the search proves that filtering
        // took place.
        AppDriver.waitUntil(() -> title().equals("Filmy") && texts(grid(), R.id.entry_title).size() == 2);
        SearchView search = (SearchView) vodTab().findViewById(R.id.left_drawer_search);

        // true submits the query. The uppercase CESTA finds Dlouhá cesta, so the match ignores
        // case, and the query becomes the title.
        search.setQuery("CESTA", true);
        AppDriver.waitUntil(() -> texts(grid(), R.id.entry_title).equals(Arrays.asList(MOVIE)));
        assertEquals("CESTA", title());

        // a query of one letter is not sent
        search.setQuery("a", true);
        // A condition that always holds, used as a pause before checking that nothing changed.
        AppDriver.waitUntil(() -> true);
        assertEquals("CESTA", title());
        assertEquals(Arrays.asList(MOVIE), texts(grid(), R.id.entry_title));
    }

    @Test
    public void theApiFiltersTheCatalogueByYearsAndScore() {
        VodEntryFilter filter = new VodEntryFilter();
        // the film of 2009 and the audio book without a score fall out
        filter.setYearInterval(2010, 2020);
        filter.setScoreInterval(35, 50);
        List<String> found = new ArrayList<>();
        // toBlocking().first() waits for the observable's first emitted list, the answer to this
        // one request, without any view.
        for (VodEntry entry : ApiCalls.getInstance().getVodEntries(filter).toBlocking().first()) {
            found.add(entry.getName());
        }
        assertEquals(Arrays.asList(MOVIE, SERIES), found);
    }

    @Test
    public void openAnEntryWithItsDetailsEpisodesRelatedEntriesAndMoreInfo() {
        View page = openEntry("Seriály", SERIES);
        assertEquals(SERIES, title());
        assertEquals("Series, 2019", text(page, R.id.entry_year));
        assertEquals("Drama", text(page, R.id.entry_genres));
        assertEquals("Seriálový klub", text(page, R.id.entry_poster_catalog));
        assertEquals("Tomáš Bílý", text(page, R.id.entry_director));
        assertEquals("Eva Malá", text(page, R.id.entry_actors));
        // An entry without music hides the whole music block instead of showing it empty.
        assertEquals(View.GONE, page.findViewById(R.id.entry_music_container).getVisibility());

        // the description, which expands and collapses, and the episodes are two tabs
        assertEquals("Seriál o lékařích městské nemocnice.", text(page, R.id.entry_description));
        // The expand handle is the second child of entry_detail. Each click toggles its label
        // between Show more and Show less.
        TextView handle = (TextView) ((ViewGroup) page.findViewById(R.id.entry_detail)).getChildAt(1);
        handle.performClick();
        assertEquals("Show less", handle.getText().toString());
        handle.performClick();
        assertEquals("Show more", handle.getText().toString());
        page.findViewById(R.id.entry_show_episodes).performClick();
        // Only one tab is shown at a time, so opening the episodes hides the description.
        assertFalse(page.findViewById(R.id.entry_detail).isShown());
        ViewGroup episodes = (ViewGroup) page.findViewById(R.id.entry_episodes);
        assertTrue(episodes.isShown());
        // Season headers and episode rows share one list. A header has no episode_name and an
        // episode row has no season_name, so both lists line up with nulls: three episodes in
        // season 1, two in season 2.
        assertEquals(Arrays.asList("Season 1", null, null, null, "Season 2", null, null), texts(episodes, R.id.season_name));
        assertEquals(Arrays.asList(null, "Episode 1", "Episode 2", "Episode 3", null, "Episode 1", "Episode 2"),
                texts(episodes, R.id.episode_name));

        // "more info" opens the service's page of the entry in a browser
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Robolectric's package manager knows no activity by default, so a browser with a VIEW
        // filter for http is registered here. Without one, the link shows an error toast, as the
        // offline test checks.
        shadowOf(mMain.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(mMain.getPackageManager()).addIntentFilterForActivity(browser, filter);
        String base = TestBaseApplication.sServer.getBaseUrl();
        assertEquals(base.substring("http://".length(), base.length() - 1), text(page, R.id.entry_item_more_info_link));
        page.findViewById(R.id.entry_item_more_info_link).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The first argument makes a failure print the URL. The pattern requires the detail page
        // of entry 201 and a PHPSESSID of word characters.
        assertTrue(intent.getDataString(), intent.getDataString().matches(base + "vod/detail/201\\?PHPSESSID=\\w+"));

        // a related entry (one of the same genre) opens on the same page
        RecyclerView related = (RecyclerView) page.findViewById(R.id.related_entries);
        // A RecyclerView's children are its laid-out rows, so row works on it as it does on a
        // ListView.
        row(related, R.id.entry_title, MOVIE).performClick();
        page = entryPage(MOVIE);
        assertEquals(MOVIE, title());
        assertEquals("90 min", text(page, R.id.stream_duration));
        // A film has no episodes, so its page shows no tab bar.
        assertEquals(View.GONE, page.findViewById(R.id.entry_tabs).getVisibility());
    }

    private static int star(View page) {
        // Robolectric's drawable shadow records the resource the drawable was created from, which
        // tells the empty star from the filled one.
        return shadowOf(((ImageButton) page.findViewById(R.id.favorite_button)).getDrawable()).getCreatedFromResId();
    }

    private String snackbar() {
        // The snackbar's text view exists only while one is shown, so it is waited for before
        // being read.
        AppDriver.waitUntil(() -> mMain.findViewById(android.support.design.R.id.snackbar_text) != null);
        return text(mMain.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
    }

    @Test
    public void markAndUnmarkAFavouriteAndTheFavouritesCategoryFollows() {
        View page = openEntry("Filmy", MOVIE);
        assertEquals(R.drawable.ic_star_border_white_24dp, star(page));

        page.findViewById(R.id.favorite_button).performClick();
        assertEquals("Added to favourites", snackbar());
        assertEquals(R.drawable.ic_star_white_24dp, star(page));
        // Marking a favourite adds an Oblíbené category to the drawer; removing the last one takes
        // it away again.
        row(categories(), R.id.pvr_category_title, "Oblíbené").performClick();
        AppDriver.waitUntil(() -> title().equals("Oblíbené") && texts(grid(), R.id.entry_title).equals(Arrays.asList(MOVIE)));
        grid().getChildAt(0).performClick();
        page = entryPage(MOVIE);
        assertEquals(R.drawable.ic_star_white_24dp, star(page));

        page.findViewById(R.id.favorite_button).performClick();
        // The page is found anew on each try rather than taken from the variable above.
        AppDriver.waitUntil(() -> star(screen("vod_entry_fragment")) == R.drawable.ic_star_border_white_24dp);
        assertEquals("Removed from favourites", snackbar());
        AppDriver.waitUntil(() -> !texts(categories(), R.id.pvr_category_title).contains("Oblíbené"));

        // back on the favourites, now empty
        mMain.onBackPressed();
        View list = screen("vod_category_items_fragment");
        // An empty category shows its no-items view in place of the grid.
        AppDriver.waitUntil(() -> list.findViewById(R.id.vod_category_entries_no_items).isShown());
        assertFalse(list.findViewById(R.id.vod_category_entries_list).isShown());
        assertEquals("Oblíbené", title());
    }

    /** The positions that the app has sent for this event as watched (set-watched), in order. */
    private static List<Integer> watched(int eventId) {
        List<Integer> positions = new ArrayList<>();
        // The whole recorded call must match. The event id must be followed by &position, so 110
        // never matches 1101, and \b ends the digits. For example,
        // /vod-api/set-watched?eventId=1101&position=25&x gives 25.
        Pattern call = Pattern.compile("/vod-api/set-watched\\?eventId=" + eventId + "&position=(\\d+)\\b.*");
        // The recorded calls are read anew on each use, so the result grows as the app sends more.
        for (String received : TestBaseApplication.sServer.getCalls()) {
            Matcher matcher = call.matcher(received);
            if (matcher.matches()) {
                positions.add(Integer.valueOf(matcher.group(1)));
            }
        }
        return positions;
    }

    @Test
    public void playTheTrailerThenTheMovieWhichResumesWherePaused() {
        View page = openEntry("Filmy", MOVIE);
        page.findViewById(R.id.entry_trailer_button).performClick();
        AppDriver.playing(mMain);
        // The trailer plays under the film's name, shown in a toast, and lasts two minutes.
        assertEquals(MOVIE, ShadowToast.getTextOfLatestToast());
        assertEquals("02:00", text(mMain.getWindow().getDecorView(), R.id.time));
        // Fifteen seconds of trailer, which must leave no watched position for event 1199.
        timePasses(15);

        mMain.onBackPressed();
        entryPage(MOVIE).findViewById(R.id.entry_play).performClick();
        ModernMediaController player = AppDriver.playing(mMain);
        // The film itself runs 1:30:00, the 90 min its page shows.
        assertEquals("1:30:00", text(mMain.getWindow().getDecorView(), R.id.time));
        // pausing sends the position watched; a trailer's is never sent
        timePasses(25);
        mMain.findViewById(R.id.pause).performClick();
        assertFalse(player.isPlaying());
        // After 25 seconds of play, the pause sends position=25, so positions are in seconds.
        AppDriver.waitUntil(() -> watched(1101).contains(25));
        assertEquals(Arrays.asList(), watched(1199));

        // the entry opened again plays on from there
        mMain.onBackPressed();
        entryPage(MOVIE).findViewById(R.id.entry_play).performClick();
        AppDriver.playing(mMain);
        // The film resumes at 00:25, the position sent at the pause.
        assertEquals("00:25", text(mMain.getWindow().getDecorView(), R.id.time_current));
    }

    @Test
    public void aFinishedFilmOffersReplayWhichPlaysItFromTheStart() {
        openEntry("Filmy", MOVIE).findViewById(R.id.entry_play).performClick();
        ModernMediaController player = AppDriver.playing(mMain);
        MediaPlayback playback = player.getCurrentPlayback();
        View replay = mMain.findViewById(R.id.replay);
        assertEquals(View.GONE, replay.getVisibility());

        // Moves to 20 seconds before the end. The player then posts its end task for the time that
        // remains.
        AppDriver.dragTo(mMain, player.getDuration() - 20000);
        AppDriver.playing(mMain);
        // Idling exactly for the time left runs the player's end task, which sets ENDED and brings
        // up the replay button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.getDuration() - player.getCurrentPosition()));
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, replay.getVisibility());

        replay.performClick();
        assertEquals(View.GONE, replay.getVisibility());
        // Replay must reuse the same playback object rather than build a new one.
        assertSame(playback, AppDriver.playing(mMain).getCurrentPlayback());
        // A delta of 1000 ms allows for the time that passes between the replay and this check.
        assertEquals(0, player.getCurrentPosition(), 1000);
    }

    private View episodes(String name) {
        View page = openEntry("Seriály", SERIES);
        page.findViewById(R.id.entry_show_episodes).performClick();
        return row(page.findViewById(R.id.entry_episodes), R.id.episode_name, name);
    }

    @Test
    public void playEpisodesFromTheEntryAndTheDrawerWithTheWatchedPositionSentEveryTenSeconds() {
        episodes("Episode 2").findViewById(R.id.entry_play_episode).performClick();
        ModernMediaController player = AppDriver.playing(mMain);
        // The toast names the series, the season and the episode, one per line.
        assertEquals(SERIES + "\n1\n02 - 2", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.right_drawer_episodes_wrapper).getVisibility());

        // the episodes drawer plays another episode of the series
        ExpandableListView drawer = (ExpandableListView) mMain.getSupportFragmentManager().findFragmentById(R.id.episodes_drawer).getView();
        // Seven collapsed rows: season 1, its episodes 1 to 3, season 2, and its episodes 1 and 2.
        // Expanding group 3 (episode 3 of season 1) adds one child row at index 4, whose play
        // button starts that episode.
        assertEquals(Arrays.asList("1", "1", "2", "3", "2", "1", "2"), texts(drawer, R.id.episode_group_title));
        drawer.expandGroup(3);
        // Waits until the expanded episode's row has been laid out as the eighth child.
        AppDriver.waitUntil(() -> drawer.getChildCount() == 8);
        drawer.getChildAt(4).findViewById(R.id.episode_play).performClick();
        AppDriver.waitUntil(() -> (SERIES + "\n1\n03 - 3").equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.playing(mMain);

        // while it plays on, its position is sent every ten seconds and the entry shows it
        timePasses(60);
        // Sixty seconds of play must have sent position 60 for event 2103, the episode started
        // from the drawer.
        AppDriver.waitUntil(() -> watched(2103).contains(60));
        assertTrue(player.isPlaying());
        ProgressBar progress = (ProgressBar) episodes("Episode 3").findViewById(R.id.episode_progress);
        assertTrue(progress.isShown());
        // The bar shows the percentage of the 2760-second episode: 60 * 100 / 2760 = 2 in integer
        // division.
        assertEquals(60 * 100 / 2760, progress.getProgress());

        // the entry's play button plays the episode watched last from where the entry says
        timePasses(5);
        screen("vod_entry_fragment").findViewById(R.id.entry_play).performClick();
        AppDriver.playing(mMain);
        assertEquals("1: 03 - 3", String.valueOf(mMain.getSupportActionBar().getSubtitle()));
        // The episode resumes at 01:00, the position the entry showed, not at 01:05 after the
        // extra five seconds.
        assertEquals("01:00", text(mMain.getWindow().getDecorView(), R.id.time_current));
    }

    @Test
    public void anInaccessibleEntryCannotBePlayedAndAnAudioEntryPlaysWithItsPoster() {
        View page = openEntry("Filmy", "Poslední vlak");
        // This film is listed but cannot be played, so both buttons are disabled rather than
        // hidden.
        assertFalse(page.findViewById(R.id.entry_play).isEnabled());
        assertFalse(page.findViewById(R.id.entry_trailer_button).isEnabled());

        page = openEntry("Audioknihy", "Pohádky na dobrou noc");
        assertFalse(page.findViewById(R.id.entry_trailer_button).isEnabled());
        page.findViewById(R.id.entry_play).performClick();
        AppDriver.playing(mMain);
        // An audio entry shows its poster over the video area.
        assertTrue(mMain.findViewById(R.id.video_overlay_vod_audio_poster).isShown());
    }

    @Test
    public void offlineTheVodClicksAreIgnoredAndWithoutABrowserMoreInfoSaysSo() {
        View page = openEntry("Filmy", MOVIE);
        // No browser is registered in this test, so the link gives a toast instead of starting an
        // activity.
        page.findViewById(R.id.entry_item_more_info_link).performClick();
        assertEquals(mMain.getString(R.string.error_opening_web_browser), ShadowToast.getTextOfLatestToast());

        // With no network, play, a related entry and a category are each clicked, and none may
        // change the screen.
        AppDriver.setNetwork(null);
        page.findViewById(R.id.entry_play).performClick();
        row(page.findViewById(R.id.related_entries), R.id.entry_title, SERIES).performClick();
        row(categories(), R.id.pvr_category_title, "Seriály").performClick();
        AppDriver.waitUntil(() -> true);
        // No video fragment was added and the page still shows the film, so none of the three
        // clicks acted.
        assertNull(mMain.getFragmentManager().findFragmentByTag("video_fragment"));
        assertTrue(page.isShown());
        assertEquals(MOVIE, text(page, R.id.entry_title));
        assertEquals(MOVIE, title());
    }
}
