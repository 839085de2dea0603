package com.google.android.gms.ads.internal;

/**
 * Stand-in for the Mobile Ads SDK's holder of its shared helpers. The stand-in's helpers are static and
 * need no setting up, so there is nothing to hand back.
 */
public final class q_2 {

    public static void c() {
    }
}
