/*
 * Plays stage 1 level 1 in the running game. Before each test the host is tapped from BeginScreen
 * or the map, through the level list, into ZFQGameScreen; the test then takes the screen's bridge,
 * frog and pass screen and waits for at least five balls. Tests recolour or move chain balls
 * through ZFQBall to force a match, a loss or a win. They then check the engine state, the static
 * ZFQGameStatistics, Settings, and which stage takes input. After each test the game leaves for
 * the map and restores stage 1's scores and stars, the gold and lastMode taken at the start.
 */
package com.synovik.game.zuma.main.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.synovik.game.zuma.main.Menus.field;
import static com.synovik.game.zuma.main.Menus.prefs;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.Settings;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.main.lev.LevelScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Level 1 of stage 1 played through the running activity; each test goes back to the stage menu. */
@RunWith(RobolectricTestRunner.class)
public class ZFQGameScreenTest {
    /**
     * Set by enterLevel before each test and shared by its helpers.
     */
    GameHost host;
    ZFQGameScreen screen;
    ZFQEngineBridge bridge;
    ZFQFrog frog;
    ZFQGamePassScreen pass;
    Settings st;
    /**
     * Copies of the stage 1 best and star arrays, written back into the live arrays after each
     * test.
     */
    int[] scores, stars;
    /**
     * Gold total and last open mode at entry, restored in backToMenu.
     */
    int gold, lastMode;

    @Before
    public void enterLevel() throws Exception {
        host = GameHost.get();
        st = Settings.inst();
        // Cloned because getLevelData gives the live array, which a pass can overwrite.
        scores = st.getLevelData("stage1").clone();
        stars = st.getLevelData("stage1star").clone();
        gold = st.getSumGold();
        lastMode = st.getLastMode();
        // An earlier test may have left the game on the map, so play is tapped only from
        // BeginScreen.
        host.waitFor("a menu", () -> screenIs(BeginScreen.class) || screenIs(ModeScreen.class));
        if (screenIs(BeginScreen.class)) tapUntil(240, 369, ModeScreen.class);
        tapUntil(157, 542, LevelScreen.class);
        tapUntil(240, 150, ZFQGameScreen.class);
        screen = (ZFQGameScreen) host.game().getScreen();
        bridge = (ZFQEngineBridge) field(screen, "bridge");
        frog = (ZFQFrog) field(screen, "frog");
        pass = (ZFQGamePassScreen) field(screen, "passScreen");
        // At least five balls, so the tests can pick a ball and its next neighbour and still leave
        // others.
        host.waitFor("a chain", () -> balls().size() >= 5);
    }

    @After
    public void backToMenu() throws Exception {
        // Only leaves if the game screen is still shown, since some tests already went to the map.
        if (host.game().getScreen() == screen) screen.levelSelect();
        host.waitFor("the stage menu", () -> screenIs(ModeScreen.class));
        System.arraycopy(scores, 0, st.getLevelData("stage1"), 0, scores.length);
        System.arraycopy(stars, 0, st.getLevelData("stage1star"), 0, stars.length);
        // Saves the restored arrays, so stored values match the copies too.
        st.SaveMode("stage1");
        st.SaveMode("stage1star");
        // Removes the gold earned during the test: with 500 at entry and 1,700 now, it takes away
        // 1,200.
        st.subGold(st.getSumGold() - gold);
        prefs().putInteger("lastMode", lastMode).flush();
    }

    /** Taps the pause button and waits until the overlay has landed and takes input. */
    void pauseAndWaitForTheOverlay() {
        host.tap(439, 24);
        // The overlay is ready once its uiParse becomes the input processor, after it has finished
        // dropping in.
        Object layout = field(field(screen, "pauseScreen"), "uiParse");
        host.waitFor("the overlay to land", () -> Gdx.input.getInputProcessor() == layout);
    }

    /** Waits until the pass screen's buttons have landed. */
    void buttonsLanded() {
        Actor retry = (Actor) field(pass, "retry");
        // Retry is visible and has no running actions once the slide-in has finished.
        host.waitFor("the buttons", () -> retry.isVisible() && !retry.hasActions());
    }

