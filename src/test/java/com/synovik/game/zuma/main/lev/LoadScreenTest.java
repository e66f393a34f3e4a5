/*
 * Runs LoadScreen's menu load with the value 2 and renders frames until its listener gets a
 * StageLoad, giving up after 30 seconds. It then checks that the value comes back through getP2,
 * that the global "sound" asset is a SoundPool, and that the local "menu" assets can make the
 * BackScreen sprite.
 */
package com.synovik.game.zuma.main.lev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SoundPool;
import com.my.ui.core.tool.StageLoad;
import com.ralveno.blast.legend.marble.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadScreenTest {
    @Test
    public void menuLoadHandsItsListenerTheValueAndLoadedAssets() throws Exception {
        // Called only to set up the host before LoadScreen is built.
        GameHost.get();
        LoadScreen screen = new LoadScreen();
        StageLoad[] done = new StageLoad[1];
        screen.loadInit(load -> done[0] = load, 2);
        screen.show();
        // Deadline 30 seconds ahead, in nanoseconds.
        long end = System.nanoTime() + 30_000_000_000L;
        while (done[0] == null && System.nanoTime() < end) {
            screen.render(0.016f);
        }
        assertEquals(2, done[0].getP2());
        assertTrue(done[0].getGlobalAsset("sound") instanceof SoundPool);
        SimpleAssetManager menu = (SimpleAssetManager) done[0].getLocalAsset("menu");
        assertNotNull(menu.createSprite("sprite", "BackScreen"));
        screen.dispose();
    }
}
