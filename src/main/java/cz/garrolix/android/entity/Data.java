/*
 * Keeps app-wide state in one lazily created instance reached through getInstance: the user,
 * partner, DRM and service descriptors, the program guide, time shifts per program and per record,
 * the device playlist and a clock offset. getChannelById and both getChannel overloads return null
 * until setDevicePlaylist has run. getChannelNumberById, getFirstUnlockedTVChannel and
 * isRadioChannel read the playlist with no null check. setDevicePlaylist releases a one-shot latch
 * so threads blocked in waitForDevicePlaylist continue. init, also reached through clearData,
 * restores defaults and rearms that latch.
 */
package cz.garrolix.android.entity;

import android.util.Log;

import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Drm;
import cz.garrolix.androidapi.model.Partner;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.Services;
import cz.garrolix.androidapi.model.StreamQuality;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.util.Parser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Trida slouzi k ukladani dat do pameti, jako napr. vsechny zpravy, kteri mame stahnout jenom jednou
 * aktualni uzivatel...
 */
public class Data {
	private static Data sInstance;
	public boolean endlessPlaying;
	private ProgramGuide programGuide;
	private Map<Program, TimeShift> timeShifts;
	private Map<Record, TimeShift> recordTimeShifts;
	private User user;
	private Partner partner;
	private Drm drm;
	/**
	 * Offset in milliseconds that getNow and getSystemMidnight add to device time. It is zero
	 * until setTimeDiff is called, and init does not reset it.
	 */
	private long timeDiff;
	/**
	 * Becomes true on the first setTimeDiff call. init does not reset it, so it stays true after
	 * clearData.
	 */
	private boolean timeDiffSet = false;
	private Services services;
    private boolean cast = false;
    private boolean showLockedChannels;
    // device playlist
    private Parser.PlaylistData devicePlaylist;
    /**
     * One-shot gate with a count of 1. setDevicePlaylist counts it down and waitForDevicePlaylist
     * waits on it.
     */
    private CountDownLatch devicePlaylistLatch;
    // channel id to locator, for cast
    private Map<String, String> channelIdToChromecastStream;
    /**
     * Starts at 20 in init, and the getter and setter pass the value through unchanged.
     */
    public int streamQuality;
    private Pvr pvr;
	private List<StreamQuality> streamQualities;
	private MediaPlayback lastPlayback;

    /**
     * Trida ocekava, ze pri prvni implementaci se vola metoda Get instance
     * potazmo singleton.
     */
    private  Data(){
        init();
    }

    /**
     * Vraci instance, pokud neexistuje, tak ji vytvori
     */
    public static Data getInstance(){
        // The first call creates the instance, and the private constructor runs init, so it starts
        // from the same defaults that clearData restores.
        if(sInstance == null){
            sInstance = new Data();
        }
        return sInstance;
    }

    /**
     * Inicializuje data
     */
    public void init() {
		// Only the fields below are reset. drm, services, pvr, timeDiff, timeDiffSet, cast,
		// devicePlaylist, the Chromecast map and lastPlayback keep their values.
		endlessPlaying = true;
        showLockedChannels = true;
		programGuide = new ProgramGuide();
		timeShifts = new HashMap<Program, TimeShift>();
		recordTimeShifts = new HashMap<Record, TimeShift>();
		user = null;
		partner = null;
		streamQualities = null;
		streamQuality = 20;
		// Because a new latch replaces the old one, waitForDevicePlaylist blocks again after
		// clearData until the next setDevicePlaylist, even though the old playlist is still held.
		devicePlaylistLatch = new CountDownLatch(1);
	}

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

	public Drm getDrm() {
		return drm;
	}

	public void setDrm(Drm drm) {
		this.drm = drm;
	}

	public Services getServices() {
		return services;
	}

	public void setServices(Services services) {
		this.services = services;
	}

    public boolean isShowLockedChannels() {
        return showLockedChannels;
    }

    public void setShowLockedChannels(boolean showLockedChannels) {
        this.showLockedChannels = showLockedChannels;
    }

    public Parser.PlaylistData getDevicePlaylist() {
        return devicePlaylist;
    }

    public void setDevicePlaylist(Parser.PlaylistData devicePlaylist) {
		this.devicePlaylist = devicePlaylist;
		// Counting down after the assignment lets waiters read the new playlist. Later calls leave
		// the latch at zero.
		devicePlaylistLatch.countDown();
	}

	public void setChannelIdToChromecastStream(Map<String, String> channelIdToChromecastStream) {
		this.channelIdToChromecastStream = channelIdToChromecastStream;
	}

	public String getChromecastStream(String channel) {
		// Returns null both before the map is set and when the channel id has no entry.
		if (channelIdToChromecastStream == null) {
			return null;
		}
		return channelIdToChromecastStream.get(channel);
	}

    public List<Channel> getDevicePlaylistTvChannels() {
    	if (devicePlaylist == null) {
        	return null;
    	}
    	return devicePlaylist.getTvChannels();
    }