    /** Taps x, y every 3 seconds (a screen still fading in takes none) until another screen shows, then waits for c. */
    void tapUntil(float x, float y, Class<?> c) throws Exception {
        Object from = host.game().getScreen();
        // Tries at most 10 times, and only while the screen has not changed; the final wait allows
        // for a screen in between, such as BeginScreen before the map.
        for (int i = 0; i < 10 && host.game().getScreen() == from; i++) {
            host.tap(x, y);
            for (long t = System.nanoTime() + 3_000_000_000L; System.nanoTime() < t && host.game().getScreen() == from;) host.frame();
        }
        host.waitFor(c.getSimpleName(), () -> screenIs(c));
    }

    boolean screenIs(Class<?> c) {
        return c.isInstance(host.game().getScreen());
    }

    ArrayList<ZFQBall> balls() {
        // Only the first engine's chain.
        return bridge.getEngineList().get(0).getBalls();
    }

    /** Taps the world point x, y (y up). */
    void tapWorld(float x, float y) {
        // World y counts up from the bottom and the tap's y counts down, so world y 600 becomes
        // tap y 200.
        host.tap(x, 800 - y);
    }

    void recolour(ZFQBall b, int id) {
        // Changes the ball's colour to that of a new ball obtained for id.
        b.changeToBall(ZFQRollEngine.obtainBall(id));
    }

    @Test
    public void aTapOnALevelShowsTheRailWithARollingChainAndTheFrog() throws Exception {
        // The last ball is the head of the chain, and the wait passes once it has moved more than
        // 10 positions.
        int head = balls().get(balls().size() - 1).getPOS();
        host.waitFor("the chain rolling", () -> balls().get(balls().size() - 1).getPOS() > head + 10);
        assertTrue(field(frog, "current") != null && field(frog, "next") != null);
    }

    /** No more balls come out. */
    void allOut() {
        // Sets each engine's out count to its total.
        for (ZFQRollEngine e : bridge.getEngineList()) e.getEngineParam().setOutBall(e.getEngineParam().getSumBall());
    }

