/*
 * Keeps all ad state in static fields, so one activity at a time is served. initAdsEngine builds
 * each enabled source, registering interstitials in managers, byPriority and byTag through add;
 * their load callbacks write loadState and call showDueAd, which picks what to show. The lifecycle
 * methods forward to every built source, banner included. init must run before initAdsEngine and
 * onBackPressed, since both use the activity and PrefUtils.
 */
package com.sdk.manager.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.sdk.manager.ads.container.AdLoadedListener;
import com.sdk.manager.ads.container.AdmobBannersManager;
import com.sdk.manager.ads.container.AdmobInterstitialManager;
import com.sdk.manager.ads.container.BaseAdsManager;
import com.sdk.manager.ads.container.ChartBoostAdsManager;
import com.sdk.manager.ads.container.StartAppAdsManager;
import com.sdk.manager.ads.container.UnitVideoAdsListener;
import com.sdk.manager.ads.container.UnityAdsManager;
import com.sdk.manager.utilities.ConstantAdIds;
import com.sdk.manager.utilities.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Drives the ads layer for one activity: init, then the switches and frequencies, then
 * initAdsEngine. At each start of the engine one interstitial is due when the frequency counters
 * allow it; it is the enabled source of best priority (ConstantAdIds) that loads, waiting on a
 * better source until it has answered. The banner shows once it has loaded.
 */
public class SdkInitializer {

    /**
     * Null until init; source setup and the rate dialog both read it.
     */
    private static Activity activity;
    private static boolean startAppEnabled, chartBoostEnabled, unityEnabled, bannerEnabled,
            exitRateDialogEnabled, admobInterstitialEnabled;
    /**
     * adDue trace with adsFrequency 2 and the stored counter at 0: that start shows and sets the
     * counter to 2, the next two starts lower it to 1 and 0 without an ad, and the third shows
     * again.
     */
    private static int initialAdsFrequency, adsFrequency;

    /**
     * Every built source, the banner among them, so lifecycle calls reach all; only interstitials
     * also enter byPriority and byTag.
     */
    private static final List<BaseAdsManager> managers = new ArrayList<>();
    /**
     * Kept apart because onBackPressed needs Chartboost and the load callback needs the banner;
     * null whenever that source is disabled.
     */
    private static ChartBoostAdsManager chartBoost;
    private static AdmobBannersManager banner;
    /** Interstitial sources by priority, by tag; their load answer (true loaded, false failed). */
    private static final TreeMap<Integer, String> byPriority = new TreeMap<>();
    private static final Map<String, BaseAdsManager> byTag = new HashMap<>();
    private static final Map<String, Boolean> loadState = new HashMap<>();
    /**
     * Set by adDue at engine start and cleared once an interstitial shows or every source has
     * answered, so at most one interstitial shows per start.
     */
    private static boolean showPending;

    private static final AdLoadedListener adLoadedListener = new AdLoadedListener() {
        @Override
        public void onAdLoaded(String adType) {
            // The banner shows as soon as it loads and never enters the priority choice.
            if (adType.equals(ConstantAdIds.BANNER_AD)) {
                banner.showAd();
                return;
            }
            // Records the answer first, so showDueAd sees this source as loaded.
            loadState.put(adType, true);
            showDueAd();
        }

        @Override
        public void onAdLoadFailed(String adType) {
            // A failure is also an answer: it lets showDueAd move past this source to the next
            // one.
            loadState.put(adType, false);
            showDueAd();
        }

        @Override
        public void onAdOpened(String adType) {
            Log.i("TAG", adType + " opened");
        }

        @Override
        public void onAdClosed(String adType) {
            Log.i("TAG", adType + " closed");
        }
    };

    private static final UnitVideoAdsListener videoListener = new UnitVideoAdsListener() {
        @Override
        public void onVideoCompleted(boolean skipped) {
            Log.i("TAG", "video completed, skipped " + skipped);
        }

        @Override
        public void onRewardedVideoCompleted(String itemKey, boolean skipped) {
            Log.i("TAG", "rewarded video " + itemKey + " completed, skipped " + skipped);
        }
    };

    public static void init(Activity act) {
        activity = act;
        PrefUtils.initPrefUtils(act);
    }

    public static void enableStartAppAds(boolean enable) {
        startAppEnabled = enable;
    }

    public static void enableChartBoostAds(boolean enable) {
        chartBoostEnabled = enable;
    }

    public static void enableUnityAds(boolean enable) {
        unityEnabled = enable;
    }

    public static void enableBannerAds(boolean enable) {
        bannerEnabled = enable;
    }

    public static void enableExitRateDialog(boolean enable) {
        exitRateDialogEnabled = enable;
    }

    public static void enableAdmobInterstitialAds(boolean enable) {
        admobInterstitialEnabled = enable;
    }

    /** Engine starts that pass with no interstitial before the first one. */
    public static void setInitialAdsFrequency(int frequency) {
        initialAdsFrequency = frequency;
    }

    /** Engine starts that pass with no interstitial after each one. */
    public static void setAdsFrequency(int frequency) {
        adsFrequency = frequency;
    }

