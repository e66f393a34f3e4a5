/*
 * Checks that a newly built Settings with the same game name reads back the level data, scores,
 * gold, sound state and last mode that an earlier one stored. It also covers how gold spending and
 * unregistered modes behave.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralveno.blast.legend.marble.GameHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Settings settings;

    @Before
    public void open() throws Exception {
        GameHost.get();
        settings = fresh();
    }

    /**
     * Every test builds its Settings the same way, so a second fresh() reads what the first one
     * stored.
     */
    private static Settings fresh() {
        Settings s = new Settings();
        s.setGameName("settings.test", 100, 7);
        s.registerMode("stage1", 11);
        return s;
    }

    @Test
    public void savedValuesAndGoldComeBackInANewSettings() {
        settings.getLevelData("stage1")[2] = 40;
        settings.SaveMode("stage1");
        settings.setLevelAndNextOpen("stage1", 3, 500);
        settings.addGold(50);
        settings.setSoundState(false);

        Settings again = fresh();
        assertEquals(40, again.getLevelData("stage1")[2]);
        // The expected 540 is the 40 saved earlier in slot 2 plus the 500 recorded for level 3.
        assertEquals(540, again.getModeScoreHighScore("stage1"));
        assertEquals(settings.getSumGold(), again.getSumGold());
        assertFalse(again.soundOpen());
    }

    @Test
    public void subGoldShortOfGoldSpendsNothing() {
        int gold = settings.getSumGold();
        // Asking for one more than is held fails and leaves the balance untouched; asking for the
        // exact balance succeeds and leaves zero.
        assertFalse(settings.subGold(gold + 1));
        assertEquals(gold, settings.getSumGold());
        assertTrue(settings.subGold(gold));
        assertEquals(0, settings.getSumGold());
    }

    @Test
    public void unregisteredModeHasNoData() {
        assertArrayEquals(new int[0], settings.getLevelData("adventure"));
        assertEquals(0, settings.getModeScoreHighScore("adventure"));
    }

    @Test
    public void openModeOnlyRaisesTheLastMode() {
        settings.openMode(2);
        settings.openMode(1);
        assertEquals(2, fresh().getLastMode());
    }
}
