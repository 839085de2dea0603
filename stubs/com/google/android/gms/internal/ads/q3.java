package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the Mobile Ads SDK's video options interface that formats.i_2 carries as a binder.
 */
public interface q3 extends IInterface {
}
