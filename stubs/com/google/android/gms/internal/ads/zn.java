package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK's logger: writes to the Android log under the tag "Ads".
 */
public final class zn {

    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
