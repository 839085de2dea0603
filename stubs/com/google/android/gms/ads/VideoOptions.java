package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's video options; the stand-in plays no video, so it has none.
 */
public class VideoOptions {

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
