/*
 * Checks SdkInitializer's ad choices on the shared activity by reading recording fields on
 * Chartboost, InterstitialAd, UnityAds and AdView. clean() clears saved preferences and those
 * records before each test. restore() resets both frequencies to 0, turns the exit rate dialog
 * back on, and restarts the engine with Chartboost, AdMob interstitials and the banner on and
 * Unity off. start() is the common path: it sets the four switches, runs initAdsEngine and draws
 * one frame.
 */
package com.sdk.manager.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralveno.blast.legend.marble.GameHost;
import com.ralveno.blast.legend.marble.ZFQAppActivityBlast2;
import com.sdk.manager.ads.container.AdLoadedListener;
import com.sdk.manager.ads.container.UnitVideoAdsListener;
import com.sdk.manager.ads.container.UnityAdsManager;
import com.sdk.manager.utilities.ConstantAdIds;
import com.sdk.manager.utilities.PrefUtils;
import com.unity3d.ads.android.UnityAds;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ads engine on the shared activity; each test puts back the activity's own switches and engine. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {
    private GameHost host;
    private ZFQAppActivityBlast2 activity;

    @Before
    public void clean() throws Exception {
        host = GameHost.get();
        activity = host.activity;
        PrefUtils.clearAllData();
        Chartboost.shown.clear();
        Chartboost.showing = null;
        InterstitialAd.shown = 0;
        UnityAds.shown.clear();
    }

    @After
    public void restore() {
        SdkInitializer.setInitialAdsFrequency(0);
        SdkInitializer.setAdsFrequency(0);
        SdkInitializer.enableExitRateDialog(true);
        PrefUtils.clearAllData();
        start(true, true, false, true);
    }

    /**
     * Argument order is Chartboost, AdMob interstitial, Unity, banner. The frame runs messages
     * posted to the main looper, which some assertions need; the banner, for one, loads only then.
     */
    private void start(boolean chartBoost, boolean admob, boolean unity, boolean banner) {
        SdkInitializer.enableChartBoostAds(chartBoost);
        SdkInitializer.enableAdmobInterstitialAds(admob);
        SdkInitializer.enableUnityAds(unity);
        SdkInitializer.enableBannerAds(banner);
        SdkInitializer.initAdsEngine();
        host.frame();
    }

    @Test
    public void eachStartShowsTheEnabledSourceOfBestPriority() {
        start(true, true, true, false);
        assertEquals(List.of("Default"), Chartboost.shown);
        assertEquals(0, InterstitialAd.shown);
        start(false, true, true, false);
        assertEquals(1, InterstitialAd.shown);
        assertTrue(UnityAds.shown.isEmpty());
        start(false, false, true, false);
        assertEquals(List.of("video"), UnityAds.shown);
        assertEquals(1, Chartboost.shown.size());
    }

    @Test
    public void unitysRewardedVideoPlaysInTheRewardedZoneAndRewardsThenAVideoPlaysInTheVideoZone() {
        List<String> ends = new ArrayList<>();
        UnityAdsManager unity = new UnityAdsManager(new AdLoadedListener() {
            public void onAdLoaded(String adType) { }
            public void onAdLoadFailed(String adType) { }
            public void onAdOpened(String adType) { }
            public void onAdClosed(String adType) { }
        });
        unity.setVideoCompletedListener(new UnitVideoAdsListener() {
            public void onVideoCompleted(boolean skipped) { ends.add("video"); }
            public void onRewardedVideoCompleted(String itemKey, boolean skipped) { ends.add("reward " + itemKey); }
        });
        // This is a standalone manager, not the engine's. The frame after init runs what it posted
        // to the main looper before any ad is shown.
        unity.init(activity);
        host.frame();
        unity.setVideoAdType(ConstantAdIds.UNITY_REWARDEDVIDEO_AD_CODE);
        unity.showAd();
        unity.setVideoAdType(ConstantAdIds.UNITY_VIDEO_AD_CODE);
        unity.showAd();
        // Each zone plays once, in call order; only the rewarded one reports through
        // onRewardedVideoCompleted, with "rewardedVideo" as its item key.
        assertEquals(List.of("rewardedVideo", "video"), UnityAds.shown);
        assertEquals(List.of("reward rewardedVideo", "video"), ends);
    }

    @Test
    public void bannerIsHiddenUntilItHasLoaded() {
        SdkInitializer.enableBannerAds(true);
        SdkInitializer.initAdsEngine();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the content view's last child, added by initAdsEngine. It stays GONE until
        // a frame lets its single load complete.
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        assertSame(AdSize.BANNER, banner.adSize);
        assertEquals(View.GONE, banner.getVisibility());
        host.frame();
        assertEquals(1, banner.loads);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void frequenciesLetStartsPassFirstAndBetweenInterstitials() {
        SdkInitializer.setInitialAdsFrequency(2);
        SdkInitializer.setAdsFrequency(1);
        List<Integer> shown = new ArrayList<>();
        // With an initial frequency of 2 and a frequency of 1, starts 1 and 2 pass, start 3 shows
        // the first interstitial, start 4 passes, start 5 shows the second, and start 6 passes.
        for (int i = 0; i < 6; i++) {
            start(false, true, false, false);
            shown.add(InterstitialAd.shown);
        }
        assertEquals(List.of(0, 0, 1, 1, 2, 2), shown);
    }

    @Test
    public void backClosesChartboostsAdThenAsksForARatingUntilRated() {
        start(true, false, false, false);
        assertEquals("Default", Chartboost.showing);
        assertTrue(SdkInitializer.onBackPressed());
        assertNull(Chartboost.showing);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(SdkInitializer.onBackPressed());
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.frame();
        assertTrue(PrefUtils.isGameRated());
        assertEquals("market://details?id=com.ralveno.blast.legend.marble",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(SdkInitializer.onBackPressed());

        // With the game unrated again but the dialog switched off, back still returns false and no
        // new dialog appears, since the latest is still the old one.
        PrefUtils.setGameRated(false);
        SdkInitializer.enableExitRateDialog(false);
        assertFalse(SdkInitializer.onBackPressed());
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }
}
