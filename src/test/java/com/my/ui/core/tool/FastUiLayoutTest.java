/*
 * Builds layouts from real layout files with the camera from CameraCenter and an atlas loaded
 * before each test. It feeds them touch-down and touch-up pairs and checks group sizes, hit
 * results, toggled sprites and the names the listener records.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import com.ralveno.blast.legend.marble.GameHost;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The real layout files: groups, clicks reported on release over the same sprite, toggles. */
@RunWith(RobolectricTestRunner.class)
public class FastUiLayoutTest {
    private SimpleAssetManager assets;
    private final List<String> clicked = new ArrayList<String>();

    @Before
    public void load() throws Exception {
        GameHost.get();
        assets = new SimpleAssetManager();
        assets.loadAtlas("stage", "Game");
        // The empty loop calls update until it reports the queue done, so each layout is built
        // from a fully loaded atlas.
        while (!assets.update()) {
        }
    }

    @After
    public void free() {
        assets.dispose();
    }

    private FastUiLayout layout(String file) {
        FastUiLayout l = new FastUiLayout(file, CameraCenter.getInstance().getCamera480(), assets);
        l.parse();
        // Every click appends the sprite's name, so tests compare the whole ordered list of
        // clicks.
        l.setListen(s -> clicked.add(s.getName()));
        return l;
    }

    /** A tap at world x, y (y up), as the screen reports it. */
    private boolean tap(FastUiLayout l, int x, int y) {
        // Converts y-up world coordinates to screen rows with 800 - y, and returns whatever
        // touchUp returns.
        l.touchDown(x, 800 - y, 0, 0);
        return l.touchUp(x, 800 - y, 0, 0);
    }

    @Test
    public void mapLayoutHasThreeGroupsAndOnlyItsPauseClicks() {
        FastUiLayout map = layout("data/stage2/m7.json");
        for (int g = 0; g <= 2; g++) {
            assertEquals(1, map.getSpritesFromId(g).size());
        }
        UiSprite pause = map.getSprites("pause");
        assertTrue(map.getSpritesFromId(2).contains(pause));
        // A release over an empty spot reports no click, so touchUp returns false and the listener
        // stays empty.
        assertFalse(tap(map, 240, 300));
        assertTrue(tap(map, (int) pause.getX() + 5, (int) pause.getY() + 5));
        assertEquals(List.of("pause"), clicked);
        map.dispose();
    }

    @Test
    public void pauseItemsClickOnReleaseOverTheSameItemAndTogglesFlip() {
        FastUiLayout pause = layout("data/sc/lt/pause_screen.lt");
        assertEquals(8, pause.getSpritesFromId(1).size());
        UiSprite resume = pause.getSprites("resume"), menu = pause.getSprites("menu");
        assertEquals(resume.getY(), resume.getShouldY(), 0);

        // Pressing on resume and releasing on menu reports nothing, because a click needs the
        // press and the release over the same sprite.
        pause.touchDown((int) resume.getX() + 10, 800 - (int) resume.getY() - 10, 0, 0);
        assertFalse(pause.touchUp((int) menu.getX() + 10, 800 - (int) menu.getY() - 10, 0, 0));
        assertTrue(clicked.isEmpty());

        UiSprite music = pause.getSprites("music");
        assertTrue(music.isShow());
        // Each tap on music flips its shown state and still reports one click.
        assertTrue(tap(pause, (int) music.getX() + 20, (int) music.getY() + 20));
        assertFalse(music.isShow());
        assertTrue(tap(pause, (int) music.getX() + 20, (int) music.getY() + 20));
        assertTrue(music.isShow());
        assertTrue(tap(pause, (int) menu.getX() + 10, (int) menu.getY() + 10));
        assertEquals(List.of("music", "music", "menu"), clicked);

        assertFalse(tap(pause, 70, 180));
        assertNull(pause.getSprites("nothing"));
        pause.dispose();
    }

    @Test
    public void overButtonsAreNamedApartFromTheirArtAndTweenBack() {
        FastUiLayout over = layout("data/sc/lt/over_screen.lt");
        assertEquals(4, over.getSpritesFromId(0).size());
        UiSprite next = over.getSprites("next1");
        // Moves next1 600 to the right; the layout's own TweenManager then brings x back to
        // shouldX over 0.5 s, and render(0.6f) advances past the tween's end.
        next.setX(600 + next.getShouldX());
        Tween.to(next, 3, 0.5f).target(next.getShouldX(), next.getY()).start(over.getTweenManager());
        over.render(0.6f);
        assertEquals(next.getShouldX(), next.getX(), 0.01f);
        assertTrue(tap(over, (int) next.getX() + 5, (int) next.getY() + 5));
        assertEquals(List.of("next1"), clicked);
        over.dispose();
    }
}
