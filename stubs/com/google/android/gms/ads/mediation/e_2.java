package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Mobile Ads SDK's mediation request data, which u_2 extends.
 */
public interface e_2 {
}
