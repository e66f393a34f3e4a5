/*
 * Reads every level file through Gdx.files after GameHost.get() has started the activity. Stages 1
 * to 4 hold 10, 20, 30 and 40 levels, numbered on across stages. Each level's first JSON element
 * gives the frog and the rails rail1, rail2 and so on, until a number is missing. Each rail needs
 * 3k + 1 points, a built length over 7 ball spacings, and all rail data inside 480 by 800 and more
 * than two ball radii from the frog. Each stage also needs a map file per level.
 */
package com.synovik.game.zuma.lib.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All 100 levels, as the level list names them: rails the game can build, clear of the frog, and a map. */
@RunWith(RobolectricTestRunner.class)
public class LevelDataTest {
    @Test
    public void everyLevelHasLongRailsInsideTheWorldAwayFromTheFrog() throws Exception {
        GameHost.get();
        int[] sizes = {10, 20, 30, 40};
        int offset = 0, levels = 0;
        for (int stage = 1; stage <= 4; stage++) {
            for (int n = 1; n <= sizes[stage - 1]; n++, levels++) {
                // For stage 2 and n 3, the offset of 10 gives data/level2/leve13.json, and its map
                // is data/stage2/m3.json.
                JsonValue level = new JsonReader().parse(Gdx.files.internal("data/level" + stage + "/leve" + (offset + n) + ".json")).get(0);
                JsonValue frog = level.get("frog");
                float fx = frog.getFloat("x"), fy = frog.getFloat("y");
                assertNotNull(level.get("rail1"));
                for (int r = 1; level.has("rail" + r); r++) {
                    Vector<double[]> points = new Vector<double[]>();
                    for (JsonValue p = level.get("rail" + r).child; p != null; p = p.next) {
                        points.add(new double[] {p.getFloat("x"), p.getFloat("y"), 0});
                    }
                    assertEquals(1, points.size() % 3);
                    ZFQRail rail = new ZFQRail(points);
                    assertTrue(rail.getLastPos() > 7 * ZFQBall.ballBetweenLen);
                    for (float[] a : rail.getRailData()) {
                        assertTrue(a[0] > 0 && a[0] < 480 && a[1] > 0 && a[1] < 800);
                        assertTrue(Math.hypot(a[0] - fx, a[1] - fy) > 2 * ZFQBall.BALL_RADIUS);
                    }
                }
                assertTrue(Gdx.files.internal("data/stage" + stage + "/m" + n + ".json").exists());
            }
            offset += sizes[stage - 1];
        }
        // 10 + 20 + 30 + 40 levels.
        assertEquals(100, levels);
    }
}
