package com.my.ui.core.toolex.curve;

/**
 * One coordinate of a cubic curve segment, from its four control values.
 */
public class BezierCubic {
	public static final int BEZIER_CUBIC = 0;

	public BezierCubic(int type, double[] g) {
	}

	public void reset(int type, double[] g) {
	}

	public double eval(double t) {
		return 0;
	}
}
