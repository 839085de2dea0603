/*
 * Extends the mediation e_2 type with a map accessor, the c_2 options accessor and four boolean
 * queries.
 */
package com.google.android.gms.ads.mediation;

import java.util.Map;

public interface u_2 extends e_2 {
    Map<String, Boolean> f();

    com.google.android.gms.ads.formats.c_2 g();

    boolean b();

    boolean i();

    boolean j();

    boolean l();
}
