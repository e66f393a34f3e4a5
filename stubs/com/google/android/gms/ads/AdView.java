// Stand-in for Google Mobile Ads' banner AdView, which cannot be had: an empty view whose load
// fetches nothing and succeeds on the main thread's next turn (the listener is often set after loadAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private AdListener listener = new AdListener();
    public AdSize adSize;
    public String adUnitId;
    /** Loads finished so far. */
    public int loads;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize size) { adSize = size; }

    public void setAdUnitId(String id) { adUnitId = id; }

    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loads++;
            listener.onAdLoaded();
        });
    }
}
