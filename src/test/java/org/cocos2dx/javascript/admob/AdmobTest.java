/*
 * Runs AppActivity under Robolectric against the ad stubs and drives Admob through AdmobHelper's
 * static calls. The stub ads post their load and close callbacks to the main looper, so tests idle
 * it before checking what those callbacks did, and game events are read back from the scripts
 * logged under the bridge tag.
 */
package org.cocos2dx.javascript.admob;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
    private static final String REWARD = "cc.game.emit(\"FireBaseRewardAdmob\",\"\")";
    private static final String LOADING = "cc.game.emit(\"FireBaseRewardAdmobLoading\",\"\")";
    private ActivityController<AppActivity> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Loads requested during setup() complete only when the looper runs, so idling here lets
        // each test start with the banner, interstitial and rewarded ad loaded.
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> emitted() {
        // Scripts logged under the bridge tag, in order; each is one cc.game.emit call such as
        // REWARD.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startLoadsAdsAndAddsHiddenBanner() {
        assertSame(controller.get(), AppActivity.g_activity);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertSame(content, Admob.adView.getParent());
        assertEquals(View.INVISIBLE, Admob.adView.getVisibility());
        assertTrue(logged("TAG", "The adView onAdLoaded"));
        // a() is the stub's loaded flag.
        assertTrue(Admob.mRewardedVideoAd.a());
        assertTrue(Admob.mInterstitialAd.a());
    }

    @Test
    public void lifecycleReachesTheRewardedAd() {
        controller.pause();
        // Shown while paused, the stub rewarded ad queues its reward and holds it until resumed,
        // so nothing is emitted even after idling.
        AdmobHelper.showRewardedVideo();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), emitted());
        controller.resume();
        // resume() hands the queued reward over at once, without idling.
        assertEquals(List.of(REWARD), emitted());
        shadowOf(getMainLooper()).idle();
        controller.pause().stop().destroy();
        // After destroy the stub rewarded ad reports not loaded.
        assertFalse(Admob.mRewardedVideoAd.a());
    }

    @Test
    public void bannerShowsAndHides() {
        AdmobHelper.showBanner();
        assertEquals(View.VISIBLE, Admob.adView.getVisibility());
        AdmobHelper.hideBanner();
        assertEquals(View.INVISIBLE, Admob.adView.getVisibility());
    }

    @Test
    public void interstitialIsShownThenTheNextLoads() {
        AdmobHelper.showInterstitial();
        // The stub drops its loaded flag when shown and only posts the close, so a second show
        // right away just logs that nothing is loaded.
        assertFalse(Admob.mInterstitialAd.a());
        AdmobHelper.showInterstitial();
        assertTrue(logged("TAG", "The interstitial wasn't loaded yet."));
        shadowOf(getMainLooper()).idle();
        // Idling ran the posted close and then the new load it leads to.
        assertTrue(Admob.mInterstitialAd.a());
    }

    @Test
    public void rewardedVideoRewardsOrStartsLoading() {
        AdmobHelper.showRewardedVideo();
        // The first show's reward is still queued; clearing leaves only what the second show
        // emits.
        ShadowLog.clear();
        AdmobHelper.showRewardedVideo();
        assertEquals(List.of(LOADING), emitted());
        assertTrue(logged("Admob", "i am go to load ad!"));
        shadowOf(getMainLooper()).idle();
        // Idling delivers the reward queued by the first show, after LOADING.
        assertEquals(List.of(LOADING, REWARD), emitted());
        assertTrue(Admob.mRewardedVideoAd.a());
    }
}
