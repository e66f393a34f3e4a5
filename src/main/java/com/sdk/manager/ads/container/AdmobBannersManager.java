/*
 * Places an AdMob banner at the bottom of an activity's window and reports whether it loaded to an
 * AdLoadedListener, tagged with the BANNER_AD code. initBannerAds creates the AdView that loadAd,
 * showAd and hideAd all use, so it must run before them or they dereference a null banner. Showing
 * and hiding only switch the visibility of the view already in the window.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sdk.manager.utilities.ConstantAdIds;

public class AdmobBannersManager extends BaseAdsManager {

    private AdView banner;
    private Activity activityContext;
    /**
     * Receives load success or failure, always tagged with the banner code; set once at
     * construction.
     */
    private AdLoadedListener adLoadedListener;

    public AdmobBannersManager(AdLoadedListener adLoadedListener){
        this.adLoadedListener = adLoadedListener;
    }

    public void initBannerAds(Activity actContext) {
        Log.i("TAG", "inside initbannerads");
        this.activityContext = actContext;
        // Builds a standard-size banner and adds it over the existing content at full width and
        // wrapped height, pinned to the bottom centre; each further call adds another view and
        // replaces the reference kept here.
        banner = new AdView(activityContext);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID"); //replace with banner id
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activityContext.getWindow().addContentView(banner,lp);
    }

    @Override
    public void loadAd() {
        AdRequest adRequest =  new AdRequest.Builder().build();
        banner.loadAd(adRequest);
        // Each loadAd call builds a new request and attaches a new listener that relays load
        // failure or success with the banner code.
        banner.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adLoadedListener.onAdLoadFailed(ConstantAdIds.BANNER_AD);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("TAG", "banner loaded");
                adLoadedListener.onAdLoaded(ConstantAdIds.BANNER_AD);
            }
        });
    }

    @Override
    public void showAd() {
        banner.setVisibility(View.VISIBLE);
    }

    public void hideAd() {
        // GONE takes the banner out of layout, not just drawing, so it uses no space until showAd
        // makes it VISIBLE again.
        banner.setVisibility(View.GONE);
    }
}
