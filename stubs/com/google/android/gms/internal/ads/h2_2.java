package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for the Mobile Ads SDK's native ad view delegate, which formats.e_2 hands its ad to.
 */
public interface h2_2 extends IInterface {
    void e(IObjectWrapper nativeAd) throws RemoteException;
}
