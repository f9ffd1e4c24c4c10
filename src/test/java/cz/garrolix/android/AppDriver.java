/*
 * Test helpers that move the app through its screens with Robolectric ActivityControllers. Each
 * screen is opened through start, which records its controller in a static list so closeAll can
 * close whatever a test left open. waitUntil is the common step: it drains the main looper, then
 * polls a condition every 10 ms for up to 60 s, so work the app posts back to the main thread gets
 * to run. The sign-in flows chain launch, openSignIn, enter and mainOf, and startMain also handles
 * the first run's format notice and the restart counted by ProcessPhoenixShadow. The player
 * helpers feed a video view the surface callbacks it needs and drive its seek bar.
 */
package cz.garrolix.android;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ShareActionProvider;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.dependencies.ApplicationComponent;
import cz.garrolix.android.dependencies.DaggerApplicationComponent;
import cz.garrolix.android.dependencies.modules.ApplicationModule;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.androidapi.model.Channel;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: from its manifest's launcher through the sign-in screen to the
 * main screen, idling the main looper while the app's background calls to the stand-in server
 * post their results to it.
 */
public class AppDriver {
    /**
     * Shared sign-in values; signInAgain always enters PASSWORD together with whichever user it is
     * given.
     */
    public static final String USER = "jnovak";
    public static final String PASSWORD = "heslo123";

