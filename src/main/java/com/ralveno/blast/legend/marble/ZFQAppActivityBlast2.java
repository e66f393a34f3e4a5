/*
 * Runs the marble game as a libGDX Android activity and acts as the game's ActionResolver, the
 * bridge from game code to platform services. Game requests such as pause, resume, rate, more
 * games or leaderboards become handler messages that handleMessage carries out. noAd is the
 * exception and opens its store page directly. Lifecycle callbacks are passed on to SDK,
 * SdkInitializer and the GameCenter2 helper, in the order each method lists them. onCreate must
 * run first, because it builds the game and gameCenter that later callbacks and messages use.
 */
package com.ralveno.blast.legend.marble;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.games.Games;
import com.mobistar.star.SDK;
import com.mobistar.star.ads.dialog.listener.OnExitListener;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.bill.BillItem;
import com.sdk.manager.controller.SdkInitializer;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public class ZFQAppActivityBlast2 extends AndroidApplication implements ActionResolver {

    private static final int GOOGLE_PLAY_LEADERBOARD = 81;
    private static final int SHOW_PAUSE = 6;
    private static final int SHOW_BEGIN = 7;
    private final int SHOW_CP_ADS1 = 112;
    private final int SHOW_CP_ADS = 111;
    private final int SHOW_CP_ADS2 = 113;
    private final int SHOW_ADS = 1;
    private final int SHOW_MORE = 12;
    private final int NOT_SUPPORT = 2;
    private final int HIDE_ADS = 0;
    private final int LEV_LOCK = 3;
    /**
     * Request code for the leaderboards screen, valued 111. The result of that screen comes back
     * through onActivityResult, which passes it to gameCenter.
     */
    private int REQUEST_LEADERBOARD = SHOW_CP_ADS;
    private BirdZumaGame game;
    private GameCenter2 gameCenter;

    /**
     * This handler is built as a field while the activity is constructed on the main thread. The
     * no-argument Handler therefore binds to that thread's looper, so every message the resolver
     * methods post is handled there, whichever thread sent it.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The rate request (SHOW_CP_ADS1) shows game ad 0, and showCpAd (SHOW_CP_ADS2)
                // shows game ad 1.
                case SHOW_CP_ADS1:
                    SDK.showGameAd(ZFQAppActivityBlast2.this, 0);
                    break;
                case SHOW_CP_ADS2:
                    SDK.showGameAd(ZFQAppActivityBlast2.this, 1);
                    break;
                case SHOW_ADS:
                    break;
                case SHOW_PAUSE:
                    SDK.gamePause(ZFQAppActivityBlast2.this);
                    break;
                case SHOW_BEGIN:
                    SDK.gameAgain(ZFQAppActivityBlast2.this);
                    break;
                case HIDE_ADS:
                    break;
                case NOT_SUPPORT:
                    break;
                case LEV_LOCK:
                    break;

                case SHOW_MORE:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("market://details?id=com.ralveno.blast.legend.marble"));
                    startActivity(intent);
                    break;

                // If the user is not signed in, this only starts the sign-in flow. If signed in,
                // each stage score above zero is sent to its own leaderboard, so a zero score is
                // never submitted, and then the all-leaderboards screen opens.
                case GOOGLE_PLAY_LEADERBOARD: {
                    if (!gameCenter.isSignedIn()) {
                        gameCenter.beginUserInitiatedSignIn();
                    } else {
                        if (game.getStage1Score() > 0) {

                            Games.Leaderboards.submitScore(gameCenter.getApiClient(),
                                    getString(R.string.leaderboard_stage_1),
                                    game.getStage1Score());
                        }

                        if (game.getStage2Score() > 0) {

                            Games.Leaderboards.submitScore(gameCenter.getApiClient(),
                                    getString(R.string.leaderboard_stage_2),
                                    game.getStage2Score());

                        }
                        if (game.getStage3Score() > 0) {
                            Games.Leaderboards.submitScore(gameCenter.getApiClient(),
                                    getString(R.string.leaderboard_stage_3),
                                    game.getStage3Score());
                        }
                        if (game.getStage4Score() > 0) {

                            Games.Leaderboards.submitScore(gameCenter.getApiClient(),
                                    getString(R.string.leaderboard_stage_4),
                                    game.getStage4Score());

                        }
                        // The screen is opened for a result under REQUEST_LEADERBOARD, so closing
                        // it comes back through onActivityResult.
                        startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameCenter.getApiClient()), REQUEST_LEADERBOARD);
                    }
                }
                break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        game = new BirdZumaGame(false, this, "com.ralveno.blast.legend.marble", false);

        // initialize starts libGDX with the game as its listener, and SDK.onCreate runs only after
        // that.
        initialize(game, cfg);
        SDK.onCreate(ZFQAppActivityBlast2.this);

        // setInitialData sets the ad flags and frequencies between init and initAdsEngine, so they
        // are already in place when the ad engine starts.
        SdkInitializer.init(this);
        setInitialData();
        SdkInitializer.initAdsEngine();

        // gameCenter is created last. onStart and onStop use it, and they run only after onCreate
        // returns.
        gameCenter = new GameCenter2(this);

    }

    private void setInitialData() {
        SdkInitializer.enableStartAppAds(false);
        SdkInitializer.enableChartBoostAds(true);
        SdkInitializer.enableUnityAds(false);
        SdkInitializer.enableBannerAds(true);
        SdkInitializer.enableExitRateDialog(true);
        SdkInitializer.enableAdmobInterstitialAds(true);

        SdkInitializer.setInitialAdsFrequency(0);

        SdkInitializer.setAdsFrequency(0);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is forwarded after the base class handles it, so gameCenter gets every
        // activity result, including the one from the leaderboards screen.
        gameCenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        SDK.onDestroy(ZFQAppActivityBlast2.this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        SDK.onStart(ZFQAppActivityBlast2.this);
        SdkInitializer.onStart();
        super.onStart();

        gameCenter.onStart();
    }

    @Override
    public void onBackPressed() {
        SDK.onBackPressed();
        // A true return means the ad layer has handled the back press, so the activity is not
        // finished.
        if (SdkInitializer.onBackPressed()) {
            return;
        }
        Log.i("TAG", "calling super.onbackpressed()");
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        SDK.onStop(ZFQAppActivityBlast2.this);
        SdkInitializer.onStop();
        super.onStop();

        gameCenter.onStop();
    }



    @Override
    protected void onPause() {
        SDK.onPause(ZFQAppActivityBlast2.this);
        super.onPause();
        SdkInitializer.onPause();

    }

    @Override
    protected void onResume() {
        SDK.onResume(ZFQAppActivityBlast2.this);
        // Both times restart at the current moment on every resume.
        cpInitTime.setToNow();
        cpLastTime.setToNow();
        super.onResume();

        SdkInitializer.onResume();
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A null array, or no connected
     * network, gives false. The context must be able to supply the connectivity service.
     */
    public static boolean isConnectedToInternet(final Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = mgr.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the main screen, the back key opens the SDK exit prompt, and its listener closes
        // libGDX, finishes the activity and kills the process. game.back() runs in every case, and
        // returning false lets the system keep handling the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (game.isMain()) {
                SDK.exit(ZFQAppActivityBlast2.this, new OnExitListener() {

                    @Override
                    public void onExitEvent() {
                        SDK.exitExtra();
                        Gdx.app.exit();
                        ZFQAppActivityBlast2.this.finish();
                        // Kills this app's own process, so nothing keeps running after the exit
                        // event.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
            }
            game.back();
        }
        return false;

    }

    @Override
    public void showAd() {
        handler.sendEmptyMessage(SHOW_ADS);

    }

    @Override
    public void hideAd() {
        handler.sendEmptyMessage(HIDE_ADS);
    }

    @Override
    public void notSupport() {
        handler.sendEmptyMessage(NOT_SUPPORT);

    }

    @Override
    public void levelLock() {
        handler.sendEmptyMessage(LEV_LOCK);
    }

    Time cpInitTime = new Time();
    Time cpLastTime = new Time();

    @Override
    public void showCpAd(int flag) {

        // Posts SHOW_CP_ADS2, which shows game ad 1, whatever the flag value.
        handler.sendEmptyMessage(SHOW_CP_ADS2);

    }

    @Override
    public void showMore() {
        handler.sendEmptyMessage(SHOW_MORE);
    }

    @Override
    public void noAd() {
        // Opens the store page straight from the calling thread instead of going through the
        // handler.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri
                .parse("market://details?id=com.easygame.marblelegendpay"));
        startActivity(intent);
    }

    @Override
    public void showGooglePlay() {
        handler.sendEmptyMessage(GOOGLE_PLAY_LEADERBOARD);
    }

    @Override
    public void googleSignIn() {
        // Uses the same leaderboard message: it signs in when needed, and once signed in it also
        // submits scores and opens the leaderboards.
        handler.sendEmptyMessage(GOOGLE_PLAY_LEADERBOARD);
    }

    @Override
    public void facebookSignin() {

    }

    @Override
    public void showInvteFriends() {

    }

    /**
     * Pause and resume reach SDK as gamePause and gameAgain, running on the main thread through
     * the handler.
     */
    @Override
    public void showPause() {
        handler.sendEmptyMessage(SHOW_PAUSE);
    }

    @Override
    public void hidePause() {
        handler.sendEmptyMessage(SHOW_BEGIN);
    }

    @Override
    public void showRate() {
        handler.sendEmptyMessage(SHOW_CP_ADS1);

    }

    final int timead = 4;
    int cp = 1;
    int times_cp3 = 0;


    @Override
    public void appLoadFinish() {
    }

    @Override
    public void startLevel(String level) {

    }

    @Override
    public void finishLevel(String level) {

    }

    @Override
    public void failLevel(String level) {

    }

    @Override
    public boolean onBuyItem(BillItem item) {

        return false;
    }

    @Override
    public void clearGame(String mode) {
    }
}
