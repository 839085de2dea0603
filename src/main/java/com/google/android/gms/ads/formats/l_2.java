package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds i_2 from the id/value layout that i_2.writeToParcel writes.
 */
public final class l_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = p1.b_2.b(parcel);
        IBinder binder = null;
        boolean returnUrlsForImages = false;
        IBinder optionsBinder = null;
        // Reads fields until the recorded end. Fields that never appear keep their defaults, false
        // and null.
        while (parcel.dataPosition() < end) {
            int readValue = p1.b_2.a(parcel);
            int keyValue = p1.b_2.a(readValue);
            if (keyValue != 1) {
                if (keyValue != 2) {
                    if (keyValue != 3) {
                        // Unknown ids are skipped, so extra fields from a different writer do not
                        // break reading.
                        p1.b_2.r(parcel, readValue);
                    } else {
                        optionsBinder = p1.b_2.m(parcel, readValue);
                    }
                } else {
                    binder = p1.b_2.m(parcel, readValue);
                }
            } else {
                returnUrlsForImages = p1.b_2.h(parcel, readValue);
            }
        }
        // Checks that reading stopped exactly at the recorded end.
        p1.b_2.g(parcel, end);
        return new i_2(returnUrlsForImages, binder, optionsBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new i_2[size];
    }
}
