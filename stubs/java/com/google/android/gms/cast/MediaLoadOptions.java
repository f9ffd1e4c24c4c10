/* Stand-in for the Google Cast framework (not served here): whether loaded media starts at once. */
package com.google.android.gms.cast;

public final class MediaLoadOptions {
    private final boolean autoplay;

    MediaLoadOptions(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public static class Builder {
        private boolean autoplay = true;

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(autoplay);
        }
    }
}
