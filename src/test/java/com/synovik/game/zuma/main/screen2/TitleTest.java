/*
 * Tests the title screen: play fades to BeginScreen and then the stage map, and the sound and
 * music switches are saved and drive the menu loop. The rate and leaderboard buttons call the
 * ActionResolver. The saved switch values are read through a second Settings built over the same
 * stored preferences, so they must have reached storage, not just the running instance.
 */
package com.synovik.game.zuma.main.screen2;

import static com.synovik.game.zuma.main.Menus.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.Settings;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.main.lev.LvImage;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
    private GameHost host;

    @Before
    public void open() throws Exception {
        host = title();
    }

    @Test
    public void playFadesToTheStageMap() throws Exception {
        // 0.1 s after the tap BeginScreen is showing, and the map follows; title() then returns to
        // the title for later tests.
        host.tap(240, 369);
        play(host, 0.1);
        assertTrue(host.game().getScreen() instanceof BeginScreen);
        waitFor(host, ModeScreen.class);
        title();
    }

    /** A new Settings over the game's stored preferences, as after a restart. */
    private static Settings restarted() throws Exception {
        Settings s = new Settings();
        set(s, "prefs", new AndroidPreferences(field(prefs(), "sharedPrefs")));
        return s;
    }

    private static Music menuLoop() throws Exception {
        // The menu loop is the second entry of the sound pool's loops array.
        return ((Music[]) field(BirdZumaGame.SOUND_POOL, "loops"))[1];
    }

    @Test
    public void switchesFlipAreKeptAndMusicDrivesMenuLoop() throws Exception {
        assertTrue(menuLoop().isPlaying());
        // Each switch tap is saved at once; turning music off also stops the menu loop.
        host.tap(420, 517);
        assertFalse(restarted().soundOpen());
        host.tap(420, 592);
        assertFalse(restarted().musicOpen());
        assertFalse(menuLoop().isPlaying());
        // Going to the map and back rebuilds the title, and its sound switch still shows off.
        host.tap(240, 369);
        waitFor(host, ModeScreen.class);
        title();
        LvImage sound = field(host.game().getScreen(), "sound");
        assertFalse(sound.isOpen());
        host.tap(420, 517);
        host.tap(420, 592);
        assertTrue(restarted().soundOpen());
        assertTrue(restarted().musicOpen());
        assertTrue(menuLoop().isPlaying());
    }

    @Test
    public void rateAsksForMoreGamesRankAndGForTheLeaderboards() throws Exception {
        List<String> calls = new ArrayList<>();
        ActionResolver activity = BirdZumaGame.actionResolver;
        // Replaces the resolver with a proxy that records method names and returns null; the
        // finally block puts the real one back.
        BirdZumaGame.actionResolver = (ActionResolver) Proxy.newProxyInstance(ActionResolver.class.getClassLoader(),
                new Class<?>[] {ActionResolver.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return null;
                });
        try {
            host.tap(420, 667);
            host.tap(52, 667);
            host.tap(52, 592);
        } finally {
            BirdZumaGame.actionResolver = activity;
        }
        // The three taps call showMore once and showGooglePlay twice, in that order.
        assertEquals(List.of("showMore", "showGooglePlay", "showGooglePlay"), calls);
    }
}
