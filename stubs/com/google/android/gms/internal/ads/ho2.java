package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the Mobile Ads SDK's delegate interface that formats.i_2 carries as a binder.
 */
public interface ho2 extends IInterface {
}
