package com.sdk.manager.ads.container;

/**
 * Hears the end of a Unity video: a normal one, or a rewarded one with its item key.
 */
public interface UnitVideoAdsListener {

    void onVideoCompleted(boolean skipped);

    void onRewardedVideoCompleted(String itemKey, boolean skipped);
}
