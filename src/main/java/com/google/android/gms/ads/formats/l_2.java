/*
 * Rebuilds an i_2 from a parcel written by i_2.writeToParcel.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class l_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        // Defaults used when a field is absent from the parcel: null binders and false.
        boolean returnUrlsForImages = false;
        IBinder optionsBinder = null;
        // Fields may come in any order. Each header's id picks the target: 1 is the flag, 2 the
        // delegate binder and 3 the options binder. Any other id is skipped, so extra fields do
        // not stop the read.
        while (parcel.dataPosition() < end) {
            int readValue = SafeParcelReader.readHeader(parcel);
            int keyValue = SafeParcelReader.getFieldId(readValue);
            if (keyValue != 1) {
                if (keyValue != 2) {
                    if (keyValue != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readValue);
                    } else {
                        optionsBinder = SafeParcelReader.readIBinder(parcel, readValue);
                    }
                } else {
                    binder = SafeParcelReader.readIBinder(parcel, readValue);
                }
            } else {
                returnUrlsForImages = SafeParcelReader.readBoolean(parcel, readValue);
            }
        }
        // Fails unless reading ended exactly at the recorded end of the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new i_2(returnUrlsForImages, binder, optionsBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator; the entries of the new array start as null.
        return new i_2[size];
    }
}
