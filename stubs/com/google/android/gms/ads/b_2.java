// Stand-in for the ad service's ad listener: every callback does nothing until overridden.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** Loaded. */
    public void a() {
    }

    /** Failed to load, with an error code. */
    public void a(int errorCode) {
    }

    public void b() {
    }

    /** Closed. */
    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
