// Stand-in for Unity Ads, which cannot be had: init fetches nothing and reports the fetch on the
// main thread's next turn; show plays at once to the end unskipped and records the zone shown.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {

    private static IUnityAdsListener listener;
    private static boolean fetched;
    private static String zone = "video";
    /** Zones of the videos shown, in order. */
    public static final List<String> shown = new ArrayList<>();

    public static void init(Activity activity, String gameId, IUnityAdsListener l) {
        listener = l;
        new Handler(Looper.getMainLooper()).post(() -> {
            fetched = true;
            listener.onFetchCompleted();
        });
    }

    public static void setZone(String z) { zone = z; }

    public static void setDebugMode(boolean debug) { }

    public static void setTestMode(boolean test) { }

    public static boolean canShow() { return fetched; }

    public static void show() {
        shown.add(zone);
        listener.onShow();
        listener.onVideoStarted();
        listener.onVideoCompleted(zone, false);
        listener.onHide();
    }
}
