/*
 * Static entry points for the game, each posting its work to the UI thread with runOnUiThread and
 * using the ad objects that Admob.InitAdmob created. The interstitial and rewarded video are shown
 * only when their a() check returns true. Otherwise the interstitial path just logs, while the
 * rewarded path starts a load and tells the game script.
 */
package org.cocos2dx.javascript.admob;

import android.util.Log;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdmobHelper {


    public static String TAG = "AdmobHelper";

    /**
     * View.INVISIBLE in hideBanner keeps the banner's layout space, so toggling never shifts the
     * rest of the content view.
     */
    public static void showBanner() {
        AppActivity.g_activity.runOnUiThread(new Runnable() {
            public void run() {
                Admob.adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideBanner() {
        AppActivity.g_activity.runOnUiThread(new Runnable() {
            public void run() {
                Admob.adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void showInterstitial() {
        AppActivity.g_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (Admob.mInterstitialAd.a()) {
                    Admob.mInterstitialAd.b();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
    }

    public static void showRewardedVideo() {
        AppActivity.g_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (Admob.mRewardedVideoAd.a()) {
                    Admob.mRewardedVideoAd.b();
                } else {
                    // The load request goes out first, then FireBaseRewardAdmobLoading is emitted
                    // on the GL thread so the script learns that no video was shown.
                    Admob.loadRewardedVideoAd();
                    Log.d(TAG, "cc.game.emit(\"FireBaseRewardAdmobLoading\",\"\")");
                    AppActivity.g_activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"FireBaseRewardAdmobLoading\",\"\")");
                        }
                    });
                }
            }
        });
    }
}