    /**
     * Runs on the test thread. Each round idles the main looper first, so posted work runs before
     * the condition is checked.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // Wall-clock time, not Robolectric's clock, bounds the wait at 60 s.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short pause gives background threads time to make progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Static, so controllers would carry over from one test to the next unless closeAll runs after
     * each test.
     */
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    /** Starts the activity that the intent names, to be closed with the others after the test. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before the controller is
        // recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        sStarted.add(controller);
        return controller;
    }

    /**
     * Closes the activities that a test opened, with their timers: the tests share one JVM, and
     * the next test is a new process of the app, which has none.
     */
    public static void closeAll() {
        // first runs what the last click posted: ButterKnife's click listeners stay disabled
        // until their posted re-enable has run
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : sStarted) {
            // Activities a test has already destroyed are skipped; only live ones are closed.
            if (!controller.get().isDestroyed()) {
                controller.close();
            }
        }
        sStarted.clear();
    }

    /**
     * Starts a fresh EntryActivity on every call, tracked for closeAll like any other screen.
     */
    public static ActivityController<EntryActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the launcher intent from the manifest, so the test starts the same activity with
        // the same intent a home screen would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(EntryActivity.class, intent);
    }

    /** Follows the account service to the sign-in screen that the app's authenticator asks for. */
    public static ActivityController<LoginActivity> openSignIn(ActivityController<EntryActivity> entry) {
        // The start comes from the authenticator's reply through the account service, so it is
        // awaited rather than read at once.
        waitUntil(() -> shadowOf(entry.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(entry.get()).getNextStartedActivity();
        // The entry screen is paused and stopped but not destroyed, because signInOn resumes it
        // afterwards.
        entry.pause().stop();
        return start(LoginActivity.class, intent);
    }

    public static void enter(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // performClick runs the click listener at once, but the sign-in's result still has to be
        // awaited with waitUntil.
        login.findViewById(R.id.login_button).performClick();
    }

    /** Signs in from the launcher and returns the main screen once its channels are shown. */
    public static ActivityController<MainActivity> signIn(String user, String password) {
        // Goes through startMain, then waits for the main screen to finish loading.
        return loaded(startMain(login -> enter(login, user, password)));
    }

    /** The main screen that the entry screen starts, once its channels are shown. */
    public static ActivityController<MainActivity> openMain(ActivityController<EntryActivity> entry) {
        return loaded(mainOf(entry));
    }

    private static ActivityController<MainActivity> mainOf(ActivityController<EntryActivity> entry) {
        waitUntil(() -> shadowOf(entry.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(entry.get()).getNextStartedActivity();
        // Fails the test at once if the entry screen started anything other than the main screen.
        Assert.assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Here the entry screen is destroyed, because nothing returns to it after the main screen
        // opens.
        entry.pause().stop().destroy();
        return start(MainActivity.class, intent);
    }

    /**
     * Returns the same controller, only after the wait. A main screen that never loads fails with
     * the 60 s timeout.
     */
    private static ActivityController<MainActivity> loaded(ActivityController<MainActivity> main) {
        // loaded once the drawer lists the channels with what each is playing now, and the tabs of
        // the user's services
        waitUntil(() -> !tvChannels(main.get()).isEmpty()
                && Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(tvChannels(main.get()).get(0)) != null
                && ((ViewGroup) main.get().findViewById(R.id.left_drawer_tabs)).getChildCount() > 0);
        return main;
    }

    private static DialogFragment formatDialog(EntryActivity entry) {
        // The tag names the H.264 notice; the lookup gives null while the notice is not shown.
        return (DialogFragment) entry.getSupportFragmentManager().findFragmentByTag("h264_format_support_info");
    }

    /** The TV channels that the channel drawer lists. */
    public static List<Channel> tvChannels(MainActivity main) {
        // Reads the adapter's items rather than the visible rows, so channels scrolled out of view
        // are included too.
        GridView list = (GridView) main.findViewById(R.id.left_drawer_list_tv);
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            channels.add((Channel) list.getAdapter().getItem(i));
        }
        return channels;
    }

    /**
     * As waitUntil, but lets the clock run too, 100 ms a round: for work timed by the clock, such
     * as Picasso's, which hands the pictures it has loaded to their views in batches 200 ms apart.
     */
    public static void waitUntilAsTimeRuns(BooleanSupplier condition) {
        // Each round moves the clock 100 ms and runs what falls due, then idles and sleeps as
        // waitUntil does. For example, a batch posted 200 ms ahead runs by the second round.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Picks an item of an activity's options menu and opens the activity that it starts. */
    public static <T extends Activity> ActivityController<T> openFromMenu(
            ActivityController<? extends Activity> from, int itemId, Class<T> activityClass) {
        // clickMenuItem calls the activity's menu handler directly, and the started intent is read
        // at once. The item must therefore start its activity synchronously.
        shadowOf(from.get()).clickMenuItem(itemId);
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        // The opening screen stays created, so closeAndReturnTo can resume it later.
        from.pause().stop();
        return start(activityClass, intent);
    }

    /**
     * Signs in from the launcher with what the given action does on the sign-in screen, answers
     * the first start's video-format check and restart, and returns the main screen as soon as it
     * is created.
     */
    public static ActivityController<MainActivity> startMain(Consumer<LoginActivity> signIn) {
        ActivityController<EntryActivity> entry = launch();
        signInOn(entry, signIn);
        // the first start checks the video formats, tells when H.264 is missing and restarts
        waitUntil(() -> ProcessPhoenixShadow.sRebirths > 0 || formatDialog(entry.get()) != null);
        // The notice appears only when H.264 is missing; otherwise the restart may already have
        // been counted.
        if (formatDialog(entry.get()) != null) {
            ((AlertDialog) formatDialog(entry.get()).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // In the notice case, the restart is awaited after the positive button has been clicked.
        waitUntil(() -> ProcessPhoenixShadow.sRebirths > 0);
        // The app is launched again from the launcher, and mainOf asserts that this second launch
        // goes straight to the main screen.
        return mainOf(launch());
    }

    /** Signs in on the sign-in screen that the entry screen opens, and returns to the entry screen. */
    private static void signInOn(ActivityController<EntryActivity> entry, Consumer<LoginActivity> signIn) {
        ActivityController<LoginActivity> login = openSignIn(entry);
        signIn.accept(login.get());
        // Waits until the sign-in screen finishes itself. A sign-in that never finishes ends in
        // the 60 s timeout.
        waitUntil(login.get()::isFinishing);
        login.pause().stop().destroy();
        // restart followed by resume brings the entry screen back to the foreground, as returning
        // to it would.
        entry.restart().resume();
    }

    /** Signs in again, once the app has checked its video formats, and returns the main screen that follows. */
    public static ActivityController<MainActivity> signInAgain(ActivityController<EntryActivity> entry, String user) {
        // Always uses PASSWORD; only the user varies between calls.
        signInOn(entry, login -> enter(login, user, PASSWORD));
        return mainOf(entry);
    }

    /**
     * The app's start after a restart, which ProcessPhoenixShadow only counts: the application's
     * parts are made anew from what is stored, as the new process would make them.
     */
    public static void restartApp() {
        // Rebuilding the component and injecting the application again replaces every object the
        // component provides with a new one.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(app)).build();
        ReflectionHelpers.setField(app, "mComponent", component);
        component.inject(app);
    }

    /** Closes a screen that the main screen opened and returns to the main screen. */
    public static void closeAndReturnTo(ActivityController<? extends Activity> main, ActivityController<? extends Activity> opened) {
        opened.pause().stop().destroy();
        main.restart().resume();
    }

    /** Sets the device's active network: null for none. */
    public static void setNetwork(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null makes getActiveNetworkInfo return null, so the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    /** Connects the device to Wi-Fi instead of Robolectric's mobile data. */
    public static void useWifi() {
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Clicks a TV channel of the channel drawer. */
    public static void clickTvChannel(MainActivity main, String channelId) {
        GridView list = (GridView) main.findViewById(R.id.left_drawer_list_tv);
        // The position is found by Channel equality. The channel id must name a channel listed in
        // the drawer, otherwise indexOf gives -1.
        int position = tvChannels(main).indexOf(Data.getInstance().getChannelById(channelId));
        // getView builds the row for the position so the click carries a real view, and the
        // position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling runs whatever the click posted before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Remembers the surface already announced, so each new render view gets surfaceCreated only
     * once.
     */
    private static SurfaceView sSurfaced;

    /**
     * The player of the open video screen, or null. A new render view of it gets the surface that
     * the window would give it (the IJK player waits for it); the main looper does not run.
     */
    public static ModernMediaController player(Activity activity) {
        ModernMediaController player = (ModernMediaController) activity.findViewById(R.id.videoSurface);
        // Searches the player's whole subtree, and only the first SurfaceView found is used.
        List<SurfaceView> surfaces = player == null ? new ArrayList<>() : find(player, SurfaceView.class);
        if (!surfaces.isEmpty() && surfaces.get(0) != sSurfaced) {
            sSurfaced = surfaces.get(0);
            // Calls every callback registered on the fake holder, as the window would once the
            // surface appears.
            for (SurfaceHolder.Callback callback : shadowOf(sSurfaced).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(sSurfaced.getHolder());
            }
        }
        return player;
    }

    /** Waits until the player of the open video screen plays, and returns it. */
    public static ModernMediaController playing(Activity activity) {
        // Calling player on every round also hands a surface to any render view created in the
        // meantime.
        waitUntil(() -> player(activity) != null && player(activity).isPlaying());
        return player(activity);
    }

    /** Drags the player's seek bar to the given position, as a finger does. */
    public static void dragTo(Activity activity, long positionMs) {
        SeekBar bar = (SeekBar) activity.findViewById(R.id.mediacontroller_progress);
        SeekBar.OnSeekBarChangeListener finger = shadowOf(bar).getOnSeekBarChangeListener();
        // The progress is taken on a scale of 1000 steps over the duration; for example, 30000 ms
        // of a 120000 ms stream gives 250. A duration of 0 makes this division throw
        // ArithmeticException.
        int progress = (int) (1000L * positionMs / player(activity).getDuration());
        // Start, change with fromUser true, then stop follows the order a real drag produces, so
        // listeners that act on release see the final progress.
        finger.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        finger.onProgressChanged(bar, progress, true);
        finger.onStopTrackingTouch(bar);
    }

    /** The views of this type in the tree of the view, the view included, in the order of the tree. */
    public static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Depth-first with the parent before its children, so the result follows the tree's order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The text that the main screen's share action hands to the app the user picks. */
    public static String sharedText(MainActivity main) throws ReflectiveOperationException {
        MenuItem share = shadowOf(main).getOptionsMenu().findItem(R.id.action_share);
        Assert.assertTrue(MenuItemCompat.getActionProvider(share) instanceof ShareActionProvider);
        // the provider keeps the intent in the support library's chooser model, which is not public
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        // get is a static factory keyed by the history file name. Passing the provider's default
        // name finds the model that holds its share intent.
        Method get = model.getMethod("get", Context.class, String.class);
        Method getIntent = model.getMethod("getIntent");
        // Access is forced on both methods because the class is not public.
        get.setAccessible(true);
        getIntent.setAccessible(true);
        Intent send = (Intent) getIntent.invoke(get.invoke(null, main, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        Assert.assertEquals(Intent.ACTION_SEND, send.getAction());
        // Returns null if the share intent carries no text extra.
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
