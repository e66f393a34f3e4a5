package com.sdk.manager.ads.container;

/**
 * Hears an ad source's events, each tagged with the source's name (ConstantAdIds).
 */
public interface AdLoadedListener {

    void onAdLoaded(String adType);

    void onAdLoadFailed(String adType);

    void onAdOpened(String adType);

    void onAdClosed(String adType);
}
