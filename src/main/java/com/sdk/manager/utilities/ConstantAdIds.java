package com.sdk.manager.utilities;

/**
 * ads ids goes here
 * make sure to change to your own IDs for every USED controller
 */
public class ConstantAdIds {
    //GOOGLE ANALYTICS ID
    public static final String GOOGLE_ANALYTICS_TRACKING_ID = "YOUR_GOOGLE_ANALYTICS_TRACKING_ID";

    /*****************************************************************/
    //Chartboost - fill below IDs
    public static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
    /**
     * Every ID and key in this class is a compile-time constant, so changing one means rebuilding
     * the app.
     */
    public static final String CHARTBOOST_APPSIG = "YOUR_CHARTBOOST_APP_SIGNATURE";

    /*****************************************************************/
    /***************ADMOB interstitial admob banner*******************/
    /*****************************************************************/
    //ADMOB banner
    public static final String GOOGLE_ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    //ADMOB interstitial ad
    public static final String GOOGLE_ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    /*****************************************************************/
    /******************************STARTAPP***************************/
    /*****************************************************************/
    public static final String STARTAPP_AD = "start_app";
    public static final String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
    public static final String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";

    /*****************************************************************/
    /*****************************UNITY*******************************/
    /*****************************************************************/
    public static final String UNITY_AD = "unity_ads";
    /**
     * The two Unity codes must stay distinct from each other and are kept exactly as spelled here,
     * since they are plain string values.
     */
    public final static String UNITY_REWARDEDVIDEO_AD_CODE = "rewwarded"; //hey! be careful with non-charachter strings!
    public final static String UNITY_VIDEO_AD_CODE = "normal"; //hey! be careful with non-charachter strings!
    public static final String UNITY_ADS_ID = "YOUR_UNITY_ADS_ID";
    /**
     * Video and rewarded ads use separate Unity zone names.
     */
    public static final String UNITY_VIDEOADS_ZONE = "video";
    public static final String UNITY_REWARDEDADS_ZONE = "rewardedVideo";

    /*****************************************************************/
    /**********************PRIORITIZED LIST***************************/
    /*****************************************************************/

    //PRIORITY LIST LOGIC
    public final static int PRIORITY_CHARTBOOST=0;
    /**
     * The four priorities run 0 to 3 with no gaps and Chartboost at 0. A new network should take
     * the next free number so the values stay distinct.
     */
    public final static int PRIORITY_ADMOB_INTERSTITIAL = 1;
    public final static int PRIORITY_STARTAPP = 2;
    public final static int PRIORITY_UNITYADS = 3;

    /**
     * These strings, together with STARTAPP_AD and UNITY_AD, name each ad kind. They all differ,
     * so any one of them can be told apart from the rest.
     */
    public final static String BANNER_AD = "banner_ad";
    public final static String ADMOB_INTERSTITIAL_AD = "admob_interstitial_ad";
    public final static String CHARTBOOST_AD = "chartboost";

    //flurry ID
    public static final String FLURRY_ID = "YOUR_FLURRY_ID";
}
