package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad request. The stand-in sends no request, so it carries nothing.
 */
public class AdRequest {

    /** What a load reports when no ad is served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
