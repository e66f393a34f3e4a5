/*
 * Wraps a looping spine track on the box skeleton in a SkeAnimation with two loops and a
 * half-second delay. It runs the animation through update-then-draw frames to see when drawing
 * starts and when it reports finished.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.*;
import com.my.ui.core.tool.animation.SkeAnimation;
import com.ralveno.blast.legend.marble.GameHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In this package for BaseAnimation's delay and manual, which a caller of the toolkit sets. */
@RunWith(RobolectricTestRunner.class)
public class SkeAnimationTest {
    private TextureAtlas atlas;
    private SpriteBatch batch;
    private SkeAnimation anim;

    @Before
    public void load() throws Exception {
        GameHost.get();
        atlas = new TextureAtlas(Gdx.files.internal("data/ske/box.atlas"));
        SkeletonData data = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal("data/ske/box.json"));
        AnimationState state = new AnimationState(new AnimationStateData(data));
        // Track 0 loops spin without end, so the count of 2 is what lets the animation finish.
        state.setAnimation(0, "spin", true);
        anim = new SkeAnimation(state, new Skeleton(data));
        anim.count = 2;
        anim.delay = 0.5f;
        anim.setPosition(240, 400);
        batch = new SpriteBatch();
    }

    @After
    public void dispose() {
        batch.dispose();
        atlas.dispose();
    }

    /** One frame as AnimationManager runs it: update, then draw; whether the update found it finished. */
    private boolean frame(float delta) {
        boolean finished = anim.isFinished(delta);
        batch.begin();
        anim.render(batch);
        batch.end();
        return finished;
    }

    @Test
    public void playsCountLoopsAfterItsDelayThenIsFinished() {
        // 0.3 s is inside the 0.5 s delay, so nothing is drawn and the track time has not moved.
        assertFalse(frame(0.3f));
        assertEquals(0, batch.renderCalls);
        assertEquals(0, anim.getState().getCurrent(0).getTrackTime(), 0);
        // This step brings the total to exactly the 0.5 s delay, and drawing starts.
        assertFalse(frame(0.2f));
        assertTrue(batch.renderCalls > 0);
        assertFalse(frame(0.15f));
        assertFalse(frame(0.1f));
        assertFalse(frame(0.1f));
        assertFalse(frame(0.1f));
        // The two loops end during this last 0.1 s step, so it is the first update to report
        // finished.
        assertTrue(frame(0.1f));
    }

    @Test
    public void manualAnimationIsNotFinishedByItsLoops() {
        // A manual animation ignores its loop count: twenty 0.1 s frames run well past the time
        // that finished it above, yet none reports finished.
        anim.manual = true;
        for (int i = 0; i < 20; i++) {
            assertFalse(frame(0.1f));
        }
    }
}
