// Stand-in for Google Mobile Ads' AdListener, which cannot be had: callbacks that do nothing.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() { }

    public void onAdFailedToLoad(int errorCode) { }

    public void onAdOpened() { }

    public void onAdClosed() { }
}
