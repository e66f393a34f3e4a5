/*
 * Drives AnimationManager's static lists with stub animations that finish after a set number of
 * updates. It checks that allUpdate removes finished animations and that allFinish waits only on
 * lists whose index is below its bound.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Batch;
import org.junit.After;
import org.junit.Test;

public class AnimationManagerTest {
    /** Finished after the given number of updates. */
    private static BaseAnimation lasting(final int updates) {
        return new BaseAnimation() {
            // Counts down once per isFinished call, so lasting(2) reports false on the first
            // update and true on the second.
            int left = updates;

            @Override
            public void render(Batch batch) {
            }

            @Override
            public boolean isFinished(float delta) {
                return --left <= 0;
            }
        };
    }

    @After
    public void clear() {
        AnimationManager.allClear();
    }

    @Test
    public void finishedAnimationsLeaveAndOnlyListsBelowTheCountAreAwaited() {
        AnimationManager.allClear();
        AnimationManager.inst().getAnimations().add(lasting(2));
        AnimationManager.insts(12).getAnimations().add(lasting(100));
        assertFalse(AnimationManager.allFinish(10));
        AnimationManager.allUpdate(0.1f);
        assertEquals(1, AnimationManager.inst().getAnimations().size());
        AnimationManager.allUpdate(0.1f);
        assertTrue(AnimationManager.inst().getAnimations().isEmpty());
        assertTrue(AnimationManager.allFinish(10));
        // List 12 still holds its 100-update animation, so a bound of 13 includes it while a bound
        // of 10 does not.
        assertFalse(AnimationManager.allFinish(13));
    }
}
