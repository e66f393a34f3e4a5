package com.synovik.game.zuma.lib.curve;

import com.my.ui.core.toolex.curve.BezierCubic;

/**
 * The engine's name for the toolkit's cubic.
 */
public class ZFQCubic extends BezierCubic {
	public ZFQCubic(int type, double[] g) {
		super(type, g);
	}
}
