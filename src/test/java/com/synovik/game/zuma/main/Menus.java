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
import org.robolectric.util.ReflectionHelpers;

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

    public static <T> T waitFor(GameHost host, Class<T> type) {
        host.waitFor(type.getSimpleName(), () -> type.isInstance(host.game().getScreen()));
        return type.cast(host.game().getScreen());
    }

    public static <T> T field(Object o, String name) {
        return ReflectionHelpers.getField(o, name);
    }

    public static void set(Object o, String name, Object value) {
        ReflectionHelpers.setField(o, name, value);
    }

    /** The game's own preferences (Robolectric starts each test with a new preferences cache). */
    public static Preferences prefs() {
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
