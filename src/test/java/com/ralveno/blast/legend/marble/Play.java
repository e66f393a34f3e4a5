/*
 * Drives the game by hand from a list of steps. After the shared GameHost shows the title screen,
 * steps come from the "steps" system property, with semicolons as line breaks, or, with a leading
 * "@", from a file that is read as it grows. Each step taps, drags, waits or presses back on the
 * host. Then step() draws a frame, prints a numbered line from describe() and saves a screenshot.
 * The fields calls, signedIn and boards hold what was last printed, so each line reports only what
 * changed since the step before.
 */
package com.ralveno.blast.legend.marble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.android.gms.games.Games;
import com.mobistar.star.SDK;
import com.my.ui.core.tool.Settings;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, on demand: xvfb-run -a mvn -q test -Dtest=Play -Dsteps="tap 240 400; wait 1; drag 100 100 200 200; back".
 * With -Dsteps=@FILE it follows FILE, a step a line, as lines are added, until a line "end": the game waits meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private GameHost host;
    /**
     * Count of SDK.calls entries already printed; describe() prints the ones after it and then
     * moves this count up.
     */
    private int calls;
    private String boards = "{}";
    private boolean signedIn;

    @Test
    public void play() throws Exception {
        host = GameHost.get();
        host.waitFor("title screen", () -> "BeginScreen".equals(screen()));
        int n = 0;
        step(n++, "start");
        String steps = System.getProperty("steps", "");
        boolean follow = steps.startsWith("@");
        BufferedReader in = new BufferedReader(follow ? new FileReader(steps.substring(1)) : new StringReader(steps.replace(';', '\n')));
        // readLine returns null at the file's current end. In follow mode the loop sleeps and
        // reads again, so lines appended later are picked up.
        for (String step; (step = in.readLine()) != null || follow; ) {
            if (step == null) { Thread.sleep(100); continue; }
            if (step.trim().equals("end")) break;
            String[] a = step.trim().split("\\s+");
            float[] v = new float[a.length];
            // v[0] stays 0 for the command word, so "drag 100 100 200 200" gives {0, 100, 100,
            // 200, 200}; a word that is not a number throws.
            for (int i = 1; i < a.length; i++) v[i] = Float.parseFloat(a[i]);
            switch (a[0]) {
                // A blank line trims and splits to one empty word and is skipped without a number
                // or screenshot.
                case "": continue;
                case "tap": host.tap(v[1], v[2]); break;
                case "drag": host.drag(v[1], v[2], v[3], v[4]); break;
                case "wait": host.waitSeconds(v[1]); break;
                case "back": host.back(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            step(n++, step.trim());
        }
    }

    private void step(int n, String step) throws Exception {
        host.frame();
        System.out.println(String.format("%02d %-24s %s", n, step, describe()));
        // Runs of non-word characters become underscores, so step 3 "tap 240 400" saves
        // target/play/03-tap_240_400.png.
        host.screenshot(new File(String.format("target/play/%02d-%s.png", n, step.replaceAll("\\W+", "_"))));
    }

    private String screen() {
        Object s = host.game().getScreen();
        return s == null ? "none" : s.getClass().getSimpleName();
    }

    /** What shows: the screen's name (and its key figures), then what the activity did: intent started, SDK calls, scores sent. */
    private String describe() throws Exception {
        StringBuilder s = new StringBuilder(screen());
        Object g = host.game().getScreen();
        if (g instanceof ZFQGameScreen) {
            Field f = ZFQGameScreen.class.getDeclaredField("bridge");
            f.setAccessible(true);
            ZFQEngineBridge bridge = (ZFQEngineBridge) f.get(g);
            int left = 0;
            for (ZFQRollEngine e : bridge.getEngineList())
                left += e.getEngineParam().getSumBall() - e.getEngineParam().getOutBall() + e.getBalls().size();
            s.append(String.format(" score %d, gold %d, balls left %d, %s", ZFQGameStatistics.getSumScore(),
                    Settings.inst().getSumGold(), left, bridge.getEngineState()));
        }
        for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null; )
            s.append(" | started ").append(i.getData() != null ? i.getData() : i.getAction());
        // The old count is read before the assignment, so this prints exactly the new entries and
        // records the new size in one expression; the next two lines report changes the same way.
        if (SDK.calls.size() > calls) s.append(" | SDK ").append(SDK.calls.subList(calls, calls = SDK.calls.size()));
        if (signedIn != (signedIn = host.gameCenter().isSignedIn())) s.append(signedIn ? " | signed in" : " | signed out");
        if (!boards.equals(boards = Games.Leaderboards.scores.toString())) s.append(" | leaderboards ").append(boards);
        return s.toString();
    }
}
