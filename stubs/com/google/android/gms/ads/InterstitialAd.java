// Stand-in for Google Mobile Ads' InterstitialAd, which cannot be had: a load fetches nothing and
// succeeds on the main thread's next turn; show counts the showing (all instances), opens and closes at once, and
// uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener = new AdListener();
    private boolean loaded;
    public String adUnitId;
    /** Ads shown so far, by every InterstitialAd. */
    public static int shown;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String id) { adUnitId = id; }

    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        shown++;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
