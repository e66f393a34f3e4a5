/*
 * Drives a Chartboost interstitial through the SDK's static API. init starts the SDK with the app
 * id and signature, registers the activity, sets the priority and installs a delegate that reports
 * caching success or failure under CHARTBOOST_AD. loadAd caches and showAd shows the "Default"
 * location. The lifecycle methods forward onStart, onStop, onPause, onResume and back presses
 * using the activity stored by init, so init must run first. Display, click, close and dismiss
 * callbacks only call the base delegate and are not relayed to the listener.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.sdk.manager.utilities.ConstantAdIds;

public class ChartBoostAdsManager extends BaseAdsManager {

    /**
     * Activity handed to every lifecycle call; null until init runs.
     */
    private Activity actContext;
    private int priority;
    private AdLoadedListener adLoadedListener;

    public ChartBoostAdsManager(AdLoadedListener adLoadedListener){
        this.adLoadedListener = adLoadedListener;
    }

    public void init(Activity activityContext) {
        Log.i("TAG","init chartboost");
        this.actContext = activityContext;
        Chartboost.startWithAppId(activityContext,ConstantAdIds.CHARTBOOST_APPID,ConstantAdIds.CHARTBOOST_APPSIG);
        // The SDK is started with the credentials first, then told the activity was created,
        // matching its own lifecycle sequence.
        Chartboost.onCreate(activityContext);
        setPriority(ConstantAdIds.PRIORITY_CHARTBOOST);
        // setDelegate is a static call, so the delegate applies to the SDK as a whole rather than
        // to this instance.
        setChartboostDelegate();
    }

    private void setChartboostDelegate() {
        Chartboost.setDelegate(new ChartboostDelegate(){
            @Override
            public void didCacheInterstitial(String location) {
                // A cached interstitial counts as loaded; the location string is logged nowhere
                // and not passed on.
                super.didCacheInterstitial(location);
                Log.i("TAG","Chartboost ad loaded");
                adLoadedListener.onAdLoaded(ConstantAdIds.CHARTBOOST_AD);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                super.didFailToLoadInterstitial(location, error);
                Log.i("TAG","failed to load Chartboost ad");
                adLoadedListener.onAdLoadFailed(ConstantAdIds.CHARTBOOST_AD);
            }

            @Override
            public void didDismissInterstitial(String location) {
                super.didDismissInterstitial(location);
            }

            @Override
            public void didCloseInterstitial(String location) {
                super.didCloseInterstitial(location);
            }

            @Override
            public void didClickInterstitial(String location) {
                super.didClickInterstitial(location);
            }

            @Override
            public void didDisplayInterstitial(String location) {
                super.didDisplayInterstitial(location);
            }

        });
    }

    /**
     * Returns the SDK's answer unchanged, so the activity can decide whether to continue with its
     * own back handling.
     */
    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    @Override
    public void onStart() {
        Log.i("TAG", "calling onstart of chartboost");
        Chartboost.onStart(actContext);
    }

    @Override
    public void onStop() {
        Chartboost.onStop(actContext);
    }

    public void onPause() {
        Chartboost.onPause(actContext);
    }

    public void onResume() {
        Chartboost.onResume(actContext);
    }

    @Override
    public void loadAd() {
        Log.i("TAG","chartboost load ad called");
        // Load and show use the same "Default" location, so showAd displays what loadAd cached.
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public void showAd() {
        Log.i("TAG","chartboost show ad called");
        Chartboost.showInterstitial("Default");
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Holds whatever was set last; init assigns PRIORITY_CHARTBOOST.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
