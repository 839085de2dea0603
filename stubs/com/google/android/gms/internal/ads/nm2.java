package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad size: width in f, height in b.
 */
public final class nm2 {
    public final int b;
    public final int f;

    public nm2(int width, int height) {
        this.f = width;
        this.b = height;
    }
}
