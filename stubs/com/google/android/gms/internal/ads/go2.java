package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Mobile Ads SDK's binder wrapper for ho2: the local object when the binder has one,
 * otherwise a ho2 around the binder.
 */
public final class go2 {

    public static ho2 a(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ho2.class.getName());
        return local instanceof ho2 ? (ho2) local : () -> binder;
    }
}
