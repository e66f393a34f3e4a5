/*
 * Builds a ZFQGameOverScreen from the Game atlas and the SMF font, with a listener that records
 * restart, menu and next calls. Once the sound pool exists it renders 25 frames, then taps the
 * layout's processor directly. The screen sets no input processor while its panel is moving.
 */
package com.synovik.game.zuma.main.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.my.ui.core.tool.SimpleAssetManager;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The over screen from its layout: its panel slides in, then its buttons take taps. */
@RunWith(RobolectricTestRunner.class)
public class ZFQGameOverScreenTest {
    @Test
    public void panelSlidesInThenNextIsTapped() throws Exception {
        GameHost host = GameHost.get();
        // Renders frames until the game has built its sound pool, or for at most 30 seconds.
        for (long end = System.nanoTime() + 30_000_000_000L; BirdZumaGame.SOUND_POOL == null && System.nanoTime() < end;) {
            host.frame();
        }
        // Kept so the input processor can be put back after the screen has replaced it.
        InputProcessor before = Gdx.input.getInputProcessor();
        SimpleAssetManager assets = new SimpleAssetManager();
        assets.loadAtlas("stage", "Game");
        assets.loadFont("SMF", "SSF");
        while (!assets.update()) {
        }
        final List<String> calls = new ArrayList<String>();
        // Only restart, levelSelect and levelNext record anything; gameoverI and contine do
        // nothing.
        ZFQGameOverScreen over = new ZFQGameOverScreen(new ZFQEngineListen() {
            public void gameoverI() {
            }

            public void contine() {
            }

            public void restart() {
                calls.add("restart");
            }

            public void levelSelect() {
                calls.add("menu");
            }

            public void levelNext() {
                calls.add("next");
            }
        }, assets);
        over.show();
        assertNull(Gdx.input.getInputProcessor());
        // 25 frames of 0.05 s make 1.25 s of animation.
        for (int i = 0; i < 25; i++) {
            over.render(0.05f);
        }
        InputProcessor layout = Gdx.input.getInputProcessor();
        // Touches go straight to the processor, with y flipped from the 800-high screen: x 320
        // gives next and x 100 gives menu.
        layout.touchDown(320, 800 - 260, 0, 0);
        layout.touchUp(320, 800 - 260, 0, 0);
        layout.touchDown(100, 800 - 260, 0, 0);
        layout.touchUp(100, 800 - 260, 0, 0);
        assertEquals(List.of("next", "menu"), calls);
        Gdx.input.setInputProcessor(before);
        assets.dispose();
    }
}
