/*
 * Holds a channel playlist as several parallel views: a map from channel id to channel, separate
 * radio and TV lists, a set of PIN-locked channels and a map from channel id to its number. Every
 * getter hands out the stored collection itself, so a caller that adds to it changes the playlist,
 * and every setter replaces the whole collection.
 */
package cz.garrolix.androidapi.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Playlist {

	/**
	 * Each field starts as an empty collection, so the getters return non-null values until a
	 * setter is given null.
	 */
	private Map<String, Channel> channelIdToChannel = new HashMap<>();
	private List<Channel> radioChannels = new ArrayList<>();
	private List<Channel> tvChannels = new ArrayList<>();
	/**
	 * Membership in this HashSet depends on Channel's equals and hashCode.
	 */
	private Set<Channel> pinLockedChannels = new HashSet<>();
	private Map<String, Integer> channelIdToNumber = new HashMap<>();

	public Map<String, Channel> getChannelIdToChannel() {
		return channelIdToChannel;
	}

	public void setChannelIdToChannel(Map<String, Channel> channelIdToChannel) {
		this.channelIdToChannel = channelIdToChannel;
	}

	public List<Channel> getRadioChannels() {
		return radioChannels;
	}

	public void setRadioChannels(List<Channel> radioChannels) {
		this.radioChannels = radioChannels;
	}

	public List<Channel> getTvChannels() {
		return tvChannels;
	}

	public void setTvChannels(List<Channel> tvChannels) {
		this.tvChannels = tvChannels;
	}

	public Set<Channel> getPinLockedChannels() {
		return pinLockedChannels;
	}

	public void setPinLockedChannels(Set<Channel> pinLockedChannels) {
		this.pinLockedChannels = pinLockedChannels;
	}

	public Map<String, Integer> getChannelIdToNumber() {
		return channelIdToNumber;
	}

	public void setChannelIdToNumber(Map<String, Integer> channelIdToNumber) {
		this.channelIdToNumber = channelIdToNumber;
	}

	@Override
	public String toString() {
		return "Playlist{" +
				"channelIdToChannel=" + channelIdToChannel +
				", radioChannels=" + radioChannels +
				", tvChannels=" + tvChannels +
				", pinLockedChannels=" + pinLockedChannels +
				", channelIdToNumber=" + channelIdToNumber +
				'}';
	}
}
