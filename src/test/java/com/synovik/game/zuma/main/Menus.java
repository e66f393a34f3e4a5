package com.synovik.game.zuma.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.my.ui.core.tool.Settings;
import com.ralveno.blast.legend.marble.GameHost;
import com.synovik.game.zuma.main.lev.LevelScreen;
import com.synovik.game.zuma.main.lev.LoadScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen2.BeginScreen;
import com.synovik.game.zuma.main.screen2.ModeScreen;
import java.lang.reflect.Field;

/** What the menu tests share: reaching a screen, private fields, putting the menus back. */
public final class Menus {
    /** The title screen, its fade over; a test left on the stage map or a level list is backed out. */
    public static GameHost title() throws Exception {
        GameHost host = GameHost.get();
        long end = System.nanoTime() + 60_000_000_000L;
        while (!(host.game().getScreen() instanceof BeginScreen)) {
            if (System.nanoTime() > end) throw new AssertionError("title not reached");
            if (!(host.game().getScreen() instanceof LoadScreen)) host.back();
            play(host, 0.5);
        }
        play(host, 0.4);
        return host;
    }

    /** Stage 1's level list, reached from the title as a player does (the pointer starts on stage 1). */
    public static LevelScreen levelList(GameHost host) throws Exception {
        host.tap(240, 369);
        waitFor(host, ModeScreen.class);
        host.tap(157, 542);
        LevelScreen list = waitFor(host, LevelScreen.class);
        play(host, 0.4);
        return list;
    }

    /** Frames until the game's own clock (a frame's step is capped at 0.05 s) has moved s seconds. */
    public static void play(GameHost host, double s) {
        for (double t = 0; t < s; t += Math.min(0.05f, Gdx.graphics.getDeltaTime())) host.frame();
    }

    public static <T> T waitFor(GameHost host, Class<T> type) throws Exception {
        long end = System.nanoTime() + 60_000_000_000L;
        while (!type.isInstance(host.game().getScreen())) {
            if (System.nanoTime() > end) throw new AssertionError(type.getSimpleName() + " not shown");
            host.frame();
        }
        return type.cast(host.game().getScreen());
    }

    private static Field f(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        return (T) f(o, name).get(o);
    }

    public static void set(Object o, String name, Object value) throws Exception {
        f(o, name).set(o, value);
    }

    /** The game's own preferences (Robolectric starts each test with a new preferences cache). */
    public static Preferences prefs() throws Exception {
        return field(Settings.inst(), "prefs");
    }

    /** Stage locks and checked stars only ever open: a fresh menu load shows restored values again. */
    public static void reloadMenu(GameHost host) throws Exception {
        prefs().putInteger("lastMode", 0).flush();
        ((BirdZumaGame) host.game()).ScreenClickEvent("re_menu");
        waitFor(host, ModeScreen.class);
        title();
    }
}
