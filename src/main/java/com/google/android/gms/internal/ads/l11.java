/*
 * Adds a view_hierarchy bundle to the Bundle passed into a(), only when p0_2.a.a() returns true.
 * The nested bundle holds an activity string from cl.f and a size bundle taken from the nm2 fields
 * f and b. When the list is non-empty, it also holds the list as a parents array.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

public final class l11 implements s61 {
    private final nm2 b;

    private final Context a;

    private final List<Parcelable> c;

    public l11(Context context, nm2 adSize, List<Parcelable> parents) {
        this.a = context;
        this.b = adSize;
        this.c = parents;
    }

    @Override
    public final void a(Object data) {
        // data must be a Bundle; the cast throws for any other type.
        Bundle bundle = (Bundle) data;
        if (p0_2.a.a()) {
            Bundle viewHierarchy = new Bundle();
            com.google.android.gms.ads.internal.q_2.c();
            viewHierarchy.putString("activity", cl.f(this.a));
            Bundle size = new Bundle();
            size.putInt("width", this.b.f);
            size.putInt("height", this.b.b);
            viewHierarchy.putBundle("size", size);
            // An empty list adds no parents key.
            if (this.c.size() > 0) {
                viewHierarchy.putParcelableArray("parents", this.c.toArray(new Parcelable[this.c.size()]));
            }

            bundle.putBundle("view_hierarchy", viewHierarchy);
        }

    }
}
