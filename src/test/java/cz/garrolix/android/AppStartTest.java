/*
 * Robolectric tests that drive the app through AppDriver from the launcher to the sign-in screen
 * and on to the main screen, checking each screen's answer against the test server. Each test
 * starts with its own launch or sign-in, and closeApp tears every activity down after it, so no
 * screen carries over into the next test. The device-limit and version tests also bypass the
 * screens and call the ApiCalls singleton directly, blocking on its results.
 */
package cz.garrolix.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: from the launcher, sign in against the stand-in server and reach the main
 * screen with the server's channels. Its first test, run alone, is the start command (see the
 * README): the account comes from -Duser and -Dpassword, and the channels are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs after every test, so that no activity started by one test is still open when the next
     * one launches.
     */
    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    @Test
    public void signInFromTheLauncherShowsTheChannels() {
        // getProperty falls back to AppDriver's account when a property is unset, so the test also
        // runs without any -D options; get() takes the MainActivity out of the controller that
        // signIn returns.
        MainActivity main = AppDriver.signIn(System.getProperty("user", AppDriver.USER),
                System.getProperty("password", AppDriver.PASSWORD)).get();
        List<Channel> channels = AppDriver.tvChannels(main);
        for (Channel channel : channels) {
            System.out.println(channel.title);
        }
        // Index 0 follows the order tvChannels returns, and an empty list fails here with
        // IndexOutOfBoundsException rather than an assertion error.
        assertEquals("Stanice Jedna", channels.get(0).title);
    }

    @Test
    public void aWrongPasswordStaysOnTheSignInScreenWithTheServersError() {
        LoginActivity login = AppDriver.openSignIn(AppDriver.launch()).get();
        AppDriver.enter(login, AppDriver.USER, "wrong");
        String error = login.getString(R.string.login_error_bad_login);
        // The login answer arrives asynchronously as a toast, so the test polls until the latest
        // toast text equals the app's bad-login string.
        AppDriver.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // Not finishing shows that the sign-in screen did not hand over to the main screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void withoutNetworkTheStartAsksForItAndOpensTheSignInOnRetry() {
        // With no active network the launch shows the connect-to-internet view instead of moving
        // on.
        AppDriver.setNetwork(null);
        ActivityController<EntryActivity> entry = AppDriver.launch();
        assertEquals(View.VISIBLE, entry.get().findViewById(R.id.connect_to_internet_view).getVisibility());

        // Wi-Fi is switched on before the retry click, so the retry finds a connection and
        // openSignIn can reach the sign-in screen.
        AppDriver.useWifi();
        entry.get().findViewById(R.id.retry_connection).performClick();
        AppDriver.openSignIn(entry);
        assertEquals(View.GONE, entry.get().findViewById(R.id.connect_to_internet_view).getVisibility());
    }

    @Test
    public void devicesPairedByPinFillTheDeviceLimitThatTheSignInOffersToFree() {
        LoginActivity login = AppDriver.openSignIn(AppDriver.launch()).get();
        // the API layer that the sign-in screen is injected with
        ApiCalls api = ApiCalls.getInstance();
        // toBlocking().first() wraps the server's error in a RuntimeException, so its message is
        // read from the cause.
        Throwable badPin = assertThrows(RuntimeException.class,
                () -> api.finishPairing("000000", "Obývák TV", "serial-0").toBlocking().first());
        assertEquals("bad pin", badPin.getCause().getMessage());
        // Three pairings with distinct serials fill the device limit, so the sign-in that follows
        // is answered with the device-limit dialog.
        for (int i = 1; i <= 3; i++) {
            api.finishPairing("735194", "Obývák TV", "serial-" + i).toBlocking().first();
        }

        AppDriver.enter(login, AppDriver.USER, AppDriver.PASSWORD);
        // The dialog appears only after the asynchronous login answer, so the test polls for it
        // before reading its message.
        AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.login_error_device_limit), shadowOf(limit).getMessage());
        // OK unpairs the oldest device and signs in
        limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sign-in screen finishing shows that freeing a device let the login through.
        AppDriver.waitUntil(login::isFinishing);
    }

    @Test
    public void theSignedInAppReportsItsVersion() throws Exception {
        AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        // Called only after signIn has returned, so the version is reported by a signed-in client;
        // the answer is raw JSON, and the test expects a status of 1.
        String answer = ApiCalls.getInstance().reportVersion(BuildConfig.VERSION_NAME).toBlocking().first();
        assertEquals(1, new JSONObject(answer).getInt("status"));
    }
}
