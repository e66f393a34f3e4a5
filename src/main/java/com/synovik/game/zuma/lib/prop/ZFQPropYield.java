package com.synovik.game.zuma.lib.prop;

import com.badlogic.gdx.math.MathUtils;
import com.synovik.game.zuma.lib.ball.ZFQBall.PROP_TYPE;

/**
 * Which props new chain balls carry. The "shop" data holds a level per prop, in the order of
 * PROPS; each level makes that prop more frequent.
 */
public class ZFQPropYield {
	public static final PROP_TYPE[] PROPS = { PROP_TYPE.BackProp, PROP_TYPE.SlowProp, PROP_TYPE.PauseProp,
			PROP_TYPE.BombProp, PROP_TYPE.ClearAllColorProp, PROP_TYPE.ArrowProp, PROP_TYPE.AimProp };
	/**
	 * Chance per new ball of each prop at level 0, and what a level adds.
	 */
	private static final float BASE_CHANCE = 0.01f;
	private static final float LEVEL_CHANCE = 0.005f;
	private static float[] chances = new float[PROPS.length];

	public static void updateProp(int[] data) {
		for (int i = 0; i < PROPS.length; i++) {
			chances[i] = BASE_CHANCE + data[i] * LEVEL_CHANCE;
		}
	}

	/**
	 * The prop for a new ball, NoProp most of the time.
	 */
	public static PROP_TYPE nextProp() {
		float r = MathUtils.random();
		for (int i = 0; i < PROPS.length; i++) {
			r -= chances[i];
			if (r < 0) {
				return PROPS[i];
			}
		}
		return PROP_TYPE.NoProp;
	}
}
