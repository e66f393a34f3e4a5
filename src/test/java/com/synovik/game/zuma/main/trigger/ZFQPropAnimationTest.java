/*
 * Checks that one fade step of a ZFQPropAnimation lowers the alpha of the sprite that belongs to
 * the ball's prop type. Each case builds a fresh animation and then reads the shared sprite array.
 */
package com.synovik.game.zuma.main.trigger;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import org.junit.Test;

public class ZFQPropAnimationTest {
    /**
     * These are refilled on each fadeOnce call, so the assertions always read the sprites of the
     * latest animation.
     */
    private final Sprite[] sprites = new Sprite[8];

    /** One step of the fade of a fresh animation that shows type. */
    private void fadeOnce(ZFQBall.PROP_TYPE type) {
        // New sprites on each call keep an earlier fade's alpha from leaking into the next check.
        for (int i = 0; i < sprites.length; i++) sprites[i] = new Sprite();
        ZFQPropAnimation a = new ZFQPropAnimation(sprites[0], sprites[1], sprites[2], sprites[3], sprites[4],
                sprites[5], sprites[6], sprites[7]);
        a.setBall(type, 0, 0);
        // This is the only call between setup and the assertions, so the expected 0.985 alpha is
        // the result of this one step.
        a.isFinished(1);
    }

    @Test
    public void eachBallFadesItsOwnPropSpriteAndAUniversalOneTheFirst() {
        fadeOnce(ZFQBall.PROP_TYPE.LightBall);
        assertEquals(0.985f, sprites[5].getColor().a, 1e-6f);
        // sprites[4] keeps full alpha, which shows the LightBall step does not fade it.
        assertEquals(1f, sprites[4].getColor().a, 0);
        fadeOnce(ZFQBall.PROP_TYPE.ArrowBall);
        assertEquals(0.985f, sprites[3].getColor().a, 1e-6f);
        fadeOnce(ZFQBall.PROP_TYPE.UniversalProp);
        assertEquals(0.985f, sprites[0].getColor().a, 1e-6f);
    }
}
