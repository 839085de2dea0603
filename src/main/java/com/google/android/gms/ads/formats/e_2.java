/*
 * Links a native ad to a container view. The view is held through a weak reference, and the holder
 * is recorded in a static WeakHashMap keyed by that view. Both public a overloads unwrap the ad
 * into an IObjectWrapper and pass it to the private a, which hands it to the delegate.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.zn;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class e_2 {
    /**
     * Weak keys let an entry drop once its view is otherwise unreachable.
     */
    public static WeakHashMap<View, e_2> c = new WeakHashMap<>();
    private h2_2 a;
    private WeakReference<View> b;

    public e_2(View view, h2_2 delegate) {
        this.b = new WeakReference<>(view);
        this.a = delegate;
    }

    private final void a(IObjectWrapper nativeAd) {
        View view = this.b != null ? this.b.get() : null;
        // If the view has been collected, nothing is registered or forwarded.
        if (view == null) {
            zn.d("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        // The first holder recorded for a view stays; a later holder for the same view does not
        // replace it.
        if (!c.containsKey(view)) {
            c.put(view, this);
        }
        if (this.a != null) {
            try {
                this.a.e(nativeAd);
            } catch (RemoteException e) {
                zn.b("Unable to call setNativeAd on delegate", e);
            }
        }
    }

    public final void a(NativeAd ad) {
        a((IObjectWrapper) ad.a());
    }

    public final void a(j_2 ad) {
        this.a((IObjectWrapper) ad.k());
    }
}