    public List<Channel> getDevicePlaylistRadioChannels() {
    	if (devicePlaylist == null) {
    		return null;
    	}
    	return devicePlaylist.getRadioChannels();
    }

    public Channel getChannelById(String id) {
    	Timber.d("updatePvr getChannelByID " + id + " devicePlaylist " + devicePlaylist);
    	if (devicePlaylist == null) {
    		return null;
    	}
        return devicePlaylist.getChannelIdToChannel().get(id);
    }

    public Channel getChannel(Program program) {
    	if (devicePlaylist == null) {
    		return null;
    	}
    	return devicePlaylist.getChannelIdToChannel().get(program.channelId);
	}

    public Channel getChannel(Record record) {
		if (devicePlaylist == null) {
			return null;
		}
		return devicePlaylist.getChannelIdToChannel().get(record.channelId);
	}

    public ProgramGuide getProgramGuide() {
		return programGuide;
	}

	public Pvr getPvr() {
		return pvr;
	}

	public void setPvr(Pvr pvr) {
		this.pvr = pvr;
	}

	public TimeShift getTimeShift(Program program) {
		// Keys are matched through Program equals and hashCode, as HashMap requires.
		return timeShifts.get(program);
	}

	public void setTimeShift(Program program, TimeShift timeShift) {
		timeShifts.put(program, timeShift);
	}

	public TimeShift getTimeShift(Record record) {
		return recordTimeShifts.get(record);
	}

	public void setTimeShift(Record record, TimeShift timeShift) {
		recordTimeShifts.put(record, timeShift);
	}

	public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
		timeDiffSet = true;
    }

	public boolean isTimeDiffSet() {
		return timeDiffSet;
	}

    public int getStreamQuality() {
        return streamQuality;
    }

    public void setStreamQuality(int streamQuality) {
        this.streamQuality = streamQuality;
    }

    public boolean isCast() {
        return cast;
    }

    public void setCast(boolean cast) {
        this.cast = cast;
    }

    /**
     * Returns synchronized local time
     */
    public DateTime getNow() {
        // For example, with timeDiff 90000 a device reading of 12:00:00 gives 12:01:30.
        return DateTime.now().plus(timeDiff);
    }

    public DateTime getSystemMidnight() {
		Timber.d("getSystemMidnight " + DateTime.now().plusDays(1).withTimeAtStartOfDay().plus(timeDiff));
        // Takes the start of the next local day from device time, then shifts it by timeDiff. With
        // timeDiff 60000 the result is 00:01:00 tomorrow.
        return DateTime.now().plusDays(1).withTimeAtStartOfDay().plus(timeDiff);
    }

    /**
     * Vycisti veskera data
     */
    public void clearData(){
        init();
    }
	
	public void clearTimeShifts() {
		timeShifts.clear();
		recordTimeShifts.clear();
	}

	public int getChannelNumberById(String channelId) {
		// Needs a playlist to have been set. An unknown id logs a warning and gives -1.
		Integer channelNumber = devicePlaylist.getChannelIdToNumber().get(channelId);
		if(channelNumber != null){
			return channelNumber;
		}else {
			Timber.w("Cislo kanalu nenalezeno pro id " + channelId);
			return -1;
		}
	}

	public List<StreamQuality> getStreamQualities() {
		return streamQualities;
	}

	public void setStreamQualities(List<StreamQuality> streamQualities) {
		this.streamQualities = streamQualities;
	}

	public Channel getFirstUnlockedTVChannel() {
		// Needs devicePlaylist to have been set.
		if (devicePlaylist.getTvChannels() != null) {
			List<Channel> unlockedChannels = new ArrayList<>(devicePlaylist.getTvChannels());
			Collection<Channel> lockedChannels = (devicePlaylist.getPinLockedChannels());
			// The copy keeps the playlist's own list unchanged. removeAll matches locked channels
			// through Channel equals.
			unlockedChannels.removeAll(lockedChannels);
			if (!unlockedChannels.isEmpty()) {
				for (Channel unlockedChannel : unlockedChannels) {
					// Channels without a stream are skipped, so the result is the first unlocked
					// TV channel in playlist order that has a stream, or null if there is none.
					if (unlockedChannel.stream != null) {
						return unlockedChannel;
					}
				}
			}
		}
		return null;
	}

	public boolean isRadioChannel(Channel channel) {
		// A null radio list gives false. Otherwise membership is decided by Channel equals.
		return devicePlaylist.getRadioChannels() != null && devicePlaylist.getRadioChannels().contains(channel);
	}

	public MediaPlayback getLastPlayback() {
		return lastPlayback;
	}

	public void setLastPlayback(MediaPlayback lastPlayback) {
		this.lastPlayback = lastPlayback;
	}

	public void waitForDevicePlaylist(){
		try {
			// Waits with no timeout. An interrupt is logged and the method returns without a
			// playlist, leaving the thread's interrupt flag cleared.
			devicePlaylistLatch.await();
		} catch (InterruptedException e) {
			Timber.e(Log.getStackTraceString(e));
		}
	}
}
