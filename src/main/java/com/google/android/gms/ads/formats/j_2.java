/*
 * An abstract unified native ad. DefaultVideoActivity reads its string, image, rating and video
 * controller accessors to fill its ad view, and a_2 is the load callback it registers with
 * AdLoader.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class j_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract NativeAd.Image e();

    public abstract List<NativeAd.Image> f();

    /**
     * Protected; e_2, in the same package, calls it to get the object handed to its delegate.
     */
    protected abstract Object k();

    public abstract String g();

    public abstract Double h();

    public abstract String i();

    @Deprecated
    public abstract VideoController j();

    public abstract Object l();

    public interface a_2 {
        void onUnifiedNativeAdLoaded(j_2 ad);
    }
}
