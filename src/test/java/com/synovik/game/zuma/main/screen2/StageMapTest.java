/*
 * Tests the stage map (ModeScreen), reached from the title's play tap. A tap on an open stage
 * moves the map's pointer and sets arg2, and a second tap on the same stage opens its level list.
 * Stages beyond the last opened mode ignore taps. The level count is read back from the drawn
 * glyphs of the levelNumber label. Each test restores arg2 and reloads the menu.
 */
package com.synovik.game.zuma.main.screen2;

import static com.synovik.game.zuma.main.Menus.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.my.ui.core.tool.Settings;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.main.lev.LevelScreen;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageMapTest {
    private GameHost host;

    @Before
    public void open() throws Exception {
        host = title();
    }

    /**
     * Taps play on the title and waits for the map, which can take a while to show.
     */
    private ModeScreen map() throws Exception {
        host.tap(240, 369);
        return waitFor(host, ModeScreen.class);
    }

    private static float pointerX(ModeScreen map) throws Exception {
        return ((Image) field(map, "point")).getX();
    }

    /** The count label's text, from its laid-out glyphs. */
    private static String count(ModeScreen map) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (GlyphLayout l : ((BitmapFontCache) field(field(map, "levelNumber"), "cache")).getLayouts())
            for (GlyphLayout.GlyphRun r : l.runs)
                for (BitmapFont.Glyph g : r.glyphs) sb.append((char) g.id);
        return sb.toString();
    }

    @Test
    public void pointerMovesToAnOpenStageThenOpensItsLevelsBackReturnsToTitle() throws Exception {
        int[] stage2 = Settings.inst().getLevelData("stage2");
        // Opens stage 2 and gives its first level a score, which makes the count read 01/20.
        Settings.inst().openMode(1);
        stage2[0] = 500;
        try {
            ModeScreen map = map();
            // The first tap moves the pointer to x 354 within half a second and sets arg2 to 1; a
            // second tap on the same stage opens page 2 of the level list.
            host.tap(354, 411);
            play(host, 0.5);
            assertEquals(354, pointerX(map), 0.5f);
            assertEquals("01/20", count(map));
            assertEquals(1, Settings.inst().getArg2());
            host.tap(354, 411);
            assertEquals(2, waitFor(host, LevelScreen.class).getPage());
            // Back returns to the same map object, and the pointer keeps its position.
            host.back();
            assertSame(map, host.game().getScreen());
            assertEquals(354, pointerX(map), 0.5f);
            // This tap leads to BeginScreen; from a newly opened map, back goes there too.
            host.tap(60, 40);
            waitFor(host, BeginScreen.class);
            map();
            host.back();
            assertTrue(host.game().getScreen() instanceof BeginScreen);
        } finally {
            stage2[0] = 0;
            Settings.inst().setArg2(0);
            reloadMenu(host);
        }
    }

    @Test
    public void stagesAboveLastModeIgnoreTaps() throws Exception {
        // With only the first mode open, a tap on stage 2 leaves the pointer at 157.
        ModeScreen map = map();
        host.tap(354, 411);
        play(host, 0.4);
        assertEquals(157, pointerX(map), 0.5f);
        // Leaves the map so that map() builds a new one after openMode(2).
        host.back();
        Settings.inst().openMode(2);
        try {
            map = map();
            host.tap(143, 311);
            play(host, 0.4);
            assertEquals(143, pointerX(map), 0.5f);
            // This stage lies beyond mode 2, so the pointer stays at 143.
            host.tap(332, 170);
            play(host, 0.4);
            assertEquals(143, pointerX(map), 0.5f);
        } finally {
            Settings.inst().setArg2(0);
            reloadMenu(host);
        }
    }
}
