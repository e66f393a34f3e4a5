/*
 * Shows a ZFQAdventureScreen with a 72-level adventure mode whose first 30 levels hold scores. It
 * checks the checked level buttons, that the clouds clear up to the current level, and what a
 * level tap and the back tap send to its listener. The listener is a proxy that records each call
 * as its name plus its arguments, so the calls can be compared as strings.
 */
package com.synovik.game.zuma.main.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.main.Menus;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZFQAdventureScreenTest {
    @Test
    public void mapWalksToTheSavedLevelClearsCloudsThenContinuesAndGoesBack() throws Exception {
        GameHost host = Menus.title();
        Game game = host.game();
        Screen before = game.getScreen();
        SimpleAssetManager assets = new SimpleAssetManager();
        assets.loadAtlas("sprite", "Adventure");
        // Spins until the Adventure atlas has loaded completely, before the screen uses it.
        while (!assets.update()) {
        }
        // After registering 72, the screen builds 73 entries in levelsArrayList.
        Settings.inst().registerMode("adventure", 72);
        int[] progress = Settings.inst().getLevelData("adventure");
        // Gives entries 0 to 29 a score of 100, so entry 30 is checked, entry 31 is not, and the
        // level tap below reports 31.
        Arrays.fill(progress, 0, 30, 100);
        List<String> calls = new ArrayList<>();
        ZFQScreenListen listen = (ZFQScreenListen) Proxy.newProxyInstance(ZFQScreenListen.class.getClassLoader(),
                new Class<?>[] {ZFQScreenListen.class}, (p, m, a) -> calls.add(m.getName() + (a == null ? "" : Arrays.toString(a))));
        ZFQAdventureScreen screen = new ZFQAdventureScreen(listen, assets);
        try {
            game.setScreen(screen);
            // Waits until cloud image 1 has faded to 0 alpha; cloud 2 stays fully opaque.
            host.waitFor("the clouds cleared", () -> screen.colundImage[1].getColor().a == 0);
            assertEquals(73, screen.levelsArrayList.size());
            assertTrue(screen.levelsArrayList.get(30).isChecked());
            assertFalse(screen.levelsArrayList.get(31).isChecked());
            assertEquals(0, screen.colundImage[1].getColor().a, 0);
            assertEquals(1, screen.colundImage[2].getColor().a, 0);

            // One level tap makes two calls in order: ScreenClickIdEvent with adventure_con and
            // 31, then reloadStage with adventure, 31 and 0.
            host.tap(60, 450);
            host.waitFor("a second call", () -> calls.size() == 2);
            assertEquals(Arrays.asList("ScreenClickIdEvent[adventure_con, 31]", "reloadStage[adventure, 31, 0]"), calls);
            host.tap(45, 150);
            host.waitFor("a third call", () -> calls.size() == 3);
            assertEquals("back", calls.get(2));
        } finally {
            game.setScreen(before);
            // Clears every adventure score, along with restoring the previous screen.
            Arrays.fill(progress, 0);
            screen.dispose();
            assets.dispose();
        }
    }
}
