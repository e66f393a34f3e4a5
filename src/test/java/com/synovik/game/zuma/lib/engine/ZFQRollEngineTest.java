/*
 * Plain JUnit tests of the ball chain's rules, run without Robolectric. setUp builds the rail, the
 * speed modes, a frog, a blast trigger and an engine registered with a bridge. Sprites come from
 * an asset manager that returns empty ones, sounds are silent, and a listener counts game overs.
 * Each test lays out balls with chain(), fires with shoot() and advances time with run(). It then
 * compares colour order, spacing, positions, engine state and the ZFQGameStatistics score.
 */
package com.synovik.game.zuma.lib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

/** The chain's rules on a straight rail from x 40 to 440 at y 400, with sprites that are never drawn. */
public class ZFQRollEngineTest {
    /**
     * Distance in rail position between touching balls, as chain() lays them out and
     * assertTouching() checks.
     */
    static final int L = (int) ZFQBall.ballBetweenLen;
    ZFQRail rail;
    ZFQEngineParam param = new ZFQEngineParam();
    ZFQEngineBridge bridge = new ZFQEngineBridge();
    ZFQRollEngine engine;
    int overs;

    @Before
    public void setUp() {
        SimpleAssetManager assets = new SimpleAssetManager() {
            @Override public Sprite[] createSprites(String name) {
                Sprite[] s = new Sprite[ZFQBall.BALL_FRAME_NUMBER_ADD];
                for (int i = 0; i < s.length; i++) s[i] = new Sprite();
                return s;
            }
            @Override public Sprite createSprite(String atlas, String name) {
                return new Sprite();
            }
        };
        ZFQRollEngine.resetBallPool(assets);
        ZFQBall.CURRENT_LEV_BALLS_NUMBER = 4;
        Vector<double[]> points = new Vector<>();
        // Points at x 40, 173.3, 306.7 and 440, all at y 400.
        for (int i = 0; i < 4; i++) points.add(new double[] {40 + i * 400 / 3.0, 400, 0});
        rail = new ZFQRail(points);
        rail.setSpeeds(new ArrayList<>(Arrays.asList(new ZFQSpeedMode("normal", 60, 1), new ZFQSpeedMode("slow", 30, 1),
                new ZFQSpeedMode("fast", 60, 3), new ZFQSpeedMode("back", 60, 4), new ZFQSpeedMode("init", 60, 8),
                new ZFQSpeedMode("combo", 60, 6))));
        rail.initSlow(1);
        ZFQGameSound sound = new ZFQGameSound() {
            public void playBg() {}
            public void playPathHint() {}
            public void playShoot() {}
            public void playInsert() {}
            public void playBlast(int combo) {}
            public void playProp() {}
            public void playOver() {}
        };
        ZFQFrog frog = new ZFQFrog();
        frog.setResManager(assets);
        frog.updateFrog(FrogManger.inst().getFrog(0));
        frog.setBridge(bridge);
        ZFQBallBlastTrigger trigger = new ZFQBallBlastTrigger(assets);
        new MagicManger(trigger);
        engine = new ZFQRollEngine(rail, frog, sound, trigger, bridge, param, new Sprite());
        engine.stateListen(new ZFQEngineListen() {
            public void gameoverI() { overs++; }
            public void contine() {}
            public void restart() {}
            public void levelSelect() {}
            public void levelNext() {}
        });
        // Registered so that bridge.update and getEngineState in the last test reflect this
        // engine.
        bridge.registerEngine(engine);
        ZFQGameStatistics.reBegin();
    }

    /** A chain of these colours, tail first, touching from tail position pos, with no more balls to come. */
    void chain(int pos, int... ids) {
        engine.restart();
        param.setFinishBall(ids.length);
        param.setOutBall(ids.length);
        for (int i = 0; i < ids.length; i++) {
            ZFQBall b = ZFQRollEngine.obtainBall(ids[i]);
            b.setPos(pos + i * L);
            engine.getBalls().add(b);
        }
        // chain(100, 0, 1, 2) puts balls at 100, 100 + L and 100 + 2L; update runs once with zero
        // time.
        engine.update(0);
    }