    /** Builds, starts and loads the enabled sources. */
    public static void initAdsEngine() {
        // Clearing first lets a second call start fresh instead of keeping old sources and their
        // stale answers.
        managers.clear();
        byPriority.clear();
        byTag.clear();
        loadState.clear();
        chartBoost = null;
        banner = null;
        // Counted before any source is built, so the start counts even when no interstitial source
        // is enabled.
        showPending = adDue();
        if (chartBoostEnabled) {
            chartBoost = new ChartBoostAdsManager(adLoadedListener);
            chartBoost.init(activity);
            add(chartBoost, ConstantAdIds.CHARTBOOST_AD, ConstantAdIds.PRIORITY_CHARTBOOST);
        }
        if (admobInterstitialEnabled) {
            AdmobInterstitialManager admob = new AdmobInterstitialManager(adLoadedListener);
            admob.init(activity);
            add(admob, ConstantAdIds.ADMOB_INTERSTITIAL_AD, ConstantAdIds.PRIORITY_ADMOB_INTERSTITIAL);
        }
        if (startAppEnabled) {
            StartAppAdsManager startApp = new StartAppAdsManager(adLoadedListener);
            startApp.init(activity);
            add(startApp, ConstantAdIds.STARTAPP_AD, ConstantAdIds.PRIORITY_STARTAPP);
        }
        if (unityEnabled) {
            UnityAdsManager unity = new UnityAdsManager(adLoadedListener);
            unity.setVideoAdType(ConstantAdIds.UNITY_VIDEO_AD_CODE);
            unity.setVideoCompletedListener(videoListener);
            unity.init(activity);
            add(unity, ConstantAdIds.UNITY_AD, ConstantAdIds.PRIORITY_UNITYADS);
        }
        if (bannerEnabled) {
            banner = new AdmobBannersManager(adLoadedListener);
            banner.initBannerAds(activity);
            // Hidden until its load callback shows it.
            banner.hideAd();
            managers.add(banner);
        }
        for (BaseAdsManager manager : managers) {
            manager.loadAd();
        }
        // With no interstitial source enabled the loop in showDueAd is empty, so this call simply
        // drops the pending ad.
        showDueAd();
    }

    private static void add(BaseAdsManager manager, String tag, int priority) {
        managers.add(manager);
        // A second source with the same priority replaces the first tag here, though byTag and
        // managers keep both.
        byPriority.put(priority, tag);
        byTag.put(tag, manager);
    }

    /** Counts this engine start against the frequencies; true when an interstitial is due. */
    private static boolean adDue() {
        int initial = PrefUtils.getInitialFrequencyCounter();
        if (initial < initialAdsFrequency) {
            PrefUtils.setInitialFrequencyCounter(initial + 1);
            return false;
        }
        int count = PrefUtils.getAdsFrequencyCounter();
        if (count > 0) {
            PrefUtils.setAdsFrequencyCounter(count - 1);
            return false;
        }
        PrefUtils.setAdsFrequencyCounter(adsFrequency);
        return true;
    }

    private static void showDueAd() {
        if (!showPending) {
            return;
        }
        // TreeMap walks keys in ascending order, so the smallest priority number is tried first.
        // Trace with A at 1 and B at 2: B loads, A has not answered, so nothing shows; A then
        // fails, the walk passes A and shows B.
        for (String tag : byPriority.values()) {
            Boolean loaded = loadState.get(tag);
            // A better source that has not answered yet blocks every worse one, even one already
            // loaded.
            if (loaded == null) {
                return;
            }
            if (loaded) {
                showPending = false;
                byTag.get(tag).showAd();
                return;
            }
        }
        // Reached only when every source failed, so the pending ad is dropped rather than waiting.
        showPending = false;
    }

    public static void onStart() {
        for (BaseAdsManager manager : managers) {
            manager.onStart();
        }
    }

    public static void onStop() {
        for (BaseAdsManager manager : managers) {
            manager.onStop();
        }
    }

    public static void onPause() {
        for (BaseAdsManager manager : managers) {
            manager.onPause();
        }
    }

    public static void onResume() {
        for (BaseAdsManager manager : managers) {
            manager.onResume();
        }
    }

    /**
     * True when the press is taken here: Chartboost closed its ad, or the rate dialog asks before
     * leaving (when enabled and the game is not rated yet).
     */
    public static boolean onBackPressed() {
        // Chartboost gets the press first, so an open Chartboost ad closes before the rate dialog
        // can appear.
        if (chartBoost != null && chartBoost.onBackPressed()) {
            return true;
        }
        if (exitRateDialogEnabled && !PrefUtils.isGameRated()) {
            new AlertDialog.Builder(activity)
                    .setMessage("Enjoying the game? Please rate it.")
                    .setPositiveButton("Rate", (dialog, which) -> {
                        // Marked rated before the store opens, so later back presses skip the
                        // dialog.
                        PrefUtils.setGameRated(true);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    })
                    .setNegativeButton("Exit", (dialog, which) -> activity.finish())
                    .show();
            // The press is taken even though the dialog only asks; only its Exit button ends the
            // activity.
            return true;
        }
        return false;
    }
}
