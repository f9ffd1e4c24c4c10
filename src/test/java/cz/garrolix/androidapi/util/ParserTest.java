package cz.garrolix.androidapi.util;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.StreamType;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.model.response.UserInfoResponse;
import cz.garrolix.androidapi.model.vod.VodCreator;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;

import net.danlew.android.joda.JodaTimeAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Parser on server bodies as the API sends them (status first, flat channel and program objects).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParserTest {

    /** Time-zone data, as the application loads it at start. */
    @Before
    public void setUp() {
        JodaTimeAndroid.init(RuntimeEnvironment.getApplication());
    }

    /** Server JSON written with single quotes, for readability. */
    private static String json(String s) {
        return s.replace('\'', '"');
    }

    private static final String PLAYLIST = json("{'status':1,'channels':["
            + "{'id':'ct1','name':'CT 1','type':'tv','url':'http://s/ct1.m3u8','streamType':'hls','logoUrl':'l1','whiteLogoUrl':'w1',"
            + "'locked':'none','lockedMessage':'','timeshiftBeforeEvent':600,'timeshiftAfterEvent':1200,'drm':0,'audio':'cze,eng','availability':'cable','group':'news'},"
            + "{'id':'r1','name':'Radio 1','type':'radio','url':'http://s/r1','streamType':'mp3','logoUrl':'l2','locked':'none','availability':'cable'},"
            + "{'id':'x1','name':'X','type':'tv','url':'http://s/x1','streamType':'hls','logoUrl':'l3','locked':'pin','drm':1,'availability':'cable','group':'erotic'},"
            + "{'id':'n1','name':'N','type':'tv','url':'http://s/n1','streamType':'hls','logoUrl':'l4','locked':'noAccess','lockedMessage':'no','availability':'cable'}]}");

    @Test
    public void playlistSortsChannelsByTypeAndLock() {
        Parser.PlaylistData data = Parser.parsePlaylistLegacy(PLAYLIST, false);

        List<Channel> tv = data.getTvChannels();
        assertEquals(Arrays.asList("ct1", "x1"), Arrays.asList(tv.get(0).id, tv.get(1).id));
        assertEquals(Integer.valueOf(1), data.getChannelIdToNumber().get("x1"));
        assertEquals("r1", data.getRadioChannels().get(0).id);
        assertEquals(StreamType.PROGRESSIVE, data.getRadioChannels().get(0).streamType);
        Channel ct1 = tv.get(0);
        assertEquals(StreamType.HLS, ct1.streamType);
        assertEquals(Arrays.asList(new Locale("cs"), new Locale("eng")), ct1.languages);
        assertEquals(600, ct1.timeshiftBeforeEvent);
        assertEquals("w1", ct1.whiteLogoUrl);
        Channel x1 = tv.get(1);
        assertTrue(x1.isEncrypted() && x1.isLockable());
        assertEquals(1, data.getPinLockedChannels().size());
        assertTrue(data.getPinLockedChannels().contains(x1));
        // a channel without access is known but listed only when locked channels are shown
        assertEquals(Channel.Locked.NO_ACCESS, data.getChannelIdToChannel().get("n1").locked);
        assertEquals(3, Parser.parsePlaylistLegacy(PLAYLIST, true).getTvChannels().size());
    }

    @Test
    public void unreadablePlaylistGivesNoChannels() {
        Parser.PlaylistData data = Parser.parsePlaylistLegacy(json("{'status':1,'channels':[{'id':ct1}]}"), false);
        assertTrue(data.getTvChannels().isEmpty() && data.getChannelIdToChannel().isEmpty());
    }

    private static final String EPG_DAY = json("{'status':1,'channels':{"
            + "'ct1':[{'eventId':'ct1:1','title':'News','duration':30,'startTime':'2024-05-01 00:00','endTime':'2024-05-01 00:30',"
            + "'availability':'timeshift','description':'Daily news'},"
            + "{'eventId':'ct1:2','title':'Film','duration':90,'startTime':'2024-05-01 00:30','endTime':'2024-05-01 02:00',"
            + "'availability':'pvrAllowed','description':'A film','rule':'r1'}],"
            + "'ct2':[{'eventId':'ct2:1','title':'Talk','duration':60,'startTime':'2024-05-01 00:00','endTime':'2024-05-01 01:00',"
            + "'availability':'pvr','description':''}]}}");

    private static Channel channel(String id) {
        Channel channel = new Channel();
        channel.setId(id);
        return channel;
    }

    @Test
    public void dayGuideGivesEachChannelItsPrograms() {
        Map<Channel, List<Program>> guide = Parser.parseEpgLegacy(EPG_DAY);

        assertEquals(2, guide.size());
        List<Program> ct1 = guide.get(channel("ct1"));
        assertEquals(2, ct1.size());
        Program film = ct1.get(1);
        assertEquals("ct1", film.channelId);
        assertEquals("Film", film.title);
        assertEquals(90, film.duration);
        assertEquals("r1", film.rule);
        assertEquals("02:00", film.endTime.toString("HH:mm"));
        assertEquals(Program.Availability.TS, ct1.get(0).availability);
        assertEquals(Program.Availability.PVR_ALLOWED, film.availability);
        Program talk = guide.get(channel("ct2")).get(0);
        assertEquals("ct2", talk.channelId);
        assertEquals(Program.Availability.PVR, talk.availability);

        // the programme guide keeps programs ordered by start and probes them with a start time only
        TreeSet<Program> programs = new TreeSet<>(ct1);
        Program probe = new Program();
        probe.startTime = film.startTime.plusMinutes(45);
        assertEquals(film, programs.floor(probe));
        probe.startTime = film.startTime;
        assertEquals("ct1:1", programs.lower(probe).eventId);
    }

    @Test
    public void dayGuideWithoutChannelsIsEmpty() {
        assertTrue(Parser.parseEpgLegacy(json("{'status':1,'channels':{}}")).isEmpty());
    }

    private static final String PVR = json("{'status':1,"
            + "'summary':{'availableDuration':36000,'recordedDuration':5400,'freeDuration':30600},"
            + "'records':["
            + "{'id':'101','ruleId':'7','enabled':'1','startTime':'2024-05-01 20:00','created':'2024-04-30 10:00','expires':'2024-06-01',"
            + "'canProlong':'true','title':'Film','duration':5400,'eventDuration':90,'channel':'ct1','channelName':'CT 1','drm':'1',"
            + "'event':{'eventId':'ct1:2','channel':'ct1','title':'Film','duration':90,'startTime':'2024-05-01 20:00','endTime':'2024-05-01 21:30'}},"
            + "{'id':102,'startTime':'2024-05-02 18:00','created':'2024-05-01 10:00','expires':'2024-06-02',"
            + "'canProlong':'0','title':'Talk','duration':1800,'eventDuration':30,'channel':'ct2','event':null}],"
            + "'rules':["
            + "{'id':'7','name':'Film series','type':'series','beginning':'2024-05-01 20:00','created':'2024-04-30 10:00','disabled':'0'},"
            + "{'id':'8','name':'Old series','type':'series','beginning':'2024-04-01 20:00','created':'2024-03-30 10:00','disabled':'1'}]}");

    @Test
    public void recordingsListHandsEachRecordOnWithItsRule() {
        List<Record> handled = new ArrayList<>();
        Pvr pvr = Parser.parsePvr(PVR, (record, p) -> handled.add(record));

        assertEquals(30600, pvr.freeDuration);
        assertEquals(2, handled.size());
        Record film = handled.get(0);
        assertEquals("101", film.recordId);
        assertTrue(film.enabled && film.canProlong && film.hasDrm);
        assertEquals("21:30", film.endTime.toString("HH:mm"));
        assertEquals("CT 1", film.channelName);
        assertEquals(Program.Availability.PVR, film.getEventProgram().availability);
        Record talk = handled.get(1);
        assertEquals("102", talk.recordId);
        assertFalse(talk.enabled || talk.canProlong || talk.hasDrm);
        assertNull(talk.eventProgram);
        assertEquals("Unknown", talk.channelName);
        assertEquals(2, pvr.rules.size());
        assertTrue(pvr.getRuleById("8").disabled);

        // a program from the guide finds the recording of the same event, and its rule
        Program fromGuide = Parser.parseEpgLegacy(EPG_DAY).get(channel("ct1")).get(1);
        assertTrue(pvr.isRecorded(fromGuide));
        assertEquals("101", pvr.getRecordId(fromGuide));
        assertTrue(pvr.isRuleEnabled(fromGuide));
    }

    @Test
    public void recordingsListWithErrorStatusIsNull() {
        assertNull(Parser.parsePvr(json("{'status':0,'error':'not logged'}"), (record, pvr) -> fail()));
    }

    private static final String VOD_ENTRY = json("{'status':1,"
            + "'entry':{'id':55,'name':'Serial','type':'series','year':2019,'accessible':true,'favorite':false,'score':4.5,'poster':'p55',"
            + "'genres':[{'id':'1','name':'Drama'},{'id':'2','name':'Comedy'}],"
            + "'creators':{'director':[{'id':3,'name':'A'}],'actor':[{'id':4,'name':'B'},{'id':5,'name':'C'}]},"
            + "'order':[{'orderGroup':1,'orderName':'Buy','catalog':2,'catalogName':'Films','buyPrice':{'price':'99.00','vatPercent':21,'currency':'CZK'}}]},"
            + "'events':[{'id':1,'season':'S1','episode':'E1','duration':1500},{'id':2,'season':'S1','episode':'E2'},"
            + "{'id':3,'season':'S2','episode':'E1','type':'audio'}],"
            + "'related':[{'id':56,'name':'Other','type':'movie'}]}");

    @Test
    public void vodEntryCarriesDetailsEpisodesAndRelated() {
        VodEntryFull full = Parser.parseVodEntry(VOD_ENTRY);

        VodEntry entry = full.getVodEntry();
        assertEquals(VodEntry.Type.SERIES, entry.getType());
        assertEquals(Integer.valueOf(2019), entry.getYear());
        assertTrue(entry.getAccessible());
        assertEquals("Drama / Comedy", entry.getGenresStr());
        assertEquals("B, C", VodCreator.getListString(entry.getCreators().getActor()));
        assertNotNull(entry.getOrders().get(0).getBuyPrice());
        List<VodEvent> events = full.getEvents();
        assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(events.get(0).getSeasonNumber(), events.get(1).getSeasonNumber(), events.get(2).getSeasonNumber()));
        assertEquals(Integer.valueOf(3), events.get(2).getEpisodeNumber());
        assertEquals(VodEvent.Type.AUDIO, events.get(2).getType());
        assertEquals(VodEntry.Type.MOVIE, full.getRelatedEntries().get(0).getType());

        VodEntry copy = parcelled(entry, VodEntry.CREATOR);
        assertEquals("Drama / Comedy", copy.getGenresStr());
        assertNotNull(copy.getOrders().get(0).getBuyPrice());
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

    private static <T> T parcelled(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void userInfoAndTimeshiftSurviveParcelling() {
        UserInfoResponse info = parcelled(Parser.parseUserInfo(json("{'status':1,'email':'a@b.c','fullName':'A B','id':'9','login':'ab',"
                + "'device':{'id':'d1','label':'Phone'},'partner':{'logo':'http://s/logo.png'},"
                + "'services':{'vod':{'enabled':1},'radio':{'enabled':0},'webViewProvider':{'url':'http://s/home'},'vastProvider':{}}}")),
                UserInfoResponse.CREATOR);
        assertEquals("http://s/logo.png", info.getPartner().getLogoUrl());
        assertTrue(info.getServices().isVodEnabled());
        assertFalse(info.getServices().isRadioEnabled() || info.getServices().isTvDefined());
        assertEquals("http://s/home", info.getServices().getWebViewProvider().getUrl());
        assertNotNull(info.getServices().getVastProvider());

        TimeShift timeShift = parcelled(Parser.parseTimeShift(json("{'status':1,'duration':3600,'startTime':'2024-05-01 20:00:00','url':'http://s/ts',"
                + "'event':{'eventId':'ct1:2','channel':'ct1','title':'Film','duration':90,'startTime':'2024-05-01 20:00','endTime':'2024-05-01 21:30','availability':'timeshift'}}")),
                TimeShift.CREATOR);
        Program event = timeShift.getEventEpg();
        assertEquals("ct1:2", event.eventId);
        assertEquals(Program.Availability.TS, event.availability);
        assertEquals("21:30", event.endTime.toString("HH:mm"));
    }
}
