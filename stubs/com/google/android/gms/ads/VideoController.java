package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's video controller. Ads from the stand-in carry no video.
 */
public class VideoController {

    /** No video plays, so no callback ever comes. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
