package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK's view-hierarchy flag that l11 asks for: off unless turned on.
 */
public final class p0_2 {
    public static final p0_2 a = new p0_2();
    private boolean on;

    public boolean a() {
        return on;
    }

    public void a(boolean on) {
        this.on = on;
    }
}
