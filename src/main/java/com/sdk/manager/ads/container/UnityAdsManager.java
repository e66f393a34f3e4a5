/*
 * Shows Unity video ads through the static UnityAds API, with this object registered as the SDK's
 * listener. Fetch completion or failure is reported to the AdLoadedListener under UNITY_AD, so
 * loadAd has no body. setVideoAdType must be called before showAd and before any video completes,
 * because both call equals on the stored type and throw on null. Completions go to the
 * UnitVideoAdsListener, which must also be set beforehand.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.sdk.manager.utilities.ConstantAdIds;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityAdsManager extends BaseAdsManager implements IUnityAdsListener{

    private Activity activityContext;
    /**
     * Compared with the video and rewarded codes in showAd and onVideoCompleted; null until
     * setVideoAdType runs.
     */
    private String videoAdType;
    private UnitVideoAdsListener unitVideoAdsListener;
    private AdLoadedListener adLoadedListener;

    public UnityAdsManager(AdLoadedListener adLoadedListener){
        this.adLoadedListener = adLoadedListener;
    }

    public void init(Activity actContext) {
        activityContext = actContext;
        // Passing this registers the fetch, show and video callbacks below with the SDK.
        UnityAds.init(activityContext, "YOUR_UNITY_GAME_ID",this);
    }

    public void setVideoCompletedListener(UnitVideoAdsListener unitVideoAdsListener){
        this.unitVideoAdsListener = unitVideoAdsListener;
    }

    public void setVideoAdType(String videoAdType){
        this.videoAdType = videoAdType;
    }

    public String getVideoAdType(){
        return videoAdType;
    }

    public void onPause() {

    }

    public void onResume() {
    }

    @Override
    public void loadAd() {

    }

    @Override
    public void showAd() {
        Log.i("TAG", "inside show video ad");
        // The rewarded type selects the rewarded zone; any other type shows in the video zone.
        if(videoAdType.equals(ConstantAdIds.UNITY_REWARDEDVIDEO_AD_CODE)) {
            UnityAds.setZone(ConstantAdIds.UNITY_REWARDEDADS_ZONE);
        } else {
            UnityAds.setZone(ConstantAdIds.UNITY_VIDEOADS_ZONE);
        }
        // Nothing is shown unless the SDK reports an ad ready for the zone just selected.
        if(UnityAds.canShow()){
            Log.i("TAG", "showing video ad");
            UnityAds.show();
        }
    }

    // customize debug mode
    public void enableDebugMode(boolean isEnableDebug){
        // One flag drives both debug logging and test mode, so they cannot be switched separately
        // here.
        UnityAds.setDebugMode(isEnableDebug);
        UnityAds.setTestMode(isEnableDebug);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {
        Log.i("TAG", "video ad shown to user");
    }

    @Override
    public void onVideoStarted() {
        Log.i("TAG", "video started");
    }

    @Override
    public void onVideoCompleted(String itemKey, boolean skipped) {
        // Types other than the video and rewarded codes reach neither listener method.
        if(videoAdType.equals(ConstantAdIds.UNITY_VIDEO_AD_CODE)){
            // For example, a skipped plain video reports only skipped=true, while a rewarded one
            // also passes itemKey with the skip flag.
            unitVideoAdsListener.onVideoCompleted(skipped);
        }else if(videoAdType.equals(ConstantAdIds.UNITY_REWARDEDVIDEO_AD_CODE)){
            unitVideoAdsListener.onRewardedVideoCompleted(itemKey,skipped);
        }
    }

    @Override
    public void onFetchCompleted() {
        // The SDK's fetch outcome serves as this network's load result, reported with UNITY_AD.
        adLoadedListener.onAdLoaded(ConstantAdIds.UNITY_AD);
    }

    @Override
    public void onFetchFailed() {
        adLoadedListener.onAdLoadFailed(ConstantAdIds.UNITY_AD);
    }
}
