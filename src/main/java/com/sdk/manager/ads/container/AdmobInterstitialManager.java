/*
 * Wraps an AdMob interstitial. init creates the ad with its unit id and sets the ranking priority
 * from PRIORITY_ADMOB_INTERSTITIAL, loadAd requests content, and showAd displays it once loading
 * has finished. Load success, load failure, opening and closing are each forwarded to the
 * AdLoadedListener tagged ADMOB_INTERSTITIAL_AD, so the caller can tell which network raised them.
 * init must precede loadAd and showAd, which use the ad object it creates.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sdk.manager.utilities.ConstantAdIds;

public class AdmobInterstitialManager extends BaseAdsManager {

    private InterstitialAd mInterstitialAd;
    private Activity activityContext;
    /**
     * Ranking value read through getPriority; it is 0 until init or setPriority assigns it.
     */
    private int priority;
    private AdLoadedListener adLoadedListener;

    public AdmobInterstitialManager(AdLoadedListener adLoadedListener){
        this.adLoadedListener = adLoadedListener;
    }

    public void init(Activity activityContext) {
        this.activityContext = activityContext;
        this.mInterstitialAd = new InterstitialAd(this.activityContext);
        this.mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        setPriority(ConstantAdIds.PRIORITY_ADMOB_INTERSTITIAL);
    }

    @Override
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Every callback first runs the base AdListener behaviour, then relays the event with the
        // interstitial code.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.i("TAG", "failed to load admob interstitial ad");
                adLoadedListener.onAdLoadFailed(ConstantAdIds.ADMOB_INTERSTITIAL_AD);
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                adLoadedListener.onAdOpened(ConstantAdIds.ADMOB_INTERSTITIAL_AD);
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adLoadedListener.onAdClosed(ConstantAdIds.ADMOB_INTERSTITIAL_AD);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("TAG","admob interstitial ad loaded");
                adLoadedListener.onAdLoaded(ConstantAdIds.ADMOB_INTERSTITIAL_AD);
            }
        });
    }

    @Override
    public void showAd() {
        // A call made before loading completes does nothing; the caller learns readiness from the
        // onAdLoaded relay.
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public int getPriority() {
        return priority;
    }

    /**
     * A value set here is overwritten if init runs later, since init resets the priority to the
     * constant.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
