/*
 * Robolectric tests of stage 1's level list, driven by taps on a GameHost that starts at the
 * title. They check which levels open from saved scores and stars, what a level tap asks the game
 * to start, and how back moves between the shop, the list and the mode screen. Two shop tests
 * check that a frog is bought only when gold covers it, and that a second tap chooses it. Each
 * test changes the shared Settings instance, either its level arrays or its gold, and undoes that
 * in a finally block so the next test starts from the same state.
 */
package com.synovik.game.zuma.main.lev;

import static com.synovik.game.zuma.main.Menus.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.Settings;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen2.ModeScreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelListTest {
    /**
     * Host returned by title() in open(), which runs before each test; every tap goes through it.
     */
    private GameHost host;

    /**
     * Gold total taken before each test, so the shop tests can put it back through setGold.
     */
    private int gold;

    @Before
    public void open() throws Exception {
        host = title();
        gold = Settings.inst().getSumGold();
    }

    @Test
    public void scoredLevelsAndTheNextAreOpenWithStarsAndBest() throws Exception {
        // The test writes these arrays in place, so the list built afterwards reads the new values
        // without any save.
        int[] scores = Settings.inst().getLevelData("stage1");
        int[] stars = Settings.inst().getLevelData("stage1star");
        scores[0] = 500;
        scores[1] = 300;
        stars[0] = 3;
        stars[1] = 1;
        try {
            List<LevelItem> items = field(levelList(host), "items");
            // Levels 1 and 2 have scores, so level 3, the next one, is open as well; level 4 and
            // level 10 stay locked.
            assertTrue(items.get(0).isOpen() && items.get(1).isOpen() && items.get(2).isOpen());
            assertFalse(items.get(3).isOpen() || items.get(9).isOpen());
            assertEquals(300, items.get(1).getScore().getNumber());
            // Level 1 holds 3 stars, so its starc button is checked; level 2 holds 1 star, so its
            // starb button is not.
            assertTrue(((ImageButton) field(items.get(0), "starc")).isChecked());
            assertFalse(((ImageButton) field(items.get(1), "starb")).isChecked());
        } finally {
            // Zeroing the entries and reloading the menu lets the other tests build their list
            // from unscored data.
            scores[0] = scores[1] = stars[0] = stars[1] = 0;
            reloadMenu(host);
        }
    }

    @Test
    public void openLevelStartsLockedOnlyClicksReturnFadesToTheMap() throws Exception {
        LevelScreen list = levelList(host);
        // The list's gold label starts at the saved total.
        assertEquals(Settings.inst().getSumGold(), ((ActorSprintFont) field(list, "gold")).getNumber());
        BirdZumaGame game = field(list, "game");
        List<String> started = new ArrayList<>();
        set(list, "game", new BirdZumaGame(false, BirdZumaGame.actionResolver, "test", false) {
            @Override
            public void reloadStage(String name, int id, int sum) {
                started.add(name + " " + id + "/" + sum);
            }
        });
        try {
            // The first tap starts nothing, and the second starts stage1 level 1 of 10, so the
            // list ends up with that single entry.
            host.tap(240, 247);
            host.tap(240, 145);
        } finally {
            set(list, "game", game);
        }
        assertEquals(List.of("stage1 1/10"), started);
        // The return tap does not switch at once: 0.1 s later the list is still shown, and the
        // mode screen comes after that.
        host.tap(60, 42);
        play(host, 0.1);
        assertSame(list, host.game().getScreen());
        waitFor(host, ModeScreen.class);
    }

    @Test
    public void backKeyClosesTheShopElseGoesToTheMap() throws Exception {
        LevelScreen list = levelList(host);
        // This tap opens the shop, whose stage then takes input.
        host.tap(414, 46);
        assertSame(field(field(list, "shopScreen"), "stage"), Gdx.input.getInputProcessor());
        // The first back only closes the shop, giving input back to the list's stage; the second
        // back leaves for the mode screen.
        host.back();
        assertSame(list, host.game().getScreen());
        assertSame(field(list, "list"), Gdx.input.getInputProcessor());
        host.back();
        assertTrue(host.game().getScreen() instanceof ModeScreen);
    }

    /**
     * Brings the total to exactly value by taking away the whole current total and then adding
     * value.
     */
    private void setGold(int value) {
        Settings.inst().subGold(Settings.inst().getSumGold());
        Settings.inst().addGold(value);
    }

    @Test
    public void buysAFrogWithGoldThenChoosesItForTheGame() throws Exception {
        // With 12,000 gold, buying leaves 2,000, so the frog at this button costs 10,000.
        setGold(12_000);
        try {
            LevelScreen list = levelList(host);
            host.tap(414, 46);
            host.tap(375, 335);
            assertEquals(2_000, Settings.inst().getSumGold());
            // The stored "sold" string marks the second of four frogs as bought.
            assertEquals("0,1,0,0,", prefs().getString("sold"));
            // Buying does not choose the frog; a second tap on the same button sets arg1 to 1.
            assertEquals(0, Settings.inst().getArg1());
            host.tap(375, 335);
            assertEquals(1, Settings.inst().getArg1());
            // Closing the shop gives input back to the list, whose gold label now shows the 2,000
            // left.
            host.tap(425, 130);
            assertSame(field(list, "list"), Gdx.input.getInputProcessor());
            assertEquals(2_000, ((ActorSprintFont) field(list, "gold")).getNumber());
        } finally {
            // Undoes the purchase and the choice, then puts the starting gold back.
            Settings.inst().setLevelAndNextOpen("sold", 1, 0);
            Settings.inst().setArg1(0);
            setGold(gold);
        }
    }

    @Test
    public void shortOfGoldNothingIsBought() throws Exception {
        // Leaves gold short for the frog whose button is tapped below.
        setGold(49_999);
        try {
            levelList(host);
            host.tap(414, 46);
            host.tap(375, 615);
            // The total, the fourth sold entry and the chosen frog all stay as they were.
            assertEquals(49_999, Settings.inst().getSumGold());
            assertEquals(0, Settings.inst().getLevelData("sold")[3]);
            assertEquals(0, Settings.inst().getArg1());
        } finally {
            setGold(gold);
        }
    }
}
