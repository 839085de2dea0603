/*
 * An immutable set of native ad options, built through the nested builder a_2. The builder holds
 * the defaults and copies them into a new c_2 when a() is called. Each setter returns the builder
 * so calls can chain, as in a(videoOptions).a().
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class c_2 {
    private final boolean g;
    private final int c;
    private final int b;
    private final int e;
    private final boolean d;
    private final boolean a;
    private final VideoOptions f;


    /**
     * Builder and c_2 field names do not line up: builder.f goes to e and builder.e goes to f. So
     * getter a() returns the value set through a_2.a(int), and d() returns the VideoOptions.
     */
    private c_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.f;
        this.f = builder.e;
        this.g = builder.g;
    }

    public final int a() {
        return this.e;
    }

    @Deprecated
    public final int b() {
        return this.b;
    }

    public final int c() {
        return this.c;
    }

    public final VideoOptions d() {
        return this.f;
    }

    public final boolean e() {
        return this.d;
    }

    public final boolean f() {
        return this.a;
    }

    public final boolean g() {
        return this.g;
    }

    /**
     * Defaults: b is -1, c is 0, f is 1, all three booleans are false, and the VideoOptions stay
     * null until set. c and g have no setter here, so built objects always carry 0 and false for
     * them.
     */
    public static final class a_2 {
        private VideoOptions e;
        private int b = -1;
        private int c = 0;
        private boolean a = false;
        private boolean d = false;
        private int f = 1;
        private boolean g = false;

        public final a_2 b(boolean enabled) {
            this.a = enabled;
            return this;
        }

        /**
         * Overloads: a(int) sets f, a(boolean) sets d, b(boolean) sets a and b(int) sets b.
         */
        public final a_2 a(int mediaAddRatio) {
            this.f = mediaAddRatio;
            return this;
        }

        public final a_2 a(boolean enabled) {
            this.d = enabled;
            return this;
        }

        public final a_2 a(VideoOptions videoOptions) {
            this.e = videoOptions;
            return this;
        }

        @Deprecated
        public final a_2 b(int imageOrientation) {
            this.b = imageOrientation;
            return this;
        }

        /**
         * Each call builds a new c_2 from the current values; later setter calls do not change
         * objects already built.
         */
        public final c_2 a() {
            return new c_2(this);
        }
    }
}
