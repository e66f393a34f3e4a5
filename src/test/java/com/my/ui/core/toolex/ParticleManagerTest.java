/*
 * Loads a particle definition file and its spark atlas into the shared ParticleManager. It steps
 * effects in 0.05 s increments and counts batch render calls to see whether anything is still
 * drawn.
 */
package com.my.ui.core.toolex;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.ui.core.tool.SimpleAssetManager;
import com.ralveno.blast.legend.marble.GameHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleManagerTest {
    private static final String XML = "data/particle/particle.xml";
    private final ParticleManager particles = ParticleManager.inst();
    private SimpleAssetManager assets;
    private SpriteBatch batch;

    @Before
    public void init() throws Exception {
        GameHost.get();
        assets = new SimpleAssetManager();
        assets.loadAtlas("data/particle/spark");
        while (!assets.update()) ;
        particles.init(XML, assets);
        batch = new SpriteBatch();
    }

    @After
    public void dispose() {
        batch.dispose();
        assets.dispose();
    }

    private int drawCalls() {
        batch.begin();
        particles.draw(batch);
        batch.end();
        // renderCalls counts the draw calls since begin, so zero means no live effect was drawn.
        return batch.renderCalls;
    }

    private void act(float seconds) {
        // Uses fixed 0.05 s steps until the total reaches seconds, so effects get the same delta
        // whatever the span.
        for (float t = 0; t < seconds; t += 0.05f) particles.act(0.05f);
    }

    @Test
    public void effectIsDrawnThenFreedWhenComplete() {
        MyEffectPool.MyPooledEffect effect = particles.addEffect("spark", 100, 200);
        act(0.1f);
        assertEquals(100, effect.getEmitters().first().getX(), 0);
        assertTrue(drawCalls() > 0);
        act(1);
        assertEquals(0, drawCalls());
        // A completed effect goes back to its pool, so the next request returns the same object,
        // reset so that it is not complete.
        MyEffectPool.MyPooledEffect again = particles.addEffect("spark", 0, 0);
        assertSame(effect, again);
        assertFalse(again.isComplete());
        particles.removeEffect(again);
        act(0.1f);
        assertEquals(0, drawCalls());
    }

    @Test
    public void loopingEffectFollowsItsActorUntilStopped() {
        Actor actor = new Actor();
        actor.setPosition(50, 60);
        // true makes the effect loop, and the actor supplies its position on each act.
        MyEffectPool.MyPooledEffect effect = particles.addEffect("spark", 0, 0, true, actor);
        act(2);
        ParticleEmitter emitter = effect.getEmitters().first();
        assertEquals(60, emitter.getY(), 0);
        actor.setPosition(70, 80);
        act(0.05f);
        assertEquals(70, emitter.getX(), 0);
        assertFalse(effect.isComplete());

        // Once stopped, the effect no longer follows the actor, stops looping and ends within a
        // second.
        particles.stopEffect(effect);
        actor.setPosition(0, 0);
        act(0.05f);
        assertEquals(70, emitter.getX(), 0);
        act(1);
        assertEquals(0, drawCalls());
        // The stopped effect was freed and is reused here, and false turns its emitter's
        // continuous emission off.
        assertSame(effect, particles.addEffect("spark", false));
        assertFalse(emitter.isContinuous());
    }

    @Test
    public void unknownEffectsAndUnloadedAtlasesAreErrors() {
        assertThrows(NullPointerException.class, () -> particles.addEffect("smoke", 0, 0));
        assertThrows(RuntimeException.class, () -> particles.init(XML, new SimpleAssetManager()));
    }
}
