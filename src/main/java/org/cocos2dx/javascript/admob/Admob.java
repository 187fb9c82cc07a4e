/*
 * Builds three ad objects on AppActivity.g_activity and keeps them in static fields that
 * AdmobHelper reads: a rewarded video, an interstitial and a banner. InitAdmob must run before
 * loadRewardedVideoAd, the lifecycle methods or any AdmobHelper call, since every one of them
 * dereferences fields that only InitAdmob assigns. Results reach the game script by posting
 * Cocos2dxJavascriptJavaBridge.evalString calls to the GL thread.
 */
package org.cocos2dx.javascript.admob;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.j;
import com.google.android.gms.ads.reward.b;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.ads.reward.d;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Admob {
    public static f adView;
    public static c mRewardedVideoAd;
    public static i mInterstitialAd;
    static String ADMOB_ID_TEST = "ca-app-pub-3940256099942544~3347511713";
    static String VIDEO_ID_TEST = "ca-app-pub-3940256099942544/5224354917";
    static String BANNER_ID_TEST = "ca-app-pub-3940256099942544/6300978111";
    static String INTER_ID_TEST = "ca-app-pub-3940256099942544/1033173712";
    static String ADMOB_ID = "YOUR_ADMOB_APP_ID";
    static String VIDEO_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    static String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    static String INTER_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    final static String TAG = "Admob";

    public static void InitAdmob() {
        j.a(AppActivity.g_activity, ADMOB_ID);

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = j.a(AppActivity.g_activity);
        // The listener re-requests the video from d() only while mRewardedVideoAd.a() returns
        // false; a(int) and a() only log, and the other callbacks do nothing.
        mRewardedVideoAd.a(new d() {
            @Override
            public void d() {
                if (!mRewardedVideoAd.a()) {
                    loadRewardedVideoAd();
                }
            }

            @Override
            public void a(int i) {
                Log.i(TAG, "onRewardedVideoAdFailedToLoad code is " + i);
            }

            @Override
            public void a() {
                Log.i(TAG, "onRewardedVideoAdLoaded success!");
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void e() {
            }

            @Override
            public void f() {
            }

            @Override
            public void a(b rewardItem) {
                Log.d(TAG, "cc.game.emit(\"FireBaseRewardAdmob\",\"\")");
                // evalString is posted with runOnGLThread because the cocos JavaScript engine runs
                // on the GL thread, not on the thread delivering this callback; the game receives
                // the FireBaseRewardAdmob event.
                AppActivity.g_activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"FireBaseRewardAdmob\",\"\")");
                    }
                });
            }
        });
        // The first load starts only after the listener is attached, so this request's callbacks
        // reach it.
        loadRewardedVideoAd();

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new i(AppActivity.g_activity);
        mInterstitialAd.a(INTER_ID);
        // The first interstitial is requested at once, and c() below requests another with a fresh
        // d_2 each time it fires, so a new request follows every c() call.
        mInterstitialAd.a(new d_2.a_2().a());
        mInterstitialAd.a(new b_2() {
            @Override
            public void a() {
                Log.i(TAG, "Interstitial onAdLoaded");
            }

            @Override
            public void c() {
                mInterstitialAd.a(new d_2.a_2().a());
            }

        });

        //Admob Banner: Visibility
        adView = new f(AppActivity.g_activity);
        adView.setAdSize(e_2.g);
        adView.setAdUnitId(BANNER_ID);
        // The banner is added once at wrap-content size and starts INVISIBLE; AdmobHelper only
        // flips its visibility and never re-adds it.
        AppActivity.g_activity.addContentView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adView.setVisibility(View.INVISIBLE);

        adView.setAdListener(new b_2() {
            @Override
            public void d() {

            }

            @Override
            public void a(int i) {
                Log.d("TAG", "The adView onAdFailedToLoad" + i);
            }

            @Override
            public void a() {
                Log.d("TAG", "The adView onAdLoaded");
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void e() {

            }
        });
        // The banner starts loading here while still hidden.
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);

    }

    /**
     * Called from InitAdmob, from the listener's d() and from AdmobHelper.showRewardedVideo; the
     * a() check skips the request whenever a() returns true, so repeated calls start no second
     * request in that state.
     */
    public static void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.a()) {
            Log.i(TAG, "i am go to load ad!");
            mRewardedVideoAd.a(VIDEO_ID,
                    new d_2.a_2().a());
        }
    }

    /**
     * These three forward activity lifecycle events to the static mRewardedVideoAd with the shared
     * activity, so each needs InitAdmob to have run first.
     */
    public void Destroy() {
        mRewardedVideoAd.c(AppActivity.g_activity);
    }

    public void onResume() {
        mRewardedVideoAd.b(AppActivity.g_activity);
    }

    public void onPause() {
        mRewardedVideoAd.a(AppActivity.g_activity);
    }
}
