package com.my.ui.core.tool;

/**
 * A count shown smoothly: every 1/30 s the shown value moves a size-th of the way to the real one,
 * at least 1.
 */
public class DigCache {
	private static final float TICK = 1 / 30f;
	private final int size;
	private int shown;
	private float time;

	public DigCache(int size) {
		this.size = size;
	}

	public void goBack() {
		shown = 0;
		time = 0;
	}

	public int update(float delta, int value) {
		for (time += delta; time >= TICK && shown != value; time -= TICK) {
			shown = approach(shown, value, size);
		}
		if (shown == value) {
			time = 0;
		}
		return shown;
	}

	/**
	 * shown moved a size-th of the way to value, at least 1.
	 */
	static int approach(int shown, int value, int size) {
		int step = (value - shown) / size;
		return shown + (step != 0 ? step : Integer.signum(value - shown));
	}
}
