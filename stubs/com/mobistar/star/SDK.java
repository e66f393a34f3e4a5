// Stand-in for the ads SDK com.mobistar.star.SDK, which cannot be had: it records every call in
// order, shows no ads, and asks before exiting with a plain dialog.
package com.mobistar.star;

import android.app.Activity;
import android.app.AlertDialog;

import com.mobistar.star.ads.dialog.listener.OnExitListener;

import java.util.ArrayList;
import java.util.List;

public class SDK {

    /** The calls received, e.g. "onCreate", "showGameAd 1", "gamePause", "exit". */
    public static final List<String> calls = new ArrayList<>();

    public static void onCreate(Activity activity) { calls.add("onCreate"); }

    public static void onStart(Activity activity) { calls.add("onStart"); }

    public static void onResume(Activity activity) { calls.add("onResume"); }

    public static void onPause(Activity activity) { calls.add("onPause"); }

    public static void onStop(Activity activity) { calls.add("onStop"); }

    public static void onDestroy(Activity activity) { calls.add("onDestroy"); }

    public static void onBackPressed() { calls.add("onBackPressed"); }

    public static void showGameAd(Activity activity, int type) { calls.add("showGameAd " + type); }

    public static void gamePause(Activity activity) { calls.add("gamePause"); }

    public static void gameAgain(Activity activity) { calls.add("gameAgain"); }

    /** Asks whether to leave; the listener hears only a confirmation. */
    public static void exit(Activity activity, final OnExitListener listener) {
        calls.add("exit");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExitEvent())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void exitExtra() { calls.add("exitExtra"); }
}
