/*
 * Has the same manager shape as the other ad networks, but init, onResume, onPause and loadAd do
 * nothing and showAd only writes a log line. The priority is whatever setPriority last assigned, 0
 * by default.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

public class StartAppAdsManager extends BaseAdsManager {

    private int priority;
    private AdLoadedListener adLoadedListener;

    public StartAppAdsManager(AdLoadedListener adLoadedListener){
        this.adLoadedListener = adLoadedListener;
    }

    public void init(Activity activityContext) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void showAd() {
        Log.i("TAG","start app ad shown");
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
