/* Stand-in for the Google Cast framework (not served here): the media sent to a receiver. */
package com.google.android.gms.cast;

import org.json.JSONObject;

import java.util.Objects;

public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    int streamType;
    String contentType;
    MediaMetadata metadata;
    JSONObject customData;

    MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    /** Equal media have the same id, stream type, content type, metadata and custom data. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaInfo)) {
            return false;
        }
        MediaInfo that = (MediaInfo) other;
        return Objects.equals(contentId, that.contentId)
                && streamType == that.streamType
                && Objects.equals(contentType, that.contentType)
                && Objects.equals(metadata, that.metadata)
                && Objects.equals(String.valueOf(customData), String.valueOf(that.customData));
    }

    @Override
    public int hashCode() {
        return Objects.hash(contentId, streamType, contentType);
    }

    @Override
    public String toString() {
        return "MediaInfo{" + contentId + ", " + contentType + ", streamType " + streamType + ", " + customData + "}";
    }

    public static class Builder {
        private final MediaInfo mediaInfo;

        /**
         * An empty or null content id is accepted here, unlike the Cast framework's builder, which
         * throws IllegalArgumentException for it.
         */
        public Builder(String contentId) {
            mediaInfo = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            mediaInfo.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            mediaInfo.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            mediaInfo.metadata = metadata;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            mediaInfo.customData = customData;
            return this;
        }

        public MediaInfo build() {
            return mediaInfo;
        }
    }
}
