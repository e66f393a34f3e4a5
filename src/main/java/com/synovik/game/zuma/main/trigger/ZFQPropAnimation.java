/*
 * Plays a short effect for a prop: its icon appears at a point, then shrinks and fades until the
 * effect counts as finished. setBall chooses the icon and position and restores full alpha. render
 * draws the icon each frame, and isFinished moves the shrink and fade forward as time passes. All
 * state belongs to the instance, so a reused instance needs reset and then setBall before it plays
 * again.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;

public class ZFQPropAnimation extends BaseAnimation {
    private static final int PROP_NUMBER = 8;
    /**
     * Minimum time between shrink steps, about 0.033 s.
     */
    private static final float SUM_TIME = 1f / 30f;
    private Sprite[] propSprites;
    private int propId = 0;
    private Color propColor;
    private float scale = 2f;
    private float updateTime = 0;

    /**
     * The slot positions are the indices that setBall's propId values point into, so the argument
     * order must match them.
     */
    public ZFQPropAnimation(Sprite back, Sprite aim, Sprite slow, Sprite arrow, Sprite clear, Sprite light, Sprite pause, Sprite bomb) {
        propSprites = new Sprite[PROP_NUMBER];
        propSprites[0] = back;
        propSprites[1] = aim;
        propSprites[2] = slow;
        propSprites[3] = arrow;
        propSprites[4] = clear;
        propSprites[5] = light;
        propSprites[6] = pause;
        propSprites[7] = bomb;
    }

    public void setBall(ZFQBall.PROP_TYPE type, float x, float y) {
        this.x = x;
        this.y = y;
        switch (type) {
            case BackProp:
                propId = 0;
                break;
            case SlowProp:
                propId = 2;
                break;
            case PauseProp:
                this.propId = 6;
                break;
            case ClearAllColorProp:
                propId = 4;
                break;
            // Has no sprite of its own: the one shown last (the first slot at first) is used.
            case UniversalProp:
                break;
            case AimProp:
                propId = 1;
                break;
            case ArrowProp:
                propId = 3;
                break;
            case LightBombProp:
                propId = 5;
                break;
            case BombProp:
                propId = 7;
                break;
            case ArrowBall:
                propId = 3;
                break;
            case LightBall:
                propId = 5;
                break;
            // Any other type keeps the previous propId, so the last icon is reused.
            default:
                break;
        }
        // Alpha is set to 1 so every effect starts opaque, whatever an earlier run left behind.
        propColor = propSprites[propId].getColor();
        propColor.a = 1;
    }

    @Override
    public void render(Batch spriteBatch) {
        Tool.center(propSprites[propId], x, y);
        propSprites[propId].setScale(scale);
        // Scale and color are applied again on every draw because isFinished changes them between
        // frames.
        propSprites[propId].setColor(propColor);
        propSprites[propId].draw(spriteBatch);
    }

    @Override
    public boolean isFinished(float delta) {

        // A step happens once more than SUM_TIME has built up, and any leftover time is dropped,
        // so there is at most one step per call. Going from scale 2 down to 0.5 takes 75 steps of
        // 0.02, which is at least 2.5 s. Alpha reaches its 0.1 floor around step 60 (1 - 60 ×
        // 0.015).
        updateTime += delta;
        if (updateTime > SUM_TIME) {
            updateTime = 0;
            scale -= 0.02f;
            propColor.a -= 0.015f;
            if (propColor.a < 0.1) {
                propColor.a = 0.1f;
            }
        }

        if (scale <= 0.5f) {
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        // Alpha is not restored here; setBall does that, so call it after reset.
        super.reset();
        scale = 2f;
        updateTime = 0f;
    }
}
