/*
 * Persists ad-related counters and flags in a private SharedPreferences file named "ads_info"
 * through static accessors. initPrefUtils must run first, because every other method uses the
 * preferences handle it sets, which stays null until then. Each setter writes one key with
 * commit(), which blocks until the write finishes. Getters return 0 or false for keys never
 * written.
 */
package com.sdk.manager.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * to save ads sharedPreferences here
 */
public class PrefUtils {

    private static final String ADS_INFO_PREF = "ads_info";
    private static SharedPreferences spAdsPrefManager;
    private static Context context;

    public static void initPrefUtils(Context ctx) {
        context = ctx;
        spAdsPrefManager = context.getSharedPreferences(ADS_INFO_PREF,Context.MODE_PRIVATE);
    }

    //clear everything
    public static void clearAllData(){
        // Removes every key in the file, so afterwards all getters return their defaults again.
        spAdsPrefManager.edit().clear().commit();
    }

    //get initial frequency counter
    public static int getInitialFrequencyCounter()
    {
        return spAdsPrefManager.getInt("initial_frequency",0);
    }

    public static void setInitialFrequencyCounter(int adFrequency)
    {
        spAdsPrefManager.edit().putInt("initial_frequency",adFrequency).commit();
    }

    public static void setAdsFrequencyCounter(int adFrequency)
    {
        spAdsPrefManager.edit().putInt("ads_frequency",adFrequency).commit();
    }

    public static int getAdsFrequencyCounter()
    {
        return spAdsPrefManager.getInt("ads_frequency",0);
    }

    public static void setListPrioritized(boolean isPrioritized)
    {
        spAdsPrefManager.edit().putBoolean("prioritized",isPrioritized).commit();
    }

    public static boolean isListPrioritized()
    {
       // A never-written flag reads as false, the same as one explicitly set to false.
       return spAdsPrefManager.getBoolean("prioritized", false);
    }

    public static void setGameRated(boolean isRate)
    {
        spAdsPrefManager.edit().putBoolean("game_rated",isRate).commit();
    }

    public static boolean isGameRated()
    {
        return spAdsPrefManager.getBoolean("game_rated", false);
    }

}