    /** Shoots a ball of colour id that arrives dx along the rail from the chain ball at index k. */
    boolean shoot(int id, int k, float dx) {
        ZFQBall b = engine.getBalls().get(k), f = ZFQRollEngine.obtainBall(id);
        // Rail x grows with position here, so a positive dx lands the shot on the head side of
        // ball k and a negative dx on the tail side.
        f.setOrigXY(new float[] {b.getX() + dx, b.getY()});
        return engine.hitBall(f);
    }

    void run(float seconds) {
        // Steps of TICK until the float sum reaches seconds, so rounding can add one tick.
        for (float t = 0; t < seconds; t += ZFQRollEngine.TICK) engine.update(ZFQRollEngine.TICK);
    }

    int[] ids() {
        return engine.getBalls().stream().mapToInt(ZFQBall::getId).toArray();
    }

    void assertTouching() {
        ArrayList<ZFQBall> balls = engine.getBalls();
        for (int i = 1; i < balls.size(); i++) assertEquals(L, balls.get(i).getPOS() - balls.get(i - 1).getPOS());
    }

    @Test
    public void aShotBallJoinsOnTheSideItCameFromAndPushesTheBallsAhead() {
        chain(100, 0, 1, 2, 0, 1);
        // Colour 3 lands 5 ahead of index 2 and joins there, giving 0, 1, 2, 3, 0, 1. The next
        // shot, 10 behind the tail, becomes the new tail. No three ever match, so the score stays
        // 0.
        assertTrue(shoot(3, 2, 5));
        run(0.4f);
        assertEquals(Arrays.toString(new int[] {0, 1, 2, 3, 0, 1}), Arrays.toString(ids()));
        assertTouching();
        assertTrue(shoot(3, 0, -10));
        run(0.4f);
        assertEquals(Arrays.toString(new int[] {3, 0, 1, 2, 3, 0, 1}), Arrays.toString(ids()));
        assertTouching();
        assertEquals(0, ZFQGameStatistics.getSumScore());
    }

    @Test
    public void threeOfAColourGoAndScoreAndADifferentColourAtTheGapStandsStill() {
        chain(100, 0, 1, 1, 2, 0);
        // Adding a 1 after index 2 of 0, 1, 1, 2, 0 makes three 1s, which go. Then 0 and 2 face
        // each other across the gap, so the front part stays put while the tail keeps rolling up
        // from 100.
        assertTrue(shoot(1, 2, 5));
        run(0.4f);
        assertEquals(Arrays.toString(new int[] {0, 2, 0}), Arrays.toString(ids()));
        assertEquals(3 * ZFQGameStatistics.BALL_SCORE, ZFQGameStatistics.getSumScore());
        int front = engine.getBalls().get(1).getPOS();
        run(1);
        assertEquals(front, engine.getBalls().get(1).getPOS());
        assertTrue(engine.getBalls().get(0).getPOS() > 100);
    }

    @Test
    public void matchingColoursAtAGapRollBackAndGoAsTheNextLinkOfTheCombo() {
        chain(100, 2, 0, 0, 1, 1, 0, 3);
        // The shot 1 makes 2, 0, 0, 1, 1, 1, 0, 3, and the three 1s go. That leaves 0, 0 and 0
        // across the gap, which roll back together and go at double score, leaving 2, 3.
        assertTrue(shoot(1, 4, 5));
        run(2);
        assertEquals(Arrays.toString(new int[] {2, 3}), Arrays.toString(ids()));
        assertEquals(3 * ZFQGameStatistics.BALL_SCORE + 3 * ZFQGameStatistics.BALL_SCORE * 2, ZFQGameStatistics.getSumScore());
    }

