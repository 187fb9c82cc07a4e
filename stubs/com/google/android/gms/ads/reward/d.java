// Stand-in for the ad service's rewarded ad listener.
package com.google.android.gms.ads.reward;

public interface d {
    /** Loaded. */
    void a();

    /** Failed to load, with an error code. */
    void a(int errorCode);

    /** Rewarded. */
    void a(b rewardItem);

    void b();

    void c();

    /** Closed. */
    void d();

    void e();

    void f();
}
