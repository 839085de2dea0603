/*
 * Builds objects directly and checks three behaviours: that i_2 survives a Parcel round trip, also
 * when the parcel carries a field it does not know; that e_2 is found under its container and
 * passes an ad's wrapper to its delegate; and that l11 adds a view_hierarchy bundle to a request
 * only while the setting changed through p0_2 is on. Only outward effects are asserted, so the
 * tests hold whatever the short-named methods do inside.
 */
package com.google.android.gms.ads.formats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppTestRunner;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.l11;
import com.google.android.gms.internal.ads.nm2;
import com.google.android.gms.internal.ads.p0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(AppTestRunner.class)
public class GmsPartsTest {

    private static i_2 readBack(Parcel parcel) {
        // Writing leaves the position at the end, so it is rewound before CREATOR reads.
        parcel.setDataPosition(0);
        return i_2.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void optionsWrittenToAParcelReadBackEqualAndUnknownFieldsAreSkipped() {
        // Binders read back in the same process are the same objects, which is why assertSame can
        // be used.
        IBinder delegate = new Binder(), videoOptions = new Binder();
        Parcel parcel = Parcel.obtain();
        new i_2(true, delegate, videoOptions).writeToParcel(parcel, 0);
        i_2 options = readBack(parcel);
        assertTrue(options.c());
        assertSame(delegate, options.d().asBinder());
        assertSame(videoOptions, options.e().asBinder());

        parcel = Parcel.obtain();
        // Null binders must come back null, and false must stay false.
        new i_2(false, null, null).writeToParcel(parcel, 0);
        options = readBack(parcel);
        assertFalse(options.c());
        assertNull(options.d());
        assertNull(options.e());

        parcel = Parcel.obtain();
        // A parcel built by hand with field 7 ahead of field 1; SafeParcel fields carry their own
        // id and size, so the reader is expected to skip 7 by its length and still read 1 as true.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 7, false);
        SafeParcelWriter.writeBoolean(parcel, 1, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        assertTrue(readBack(parcel).c());
    }

    @Test
    public void holderRegistersItsViewAndHandsTheAdToItsDelegate() {
        View container = new View(RuntimeEnvironment.getApplication());
        // IObjectWrapper has asBinder as its one abstract method, so a lambda returning null
        // serves as a distinct marker object.
        IObjectWrapper wrapped = () -> null;
        IObjectWrapper[] handed = new IObjectWrapper[1];
        e_2 holder = new e_2(container, new h2_2() {
            @Override
            public void e(IObjectWrapper nativeAd) {
                handed[0] = nativeAd;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        // An ad whose a returns the marker; the holder is expected to pass that exact wrapper to
        // its delegate and to be found under the container.
        holder.a(new NativeAd() {
            @Override
            protected Object a() {
                return wrapped;
            }
        });
        assertSame(holder, e_2.c.get(container));
        assertSame(wrapped, handed[0]);
    }

    @Test
    public void viewHierarchyIsAddedOnlyWhileTheFlagIsOn() {
        // Built but not set up; the test checks only its class name in the result.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Bundle parent = new Bundle();
        Bundle request = new Bundle();
        // With the setting not yet on, no view_hierarchy entry may be added.
        new l11(activity, new nm2(320, 50), Arrays.<Parcelable>asList(parent)).a(request);
        assertFalse(request.containsKey("view_hierarchy"));

        // The setting is reached statically, so finally turns it off again to keep it from
        // reaching later tests.
        p0_2.a.a(true);
        try {
            new l11(activity, new nm2(320, 50), Arrays.<Parcelable>asList(parent)).a(request);
            Bundle hierarchy = request.getBundle("view_hierarchy");
            // Expected contents: the activity's class name, the 320 x 50 size and the given
            // parents.
            assertEquals(Activity.class.getName(), hierarchy.getString("activity"));
            assertEquals(320, hierarchy.getBundle("size").getInt("width"));
            assertEquals(50, hierarchy.getBundle("size").getInt("height"));
            assertArrayEquals(new Parcelable[]{parent}, hierarchy.getParcelableArray("parents"));

            // The same request is reused; with no parents the new view_hierarchy has no parents
            // key, so the earlier entry was replaced.
            new l11(activity, new nm2(320, 50), Collections.<Parcelable>emptyList()).a(request);
            assertFalse(request.getBundle("view_hierarchy").containsKey("parents"));
        } finally {
            p0_2.a.a(false);
        }
    }
}
