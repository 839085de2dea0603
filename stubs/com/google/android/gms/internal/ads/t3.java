package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Mobile Ads SDK's binder wrapper for q3: the local object when the binder has one,
 * otherwise a q3 around the binder.
 */
public final class t3 {

    public static q3 a(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(q3.class.getName());
        return local instanceof q3 ? (q3) local : () -> binder;
    }
}
