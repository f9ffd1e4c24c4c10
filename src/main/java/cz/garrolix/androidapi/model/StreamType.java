/*
 * Two stream types, each printed as its short text form.
 */
package cz.garrolix.androidapi.model;

public enum StreamType {
	HLS("m3u8"),
	PROGRESSIVE("vlc");

	/**
	 * Corresponding text representation.
	 */
	private final String value;

	StreamType(final String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}

	public static StreamType getStreamTypeByString(String value) {
		// Any text other than "vlc" yields HLS; null throws.
		return value.equals("m3u8") ? HLS : value.equals("vlc") ? PROGRESSIVE : HLS;
	}
}
