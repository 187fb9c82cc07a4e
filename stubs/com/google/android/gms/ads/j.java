// Stand-in for the ad service's entry point: the app id is taken, and the app has one rewarded ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;

public class j {
    private static final c rewardedVideoAd = new c();

    public static void a(Context context, String appId) {
    }

    public static c a(Context context) {
        return rewardedVideoAd;
    }
}
