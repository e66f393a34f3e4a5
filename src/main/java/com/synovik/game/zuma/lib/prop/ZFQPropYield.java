package com.synovik.game.zuma.lib.prop;

public class ZFQPropYield {
	public static void updateProp(int[] data) {
	}
}
