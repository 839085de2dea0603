package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Mobile Ads SDK's native ad base and its image.
 */
public abstract class NativeAd {

    /** The SDK's wrapped ad object. */
    protected abstract Object a();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
