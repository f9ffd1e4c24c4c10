/*
 * Calls Parser's static methods directly on hand-written JSON under Robolectric with a plain
 * Application, so BaseApplication and its server never start. Each test checks what a parser gives
 * for an unreadable, empty or error answer: empty collections, null, or a RuntimeException with a
 * fixed message.
 */
package cz.garrolix.androidapi.util;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Parser on server bodies that the stand-in server never sends: unreadable, empty or error answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParserTest {

    /** Server JSON written with single quotes, for readability. */
    private static String json(String s) {
        // Only for text without quotes of its own: every apostrophe becomes a double quote, so
        // {'a':1} turns into {"a":1}.
        return s.replace('\'', '"');
    }

    @Test
    public void unreadablePlaylistGivesNoChannels() {
        // The unquoted ct1 is not valid JSON, and the legacy parser gives empty collections
        // instead of throwing.
        Parser.PlaylistData data = Parser.parsePlaylistLegacy(json("{'status':1,'channels':[{'id':ct1}]}"), false);
        assertTrue(data.getTvChannels().isEmpty() && data.getChannelIdToChannel().isEmpty());
    }

    @Test
    public void dayGuideWithoutChannelsIsEmpty() {
        assertTrue(Parser.parseEpgLegacy(json("{'status':1,'channels':{}}")).isEmpty());
    }

    /**
     * The timeout fails the test if an empty list leaves a parser looping instead of returning.
     */
    @Test(timeout = 10000)
    public void emptyChannelAndProgrammeListsEndTheParse() {
        String noChannels = json("{'status':1,'channels':[]}");
        assertTrue(Parser.parsePlaylistLegacy(noChannels, false).getTvChannels().isEmpty());
        assertTrue(Parser.parsePlaylist(noChannels, false).getTvChannels().isEmpty());
        String firstEmpty = json("{'status':1,'channels':{'ct1':[],'ct2':[{'eventId':'e1'}]}}");
        // The newer EPG parser gives nothing once the first channel's list is empty, while the
        // legacy parser below still reads ct2's one programme.
        assertTrue(Parser.parseEpg(firstEmpty).isEmpty());
        Map<String, Integer> sizes = new HashMap<>();
        Parser.parseEpgLegacy(firstEmpty).forEach((channel, programs) -> sizes.put(channel.getId(), programs.size()));
        assertEquals(0, (int) sizes.get("ct1"));
        assertEquals(1, (int) sizes.get("ct2"));
    }

    @Test
    public void recordingsListWithErrorStatusIsNull() {
        // The callback fails the test if any record is reported for an error answer.
        assertNull(Parser.parsePvr(json("{'status':0,'error':'not logged'}"), (record, pvr) -> fail()));
    }

    @Test
    public void vodEntryWithoutIdIsRejected() {
        try {
            Parser.parseVodEntry(json("{'status':1,'entry':{'name':'Serial'}}"));
            fail();
        } catch (RuntimeException e) {
            assertEquals("Wrong API data format: vod entry", e.getMessage());
        }
    }
}
