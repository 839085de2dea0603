package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK's request-data hook that l11 implements: it adds its part to the data.
 */
public interface s61 {
    void a(Object data);
}
