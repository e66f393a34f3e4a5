package com.ralveno.blast.legend.marble;

import static org.lwjgl.glfw.GLFW.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import java.io.File;
import java.util.function.BooleanSupplier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import javax.microedition.khronos.opengles.GL10;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The activity under Robolectric, rendered with real GL in a hidden GLFW window: one per JVM. */
public final class GameHost {
    public static final int W = 480, H = 800;
    private static GameHost host;
    public final ZFQAppActivityBlast2 activity;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (p, m, a) -> { if (m.getName().equals("glViewport")) GL11.glViewport((int) a[0], (int) a[1], (int) a[2], (int) a[3]); return null; });
    private long last = System.nanoTime(), uptime;

    /**
     * The shared host; Robolectric resets MediaPlayer's static state after each test, so the provider is set on each call.
     * Tracks last a day: ShadowMediaPlayer schedules a looping track's next completion twice per loop (doubling each time).
     * Each test has its own Instrumentation: the activity is pointed at it, so shadowOf(activity) sees what it starts.
     */
    public static GameHost get() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        if (host == null) host = new GameHost();
        ReflectionHelpers.setField(Activity.class, host.activity, "mInstrumentation",
                ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation"));
        // Robolectric puts the clock back after each test: the game's time would run backwards.
        long behind = host.uptime - SystemClock.uptimeMillis();
        if (behind > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
        return host;
    }

    private GameHost() throws Exception {
        activity = Robolectric.buildActivity(ZFQAppActivityBlast2.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        if (!glfwInit()) throw new IllegalStateException("glfwInit failed: run under xvfb-run");
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        long window = glfwCreateWindow(W, H, "game", 0, 0);
        glfwMakeContextCurrent(window);
        GL.createCapabilities();
        var c = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
        c.setAccessible(true);
        Gdx.gl = Gdx.gl20 = (GL20) c.newInstance();
        graphics.onSurfaceChanged(gl10, W, H);
        frame();
    }

    /** The activity's game (its field {@code game}). */
    public Game game() {
        return ReflectionHelpers.getField(activity, "game");
    }

    /** The activity's Play games sign-in (its field {@code gameCenter}). */
    public GameCenter2 gameCenter() {
        return ReflectionHelpers.getField(activity, "gameCenter");
    }

    /** Frames until done holds; fails after 60 s. */
    public void waitFor(String what, BooleanSupplier done) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("no " + what);
            frame();
        }
    }

    /**
     * Runs the main looper's messages due by now (its clock follows real time, in whole milliseconds: the rest is
     * carried, or fast frames would stop the game's clock) and draws one frame, then flushes it as GLSurfaceView's
     * buffer swap does: unflushed, Mesa piles frames up and then stalls a single draw call for seconds.
     */
    public void frame() {
        long ms = (System.nanoTime() - last) / 1_000_000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        last += ms * 1_000_000;
        uptime = SystemClock.uptimeMillis();
        graphics.onDrawFrame(gl10);
        GL11.glFlush();
    }

    public void waitSeconds(double s) {
        long end = System.nanoTime() + (long) (s * 1e9);
        do frame(); while (System.nanoTime() < end);
    }

    private void touch(int action, long down, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(e);
        e.recycle();
        frame();
    }

    public void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, x, y);
        touch(MotionEvent.ACTION_UP, t, x, y);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, x1, y1);
        for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, t, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        touch(MotionEvent.ACTION_UP, t, x2, y2);
    }

    public void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** Saves what the screen shows as an upright, opaque PNG. */
    public void screenshot(File file) {
        byte[] px = ScreenUtils.getFrameBufferPixels(0, 0, W, H, true);
        for (int i = 3; i < px.length; i += 4) px[i] = (byte) 255;
        Pixmap p = new Pixmap(W, H, Pixmap.Format.RGBA8888);
        BufferUtils.copy(px, 0, p.getPixels(), px.length);
        file.getParentFile().mkdirs();
        PixmapIO.writePNG(new com.badlogic.gdx.files.FileHandle(file), p);
        p.dispose();
    }
}
