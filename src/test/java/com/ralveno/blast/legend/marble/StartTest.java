/*
 * Checks that the shared host's game, given frames for up to 60 s, reaches BeginScreen, and that
 * BirdZumaGame.SOUND_POOL has then been set.
 */
package com.ralveno.blast.legend.marble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen2.BeginScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void activityLoadsThenShowsTheTitleScreen() throws Exception {
        GameHost host = GameHost.get();
        host.waitFor("title screen", () -> host.game().getScreen() instanceof BeginScreen);
        assertEquals(BeginScreen.class, host.game().getScreen().getClass());
        assertNotNull(BirdZumaGame.SOUND_POOL);
    }
}