    @Test
    public void aShotMakingThreeRemovesThemAndScores() throws Exception {
        allOut();
        ZFQBall current = (ZFQBall) field(frog, "current");
        int n = balls().size(), k = 0;
        float fx = (Float) field(frog, "x"), fy = (Float) field(frog, "y");
        // Picks k as the ball nearest the frog, searching only up to n - 2 so that ball k + 1
        // exists.
        for (int i = 0; i < n - 1; i++) if (balls().get(i).distanceDouble(new float[] {fx, fy}) < balls().get(k).distanceDouble(new float[] {fx, fy})) k = i;
        // Balls k and k + 1 take the frog's colour, and the others alternate between the two other
        // colours. With colour 0 they get 1 and 2, so the shot makes the only run of three.
        for (int i = 0; i < n; i++) recolour(balls().get(i), i == k || i == k + 1 ? current.getId() : (current.getId() + 1 + i % 2) % 3);
        ZFQBall a = balls().get(k), b = balls().get(k + 1);
        // Aims midway between the pair, so the shot lands beside them.
        tapWorld((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
        host.waitFor("a score", () -> ZFQGameStatistics.getSumScore() >= 3 * ZFQGameStatistics.BALL_SCORE);
        // The pair and the shot are removed, so the chain shrinks by at least two.
        assertTrue(balls().size() <= n - 2);
    }

    @Test
    public void aTapOnTheFrogSwapsItsBalls() throws Exception {
        ZFQBall current = (ZFQBall) field(frog, "current"), next = (ZFQBall) field(frog, "next");
        recolour(balls().get(0), current.getId());
        recolour(balls().get(1), (current.getId() + 1) % 3);
        recolour(next, (current.getId() + 1) % 3);
        // Tapping the frog's own position swaps current and next.
        tapWorld((Float) field(frog, "x"), (Float) field(frog, "y"));
        assertEquals(next, field(frog, "current"));
        assertEquals(current, field(frog, "next"));
    }

    @Test
    public void theFireButtonSpendsGoldAndBurnsBalls() throws Exception {
        Settings.inst().addGold(1000);
        // The fire button is the screen's back field; it waits until the added 1000 gold enables
        // it.
        MagicSprite fire = (MagicSprite) field(screen, "back");
        host.waitFor("the fire button", () -> !fire.isDisabled());
        int gold = Settings.inst().getSumGold(), n = balls().size();
        tapWorld(fire.getX() + fire.getWidth() / 2, fire.getY() + fire.getHeight() / 2);
        // One use costs exactly 1000 gold; the button is disabled afterwards while it recharges.
        assertEquals(gold - 1000, Settings.inst().getSumGold());
        host.waitFor("burnt balls", () -> balls().size() < n);
        assertTrue(fire.isDisabled());
    }

    @Test
    public void theChainAtTheEndLosesTheLevelWithoutNextAndRetryPlaysItAgain() throws Exception {
        ZFQRail rail = (ZFQRail) field(bridge.getEngineList().get(0), "rail");
        // Moves every ball so the head sits 2 before the rail's last position: with an end of 1000
        // and the head at 300 the shift is 698, putting the head at 998.
        int shift = rail.getLastPos() - 2 - balls().get(balls().size() - 1).getPOS();
        for (ZFQBall b : balls()) b.setPos(b.getPOS() + shift);
        // Reaching the end sets GameOverState and removes the chain.
        host.waitFor("the over screen", () -> bridge.getEngineState() == ZFQRollEngine.EngineStateEx.GameOverState);
        assertTrue(balls().isEmpty());
        host.waitFor("the result", () -> field(screen, "gs").toString().equals("pass"));
        // The loss shows the pass screen with sus false and next hidden; the tap at 320, 515 plays
        // the level again.
        assertEquals(false, field(pass, "sus"));
        buttonsLanded();
        assertFalse(((Actor) field(pass, "next")).isVisible());
        host.tap(320, 515);
        assertEquals("gaming", field(screen, "gs").toString());
        host.waitFor("a new chain", () -> balls().size() >= 5);
    }

    @Test
    public void clearingEveryBallWinsTheLevelAndNextPlaysTheFollowingOne() throws Exception {
        allOut();
        ZFQBall current = (ZFQBall) field(frog, "current");
        // The whole chain takes the frog's colour, and no more balls come out, so hitting the head
        // clears every ball.
        for (ZFQBall b : balls()) recolour(b, current.getId());
        ZFQBall head = balls().get(balls().size() - 1);
        tapWorld(head.getX(), head.getY());
        host.waitFor("a pass", () -> bridge.getEngineState() == ZFQRollEngine.EngineStateEx.GamePassState);
        assertNotEquals(0, ZFQGameStatistics.getSumScore());
        host.waitFor("the result", () -> field(screen, "gs").toString().equals("pass"));
        // A win sets sus true, and the tap at 347, 515 loads level 2 in the same screen.
        assertEquals(true, field(pass, "sus"));
        buttonsLanded();
        host.tap(347, 515);
        assertEquals(2, ((ZFQLevel) field(screen, "lev")).getId());
        assertEquals("gaming", field(screen, "gs").toString());
        Array<InputProcessor> input = ((InputMultiplexer) field(screen, "multiplexer")).getProcessors();
        // Two processors are back in the multiplexer, with the map layout last.
        assertEquals(2, input.size);
        assertSame(((ZFQMapRender) field(screen, "mapRender")).getLayout(), input.peek());
    }

    @Test
    public void thePauseOverlayDropsInItsMusicSwitchIsKeptAndResumeGoesOn() throws Exception {
        pauseAndWaitForTheOverlay();
        assertEquals("pause", field(screen, "gs").toString());
        boolean music = st.musicOpen();
        // Each tap on the music switch flips the stored setting, so two taps bring it back.
        host.tap(185, 555);
        assertEquals(!music, st.musicOpen());
        host.tap(185, 555);
        assertEquals(music, st.musicOpen());
        ((BirdZumaGame) host.game()).ScreenClickEventId(1);
        host.frame();
        assertSame(screen, host.game().getScreen());
        // Resume sets gs back to gaming.
        host.tap(240, 265);
        assertEquals("gaming", field(screen, "gs").toString());
    }

    @Test
    public void restartFromThePauseStartsTheRailsAgainMenuGoesToTheStageMapAndItsLevelListLightsAtOnce() throws Exception {
        // Adds some score first, so the reset to 0 on restart can be seen.
        ZFQGameStatistics.addGroup(3, 1);
        int head = balls().get(balls().size() - 1).getPOS();
        pauseAndWaitForTheOverlay();
        host.tap(240, 355);
        assertEquals(0, ZFQGameStatistics.getSumScore());
        // Restart rebuilds the chain, so the head is further back than before, or no balls have
        // come out yet.
        assertTrue(balls().isEmpty() || balls().get(balls().size() - 1).getPOS() < head);
        pauseAndWaitForTheOverlay();
        host.tap(240, 445);
        host.waitFor("the stage menu", () -> screenIs(ModeScreen.class));
        // Time runs from the level tap until the list is shown with its img hidden; it is measured
        // before back so leaving does not count, and it must be under 2,000 ms.
        long tapped = System.nanoTime();
        host.tap(157, 542);
        host.waitFor("the level list lit", () -> screenIs(LevelScreen.class) && !((Actor) field(host.game().getScreen(), "img")).isVisible());
        long ms = (System.nanoTime() - tapped) / 1_000_000;
        host.back();
        assertTrue("lit after " + ms + " ms", ms < 2_000);
    }

    /** The best is saved on a pass only and when higher; stars by the level's thresholds; the frog's award as gold. */
    @Test
    public void aPassSavesAHigherBestItsStarsAndTheFrogsAward() throws Exception {
        // Starts level 1's best at 0, so the first saved pass counts as higher.
        st.setLevelAndNextOpen("stage1", 0, 0);
        ZFQGameStatistics.addGroup(40, 1);
        // The frog's award is a fraction of the score of 1200; a pass with false pays it as gold
        // but saves no best.
        int award = (int) (FrogManger.inst().getFrog().getAward() * 1200), before = st.getSumGold();
        screen.showGamePass(false);
        assertEquals(0, st.getLevelData("stage1")[0]);
        assertEquals(before + award, st.getSumGold());
        screen.showGamePass(true);
        // 1200 gives 1 star, and as the first best it shows no record.
        assertEquals(1200, st.getLevelData("stage1")[0]);
        assertEquals(1, st.getLevelData("stage1star")[0]);
        assertFalse(((Actor) field(pass, "record")).isVisible());
        // Adds 330, making 1530, which gives 2 stars and shows the record as a new high.
        ZFQGameStatistics.addGroup(11, 1);
        screen.showGamePass(true);
        assertEquals(1530, st.getLevelData("stage1")[0]);
        assertEquals(2, st.getLevelData("stage1star")[0]);
        assertTrue(((Actor) field(pass, "record")).isVisible());
        // A fresh low score leaves the best at 1530 and checks no second star.
        ZFQGameStatistics.reBegin();
        ZFQGameStatistics.addGroup(3, 1);
        screen.showGamePass(true);
        assertEquals(1530, st.getLevelData("stage1")[0]);
        assertFalse(((Button) field(pass, "star2")).isChecked());
    }

    @Test
    public void withoutAnAdResolverPausesAndResultsShowAsOftenAsThePlayerWants() throws Exception {
        ActionResolver resolver = BirdZumaGame.actionResolver;
        // With no resolver, three pauses and two results must still open and land each time.
        BirdZumaGame.actionResolver = null;
        try {
            for (int i = 0; i < 3; i++) {
                pauseAndWaitForTheOverlay();
                host.tap(240, 265);
            }
            for (int i = 0; i < 2; i++) {
                screen.showGamePass(false);
                buttonsLanded();
            }
        } finally {
            BirdZumaGame.actionResolver = resolver;
        }
    }

    @Test
    public void theShopOpensOverThePassScreenAndClosesBackTotalOpensTheLeaderboardsHomeTheStageMap() throws Exception {
        screen.showGamePass(false);
        buttonsLanded();
        Object passStage = field(pass, "stage");
        // The shop opens over the pass screen, and closing it gives input back to the pass stage.
        host.tap(380, 415);
        assertEquals(field(field(screen, "shopScreen"), "stage"), Gdx.input.getInputProcessor());
        host.tap(425, 130);
        assertEquals(passStage, Gdx.input.getInputProcessor());
        boolean signedIn = host.gameCenter().isSignedIn();
        host.tap(240, 660);
        host.frame();
        // The total tap starts an activity for result when signed in, and otherwise leaves the
        // player signed in.
        assertTrue(signedIn ? shadowOf(host.activity).getNextStartedActivityForResult() != null : host.gameCenter().isSignedIn());
        // Home leads to the map.
        host.tap(160, 515);
        host.waitFor("the stage menu", () -> screenIs(ModeScreen.class));
    }

    @Test
    public void passingAStagesLastLevelOpensTheNextStageAndNextGoesBackToTheStageMap() throws Exception {
        // Makes this level the stage's tenth, so a pass opens the next stage and next goes to the
        // map.
        ReflectionHelpers.setField(screen, "levelNum", 10);
        screen.showGamePass(true);
        assertTrue(st.getLastMode() >= 1);
        buttonsLanded();
        host.tap(347, 515);
        host.waitFor("the stage menu", () -> screenIs(ModeScreen.class));
    }
}
