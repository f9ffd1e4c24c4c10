package cz.garrolix.androidapi;

import cz.garrolix.android.constants.Constants;
import cz.garrolix.androidapi.callrunner.ApiCallResult;
import cz.garrolix.androidapi.callrunner.ResultStatusCallResult;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.response.CreatePairingResponse;
import cz.garrolix.androidapi.util.Parser;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The API layer as the app sets it up: the ApiCalls that ApiModule configures when the app's
 * component starts, pointed at the stand-in server by the API URL setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    private static final String SERIAL = "test-device";

    private final ApiCalls mApi = ApiCalls.getInstance();

    @Test
    public void pairLogInThenThePlaylistAndADaysGuide() {
        CreatePairingResponse pairing = mApi.createPairing("jnovak", "heslo123", Constants.DEVICE_TYPE, SERIAL, false)
                .toBlocking().first().getResult();
        assertTrue(mApi.deviceLogin(pairing.getDeviceId(), pairing.getPassword(), "1").toBlocking().first().isSuccess());

        Parser.PlaylistData playlist = mApi.getPlaylist(SERIAL, 20, true).toBlocking().first();
        Channel tv1 = playlist.getChannelIdToChannel().get("tv1");
        assertEquals("Stanice Jedna", tv1.title);

        DateTime day = DateTime.now().minusDays(1);
        Map<Channel, List<Program>> guide = mApi.getDayEpgObject(day).toBlocking().first();
        Program morning = null;
        for (Program program : guide.get(tv1)) {
            if (program.startTime.equals(day.withTime(6, 0, 0, 0))) {
                morning = program;
            }
        }
        assertEquals("Dobré ráno", morning.title);
    }

    @Test
    public void aWrongPasswordIsTheBadLoginError() {
        ApiCallResult<CreatePairingResponse> pairing = mApi.createPairing("jnovak", "wrong", Constants.DEVICE_TYPE, SERIAL, false)
                .toBlocking().first();
        assertFalse(pairing.isSuccess());
        assertEquals(ResultStatusCallResult.ErrorType.BAD_LOGIN, pairing.getCallResult().getErrorType());
    }
}
