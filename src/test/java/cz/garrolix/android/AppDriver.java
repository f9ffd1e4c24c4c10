package cz.garrolix.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;

import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.androidapi.model.Channel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: from its manifest's launcher through the sign-in screen to the
 * main screen, idling the main looper while the app's background calls to the stand-in server
 * post their results to it.
 */
public class AppDriver {
    public static final String USER = "jnovak";
    public static final String PASSWORD = "heslo123";

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static ActivityController<EntryActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(EntryActivity.class, intent).setup();
    }

    /** Follows the account service to the sign-in screen that the app's authenticator asks for. */
    public static ActivityController<LoginActivity> openSignIn(ActivityController<EntryActivity> entry) {
        waitUntil(() -> shadowOf(entry.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(entry.get()).getNextStartedActivity();
        entry.pause().stop();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    public static void enter(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /** Signs in from the launcher and returns the main screen once its channels are shown. */
    public static ActivityController<MainActivity> signIn(String user, String password) {
        ProcessPhoenixShadow.sRebirths = 0;
        ActivityController<EntryActivity> entry = launch();
        ActivityController<LoginActivity> login = openSignIn(entry);
        enter(login.get(), user, password);
        waitUntil(login.get()::isFinishing);
        login.pause().stop().destroy();
        entry.restart().resume();
        // the first start checks the video formats, tells when H.264 is missing and restarts
        waitUntil(() -> ProcessPhoenixShadow.sRebirths > 0 || formatDialog(entry.get()) != null);
        if (formatDialog(entry.get()) != null) {
            ((AlertDialog) formatDialog(entry.get()).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitUntil(() -> ProcessPhoenixShadow.sRebirths > 0);
        return openMain(launch());
    }

    public static ActivityController<MainActivity> openMain(ActivityController<EntryActivity> entry) {
        waitUntil(() -> shadowOf(entry.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(entry.get()).getNextStartedActivity();
        entry.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitUntil(() -> !tvChannels(main.get()).isEmpty());
        return main;
    }

    private static DialogFragment formatDialog(EntryActivity entry) {
        return (DialogFragment) entry.getSupportFragmentManager().findFragmentByTag("h264_format_support_info");
    }

    /** The TV channels that the channel drawer lists. */
    public static List<Channel> tvChannels(MainActivity main) {
        GridView list = (GridView) main.findViewById(R.id.left_drawer_list_tv);
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            channels.add((Channel) list.getAdapter().getItem(i));
        }
        return channels;
    }

    /**
     * Like waitUntil, but moves the clock on by 100 ms each turn, for work that waits for time to
     * pass: Picasso's dispatcher hands its finished images on in batches 200 ms apart.
     */
    public static void waitUntilLater(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
