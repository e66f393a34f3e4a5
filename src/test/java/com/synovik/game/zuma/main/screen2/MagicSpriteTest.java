/*
 * Plain JUnit test of MagicSprite without Robolectric. The button takes its size from the style's
 * up drawable, which is 80 wide here. It is disabled while gold is below its price of 1000, from
 * useMagic until RECHARGE seconds of updates have passed, and again whenever gold drops.
 */
package com.synovik.game.zuma.main.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import org.junit.Test;

public class MagicSpriteTest {
    @Test
    public void disabledWhileGoldIsShortAndUntilRechargedAfterUse() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new BaseDrawable();
        style.up.setMinWidth(80);
        style.up.setMinHeight(75);
        MagicSprite fire = new MagicSprite(style);
        fire.setNeedGold(1000);
        assertEquals(80, fire.getBoundingRectangle().width, 0);

        // 999 is one short of the price of 1000.
        fire.update(0.1f, 999);
        assertTrue(fire.isDisabled());
        fire.update(0.1f, 1000);
        assertFalse(fire.isDisabled());

        fire.useMagic();
        assertTrue(fire.isDisabled());
        // RECHARGE minus 0.5 seconds is not enough; the next 0.5 seconds complete the recharge.
        fire.update(MagicSprite.RECHARGE - 0.5f, 5000);
        assertTrue(fire.isDisabled());
        fire.update(0.5f, 5000);
        assertFalse(fire.isDisabled());
        // Even after the recharge, 10 gold is below the price, so the button is disabled again.
        fire.update(0.1f, 10);
        assertTrue(fire.isDisabled());
    }
}
