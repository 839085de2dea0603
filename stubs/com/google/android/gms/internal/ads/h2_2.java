package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Mobile Ads SDK's native ad view delegate, which formats.e_2 hands its ad to.
 */
public interface h2_2 extends IInterface {
    void e(s1.a_2 nativeAd) throws RemoteException;
}
