/*
 * A Parcelable holder for three values: a flag, a delegate binder and a video options binder.
 * writeToParcel writes them as fields 1, 2 and 3, and l_2 reads the same ids back into the
 * package-private constructor, so both sides must keep those ids in step.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.go2;
import com.google.android.gms.internal.ads.ho2;
import com.google.android.gms.internal.ads.q3;
import com.google.android.gms.internal.ads.t3;

public final class i_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<i_2> CREATOR = new l_2();
    private final boolean a;
    private final ho2 b;
    private final IBinder c;


    i_2(boolean returnUrlsForImages, IBinder delegateBinder, IBinder videoOptions) {
        this.a = returnUrlsForImages;
        // A null binder stays null and is not passed to go2.a.
        this.b = delegateBinder != null ? go2.a(delegateBinder) : null;
        this.c = videoOptions;
    }

    public final boolean c() {
        return this.a;
    }

    public final ho2 d() {
        return this.b;
    }

    public final q3 e() {
        // Converts the stored binder through t3.a on every call; the result is not cached.
        return t3.a(this.c);
    }



    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the position that finishObjectHeader needs to fill in the
        // object's length.
        int initValue = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.a);
        // Writes the binder behind b, or null when b is null, so a round trip through l_2 gives
        // null back for it.
        IBinder asBinder = this.b != null ? this.b.asBinder() : null;
        SafeParcelWriter.writeIBinder(parcel, 2, asBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.c, false);
        SafeParcelWriter.finishObjectHeader(parcel, initValue);
    }
}
