package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's context helper: the class name of the activity a context is, or null.
 */
public final class cl {

    public static String f(Context context) {
        return context instanceof Activity ? context.getClass().getName() : null;
    }
}
