// Stand-in for the Chartboost SDK, which cannot be had: caching fetches nothing and succeeds on the
// main thread's next turn; a cached interstitial shows (recorded in `shown`) and stays up until the
// back key closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Chartboost {

    private static ChartboostDelegate delegate = new ChartboostDelegate();
    private static final Set<String> cached = new HashSet<>();
    /** Locations of the interstitials shown, in order. */
    public static final List<String> shown = new ArrayList<>();
    /** The location of the interstitial on screen, or null. */
    public static String showing;

    public static void startWithAppId(Activity activity, String appId, String appSignature) { }

    public static void onCreate(Activity activity) { }

    public static void onStart(Activity activity) { }

    public static void onResume(Activity activity) { }

    public static void onPause(Activity activity) { }

    public static void onStop(Activity activity) { }

    public static void setDelegate(ChartboostDelegate d) { delegate = d; }

    public static void cacheInterstitial(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cached.add(location);
            delegate.didCacheInterstitial(location);
        });
    }

    public static void showInterstitial(String location) {
        if (cached.remove(location)) {
            shown.add(location);
            showing = location;
            delegate.didDisplayInterstitial(location);
        }
    }

    /** True when an interstitial was up: the press closed it. */
    public static boolean onBackPressed() {
        if (showing == null) {
            return false;
        }
        String location = showing;
        showing = null;
        delegate.didCloseInterstitial(location);
        delegate.didDismissInterstitial(location);
        return true;
    }
}
