package com.sdk.manager.ads.container;

/**
 * One ad source: it loads and shows, and hears the activity's lifecycle (nothing by default).
 */
public abstract class BaseAdsManager {

    public abstract void loadAd();

    public abstract void showAd();

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
