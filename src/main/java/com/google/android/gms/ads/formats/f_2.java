/*
 * Declares the asset accessors of an older native ad type, plus a_2, a one-method callback that
 * receives such an ad.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/**
 * Marked deprecated; DefaultVideoActivity works with j_2 instead.
 */
@Deprecated
public abstract class f_2 extends NativeAd {

    public abstract CharSequence b();

    public abstract CharSequence c();

    public abstract CharSequence d();

    public abstract Image e();

    public abstract List<Image> f();

    public abstract CharSequence g();

    public abstract Double h();

    public abstract CharSequence i();

    public abstract VideoController j();

    public interface a_2 {
        void a(f_2 ad);
    }
}