    @Test
    public void propsActWhenTheirBallGoes() {
        chain(100, 0, 1, 2, 1, 3, 1);
        // Clear-all-colour on a 1 removes every 1 (indices 1, 3 and 5) and scores BURN_SCORE for
        // each.
        engine.getBalls().get(1).SetPropType(ZFQBall.PROP_TYPE.ClearAllColorProp, true, -1);
        engine.burn(engine.getBalls().subList(1, 2));
        assertEquals(Arrays.toString(new int[] {0, 2, 3}), Arrays.toString(ids()));
        assertEquals(3 * ZFQGameStatistics.BURN_SCORE, ZFQGameStatistics.getSumScore());

        chain(100, 0, 1, 2, 3);
        // After the pause prop goes, the tail stays at 100 for 2 s.
        engine.getBalls().get(3).SetPropType(ZFQBall.PROP_TYPE.PauseProp, true, -1);
        engine.burn(engine.getBalls().subList(3, 4));
        run(2);
        assertEquals(100, engine.getBalls().get(0).getPOS());

        chain(300, 0, 1, 2, 3);
        engine.getBalls().get(3).SetPropType(ZFQBall.PROP_TYPE.BackProp, true, -1);
        engine.burn(engine.getBalls().subList(3, 4));
        run(1);
        assertTrue(engine.getBalls().get(0).getPOS() < 300);

        chain(100, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1);
        // The bomb at index 4 takes indices 2 to 6, two balls on each side, leaving 0, 1, 3, 0, 1.
        engine.getBalls().get(4).SetPropType(ZFQBall.PROP_TYPE.BombProp, true, -1);
        engine.burn(engine.getBalls().subList(4, 5));
        assertEquals(Arrays.toString(new int[] {0, 1, 3, 0, 1}), Arrays.toString(ids()));
    }

    @Test
    public void ballsComeOutFastThenRollAtTheRailsSpeedsAndSlowNearTheEnd() {
        engine.restart();
        // Starting from an empty rail, all four balls are out within 0.8 s. The tail then moves 30
        // (±1) in 0.5 s, while a lone ball at nine tenths of the rail moves only 15 (±1) in the
        // same time.
        param.setInitBall(4);
        param.setFinishBall(4);
        run(0.1f);
        int tail = engine.getBalls().get(0).getPOS();
        assertTrue("init speed, 8 a tick: " + tail, tail >= 40);
        run(0.7f);
        assertEquals(4, param.getOutBall());
        tail = engine.getBalls().get(0).getPOS();
        run(0.5f);
        assertEquals(30, engine.getBalls().get(0).getPOS() - tail, 1);
        chain(rail.getLastPos() * 9 / 10, 0);
        run(0.5f);
        assertEquals(rail.getLastPos() * 9 / 10 + 15, engine.getBalls().get(0).getPOS(), 1);
    }

    @Test
    public void theHeadAtTheEndLosesOnceTheBallsRanInAndAnEmptyRailWins() {
        // The head starts one short of the rail's end. Within 0.1 s the listener hears game over
        // once and the engine shows TitleState; 2 s later it is in GameOverState, which the bridge
        // then reports.
        chain(rail.getLastPos() - 2 * L - 1, 0, 1, 2);
        run(0.1f);
        assertEquals(1, overs);
        assertEquals(ZFQRollEngine.EngineStateEx.TitleState, engine.getState());
        run(2);
        assertEquals(ZFQRollEngine.EngineStateEx.GameOverState, engine.getState());
        bridge.update(0);
        assertEquals(ZFQRollEngine.EngineStateEx.GameOverState, bridge.getEngineState());

        // Two 0s plus a shot 0 clear the rail with no balls left to come, so first the engine and
        // then the bridge reach GamePassState.
        bridge.changeToState(ZFQRollEngine.EngineStateEx.TitleState);
        chain(100, 0, 0);
        assertTrue(shoot(0, 1, 5));
        run(0.4f);
        assertEquals(ZFQRollEngine.EngineStateEx.GamePassState, engine.getState());
        bridge.update(0);
        assertEquals(ZFQRollEngine.EngineStateEx.GamePassState, bridge.getEngineState());
    }
}
