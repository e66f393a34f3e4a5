/*
 * Builds a LevelScreenOld by hand from menu assets loaded through a LoadScreen. Stage 1 is given
 * two scores, and the test checks that exactly levels 1 to 3 open and that a locked level ignores
 * taps. It also checks that back() reports false until the tap at the top right, and that the
 * return tap restores the parent screen.
 */
package com.synovik.game.zuma.main.lev;

import static org.junit.Assert.*;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.StageLoad;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.main.Menus;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenOldTest {
    /**
     * Taps the centre of an actor: it converts the centre to stage coordinates, then flips y,
     * because host.tap counts y down from the top of an 800-high stage. A centre at stage y 600
     * becomes tap y 200.
     */
    private static void tap(GameHost host, Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        host.tap(at.x, 800 - at.y);
    }

    @Test
    public void levelsOpenUpToTheSavedScoresAndReturnGoesBackToTheParent() throws Exception {
        GameHost host = Menus.title();
        BirdZumaGame game = (BirdZumaGame) host.game();
        Screen parent = game.getScreen();
        LoadScreen loader = new LoadScreen();
        StageLoad[] done = new StageLoad[1];
        // The listener stores the finished StageLoad, and rendering at about 60 frames a second
        // drives the load until it arrives.
        loader.loadInit(load -> done[0] = load, 0);
        loader.show();
        while (done[0] == null) {
            loader.render(0.016f);
        }
        SimpleAssetManager menu = (SimpleAssetManager) done[0].getLocalAsset("menu");
        int[] scores = Settings.inst().getLevelData("stage1");
        // Keeps a copy so the finally block can write the original scores back into the same live
        // array.
        int[] saved = scores.clone();
        Arrays.fill(scores, 0);
        scores[0] = 500;
        scores[1] = 300;
        LevelScreenOld screen = new LevelScreenOld(1, game, parent, "stage1", 10, 0, menu, new ShopScreen(menu));
        try {
            game.setScreen(screen);
            host.waitSeconds(0.3);
            List<LevelItem> items = new ArrayList<>();
            // Only the LevelItem children of mytable count, and there must be exactly 10.
            for (Actor a : screen.mytable.getChildren()) {
                if (a instanceof LevelItem) items.add((LevelItem) a);
            }
            assertEquals(10, items.size());
            for (int i = 0; i < 10; i++) {
                // Two scored levels plus the next one make levels 1 to 3 open and 4 to 10 locked.
                assertEquals("level " + (i + 1), i < 3, items.get(i).isOpen());
            }
            tap(host, items.get(3));
            assertSame(screen, game.getScreen());

            // back() returns false here and true after the tap at 392, 48.
            assertFalse(screen.back());
            host.tap(392, 48);
            assertTrue(screen.back());
            host.tap(50, 50);
            host.waitFor("the parent", () -> game.getScreen() == parent);
            assertSame(parent, game.getScreen());
        } finally {
            // Restores the parent screen and the scores, then disposes of the assets this test
            // loaded.
            game.setScreen(parent);
            System.arraycopy(saved, 0, scores, 0, saved.length);
            menu.dispose();
            loader.dispose();
        }
    }
}
