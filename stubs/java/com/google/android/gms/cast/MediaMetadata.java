/* Stand-in for the Google Cast framework (not served here): a media's title, subtitle and images. */
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    /**
     * The Cast framework's KEY_TITLE and KEY_SUBTITLE hold other, longer strings; these values
     * match only this stub.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUBTITLE = "subtitle";

    private final int mediaType;
    private final Map<String, String> strings = new HashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaMetadata)) {
            return false;
        }
        MediaMetadata that = (MediaMetadata) other;
        return mediaType == that.mediaType && strings.equals(that.strings) && images.equals(that.images);
    }

    @Override
    public int hashCode() {
        return strings.hashCode();
    }

    @Override
    public String toString() {
        return "MediaMetadata{" + mediaType + ", " + strings + ", " + images + "}";
    }
}
