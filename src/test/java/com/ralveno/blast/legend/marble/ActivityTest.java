/*
 * Runs the game's activity under Robolectric from the title screen and checks what it sends
 * outward. This covers store page intents, SDK calls, leaderboard sign-in and submission, back-key
 * dialogs and the network check. Each test starts with an empty SDK call record and activity
 * queue, and restores any shared save data it changes.
 */
package com.ralveno.blast.legend.marble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.mobistar.star.SDK;
import com.my.ui.core.tool.Settings;
import com.sdk.manager.utilities.PrefUtils;
import com.synovik.game.zuma.main.screen2.BeginScreen;
import com.synovik.game.zuma.main.screen2.ModeScreen;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The activity's jobs, from the title screen; each test leaves the game there. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    private GameHost host;
    private ZFQAppActivityBlast2 activity;

    @Before
    public void title() throws Exception {
        host = GameHost.get();
        activity = host.activity;
        // The records are cleared only after the title screen appears, so calls made during
        // start-up stay out of the tests.
        waitFor(BeginScreen.class);
        SDK.calls.clear();
        shadowOf(activity).clearNextStartedActivities();
    }

    private void waitFor(Class<?> screen) throws Exception {
        // Waits until the current screen is an instance of the class, then requires the exact
        // class.
        host.waitFor(screen.getSimpleName(), () -> screen.isInstance(host.game().getScreen()));
        assertEquals(screen, host.game().getScreen().getClass());
    }

    private String viewed() {
        // Takes the next started activity off the queue, so each call checks one intent in order.
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i.getDataString();
    }

    @Test
    public void rateButtonOpensThisGamesStorePageAndNoAdThePaidOne() {
        host.tap(420, 668);
        // A frame runs after each tap, before its effect is checked.
        host.frame();
        assertEquals("market://details?id=com.ralveno.blast.legend.marble", viewed());
        // noAd starts its own view intent, for a different store page.
        activity.noAd();
        assertEquals("market://details?id=com.easygame.marblelegendpay", viewed());
    }

    @Test
    public void adCodesReachTheSdkAndTheOthersAreAccepted() {
        activity.showRate();
        activity.showCpAd(0);
        activity.showPause();
        activity.hidePause();
        activity.showAd();
        activity.hideAd();
        activity.notSupport();
        activity.levelLock();
        host.frame();
        // Eight calls are made, but the SDK record must hold exactly these four entries in this
        // order, and none of the calls starts an activity.
        assertEquals(List.of("showGameAd 0", "showGameAd 1", "gamePause", "gameAgain"), SDK.calls);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rankButtonSignsInThenSendsEachStageTotalAndOpensTheLeaderboards() throws Exception {
        Games.Leaderboards.scores.clear();
        int[][] saved = new int[4][];
        for (int n = 0; n < 4; n++) {
            int[] d = Settings.inst().getLevelData("stage" + (n + 1));
            saved[n] = d.clone();
            // Every stage's level data is saved and zeroed, so only the slots set below count
            // toward the totals.
            Arrays.fill(d, 0);
        }
        Settings.inst().getLevelData("stage2")[0] = 300;
        Settings.inst().getLevelData("stage2")[3] = 200;
        Settings.inst().getLevelData("stage4")[1] = 90;
        GameCenter2 center = host.gameCenter();
        try {
            // The first tap only signs in: no score is sent and no activity starts.
            host.tap(52, 668);
            host.frame();
            assertTrue(center.isSignedIn());
            assertTrue(Games.Leaderboards.scores.isEmpty());
            assertNull(shadowOf(activity).getNextStartedActivity());

            host.tap(52, 668);
            host.frame();
            // Each stage sends the sum of its level data, 300 + 200 = 500 for stage 2 and 90 for
            // stage 4; stages summing to zero send nothing.
            assertEquals(Map.of(activity.getString(R.string.leaderboard_stage_2), 500L,
                    activity.getString(R.string.leaderboard_stage_4), 90L), Games.Leaderboards.scores);
            ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARDS, shown.intent.getAction());

            // A reconnect-required result from the leaderboard screen signs the player out.
            shadowOf(activity).receiveResult(shown.intent, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
            assertFalse(center.isSignedIn());
        } finally {
            // Settings is shared, so the level data is copied back even when an assertion fails.
            for (int n = 0; n < 4; n++) {
                System.arraycopy(saved[n], 0, Settings.inst().getLevelData("stage" + (n + 1)), 0, saved[n].length);
            }
        }
    }

    @Test
    public void backOnTheTitleAsksTheSdksExitDialogElsewhereTheGameGoesBack() throws Exception {
        host.back();
        // On the title screen, back is passed to the SDK as exit and a dialog is shown; cancelling
        // it keeps the title screen.
        assertEquals(List.of("exit"), SDK.calls);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("Exit", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.frame();
        assertFalse(exit.isShowing());
        assertEquals(BeginScreen.class, host.game().getScreen().getClass());

        host.tap(240, 369);
        waitFor(ModeScreen.class);
        // From the mode screen, back returns to the title without another SDK call.
        host.back();
        assertEquals(BeginScreen.class, host.game().getScreen().getClass());
        assertEquals(List.of("exit"), SDK.calls);
    }

    @Test
    public void backPressedTellsTheSdkAndAsksForARatingInsteadOfLeaving() {
        // With the showing field cleared and the game marked as not rated, back brings up a rating
        // dialog instead of finishing the activity.
        Chartboost.showing = null;
        PrefUtils.setGameRated(false);
        activity.onBackPressed();
        assertEquals(List.of("onBackPressed"), SDK.calls);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertFalse(activity.isFinishing());
        rate.dismiss();
    }

    @Test
    public void connectedWhenAnyNetworkIsConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] all = cm.getAllNetworkInfo();
        assertTrue(ZFQAppActivityBlast2.isConnectedToInternet(activity));
        for (NetworkInfo i : all) {
            // Every network type is reported disconnected, so the check fails; the original infos
            // are put back afterwards.
            shadowOf(cm).setNetworkInfo(i.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    i.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(ZFQAppActivityBlast2.isConnectedToInternet(activity));
        for (NetworkInfo i : all) shadowOf(cm).setNetworkInfo(i.getType(), i);
    }
}
