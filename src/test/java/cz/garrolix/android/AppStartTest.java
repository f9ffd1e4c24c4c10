package cz.garrolix.android;

import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.androidapi.model.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The app's start: from the launcher, sign in against the stand-in server and reach the main
 * screen with the server's channels. Run alone it is the start command (see the README): the
 * account comes from -Duser and -Dpassword, and the channels are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void signInFromTheLauncherShowsTheChannels() {
        MainActivity main = AppDriver.signIn(System.getProperty("user", AppDriver.USER),
                System.getProperty("password", AppDriver.PASSWORD)).get();
        List<Channel> channels = AppDriver.tvChannels(main);
        for (Channel channel : channels) {
            System.out.println(channel.title);
        }
        assertEquals("Stanice Jedna", channels.get(0).title);
    }
}
