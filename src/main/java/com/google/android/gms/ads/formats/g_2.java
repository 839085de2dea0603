/*
 * Declares another older native ad type, with four text accessors, an image, an image list and a
 * video controller, plus a_2, a one-method callback that receives it.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

@Deprecated
public abstract class g_2 extends NativeAd {

    public abstract CharSequence b();

    public abstract CharSequence c();

    public abstract CharSequence d();

    public abstract CharSequence e();

    public abstract Image g();

    public abstract List<Image> f();

    public abstract VideoController h();

    public interface a_2 {
        void a(g_2 ad);
    }
}
