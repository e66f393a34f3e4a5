package com.my.ui.core.toolex.curve;

/**
 * One coordinate of a cubic Bezier segment, from its start, two control and end values.
 */
public class BezierCubic {
	public static final int BEZIER_CUBIC = 0;
	private double[] g;

	public BezierCubic(int type, double[] g) {
		reset(type, g);
	}

	/**
	 * The segment reads g when evaluated, so later changes to g are followed.
	 */
	public void reset(int type, double[] g) {
		this.g = g;
	}

	/**
	 * The value at t, from 0 (the start) to 1 (the end).
	 */
	public double eval(double t) {
		double u = 1 - t;
		return u * u * u * g[0] + 3 * u * u * t * g[1] + 3 * u * t * t * g[2] + t * t * t * g[3];
	}
}
