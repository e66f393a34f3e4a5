/*
 * Reads curve points from the "curve" array of a JSON file, where each entry is an object with x
 * and y. It turns them into a libGDX BSpline, a raw list of points, or points spaced at a fixed
 * length along the curve. subdivideLine spaces points along the straight segments between
 * consecutive points. subdivideCurve treats the points as chained cubic Bézier segments, samples
 * each one finely, and emits a point with a heading angle every steps units of length. drawDebug
 * traces a BSpline with a ShapeRenderer. One shared instance is handed out by inst().
 */
package com.my.ui.core.toolex.curve;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.BSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Vector;

public class CurveManager {

	public BSpline<Vector2> getCurve(String file) {
		BSpline<Vector2> spline = new BSpline<Vector2>();
		JsonReader reader = new JsonReader();
		JsonValue jv = reader.parse(Gdx.files.internal(file)).get("curve");
		Vector2[] points = new Vector2[jv.size];
		for (int i = 0; i < jv.size; i++) {
			JsonValue child = jv.get(i);
			points[i] = new Vector2();
			points[i].x = child.getFloat("x");
			points[i].y = child.getFloat("y");
		}
		// Degree 3, with continuous set to false, so the spline is open.
		spline.set(points, 3, false);
		return spline;
	}
	
	public Array<float[]> getCurvePoints(String file) {
		JsonReader reader = new JsonReader();
		JsonValue jv = reader.parse(Gdx.files.internal(file)).get("curve");
		
		Array<float[]> points = new Array<>();
		for (int i = 0; i < jv.size; i++) {
			JsonValue child = jv.get(i);
			float[] point = {
					child.getFloat("x"),
					child.getFloat("y")
			};
			points.add(point);
		}
		return points;
	}
	
	/**
	 * The file is parsed again on every call. Its points are handed to subdivideCurve, never to
	 * subdivideLine.
	 */
	public Array<float[]> getSubdivideCurve(String file, float steps) {
		JsonReader reader = new JsonReader();
		JsonValue jv = reader.parse(Gdx.files.internal(file)).get("curve");
		
		Vector<double[]> points = new Vector<>();
		for (int i = 0; i < jv.size; i++) {
			JsonValue child = jv.get(i);
			double[] point = {
					child.getFloat("x"),
					child.getFloat("y")
			};
			points.add(point);
		}
		
		return subdivideCurve(steps, points);
	}
	
	/** 将直线等分 */
	public Array<float[]> subdivideLine(float steps, Vector<double[]> points){
		Vector2 p1 = new Vector2();
		Vector2 p11 = new Vector2();
		Vector2 p2 = new Vector2();
		Vector2 nor = new Vector2();
		Vector2 current = new Vector2();
		Array<float[]> results = new Array<>();
		float[] res;
		
		// For each segment p1 to p2, this emits p1 and then points at distances steps, 2*steps and
		// so on, strictly below the segment length. For example, p1=(0,0), p2=(10,0) and steps=4
		// give (0,0), (4,0) and (8,0). steps must be positive for the inner loop to advance.
		for(int i = 1; i < points.size(); i++) {
			p1.set((float)points.get(i - 1)[0], (float)points.get(i - 1)[1]);
			p2.set((float)points.get(i)[0], (float)points.get(i)[1]);
			// sub changes its receiver, so the length is measured on the copy p11 to keep p1
			// intact.
			p11.set(p1);
			float sumDistance = p11.sub(p2).len();
			nor.set(p2);
			nor.sub(p1).nor();
			
			res = new float[] {p1.x, p1.y};
			results.add(res);
			for(float j = steps; j < sumDistance; j += steps) {
				res = new float[2];
				current.set(nor);
				current.scl(j);
				res[0] = current.x + p1.x;
				res[1] = current.y + p1.y;
				results.add(res);
			}
		}
		// The last point is added once after all segments. Zero or one input point gives an empty
		// result.
		if (points.size() > 1) {
			results.add(new float[] {p2.x, p2.y});
		}
		
		return results;
	}
	
	/** 将曲线等分(仅支持三次贝瑟尔曲线) */
	public Array<float[]> subdivideCurve(float steps, Vector<double[]> points){
		// Each entry is {x, y, angle in degrees, flag}. The flag is 1 for spaced points and 0 for
		// the first and last points, which carry angle 0.
		Array<float[]> results = new Array<>();
		double[] controlX = new double[4];
		double[] controlY = new double[4];
		double step = steps, len = 0;
		double x2 = 0, y2 = 0;
		
		BezierCubic ySpline = new BezierCubic(BezierCubic.BEZIER_CUBIC, controlY);
		BezierCubic xSpline = new BezierCubic(BezierCubic.BEZIER_CUBIC, controlX);
		
		// i moves in steps of 3, so each segment's end point d is the next segment's start point
		// a. With 7 points the segments are 0-3 and 3-6. With 6 points only 0-3 is used, because
		// at i=3 only 3 points remain.
		for(int i = 0; i < points.size(); i += 3) {
			if(points.size() - i < 4) break;
			double[] a = points.elementAt(i + 0);
			if(i == 0){
				results.add(new float[]{(float)a[0], (float)a[1], 0, 0});
			}
			double[] b = points.elementAt(i + 1);
			double[] c = points.elementAt(i + 2);
			double[] d = points.elementAt(i + 3);
			controlX[0] = a[0];
			controlX[1] = b[0];
			controlX[2] = c[0];
			controlX[3] = d[0];
			controlY[0] = a[1];
			controlY[1] = b[1];
			controlY[2] = c[1];
			controlY[3] = d[1];
			
			ySpline.reset(BezierCubic.BEZIER_CUBIC, controlY);
			xSpline.reset(BezierCubic.BEZIER_CUBIC, controlX);
			
			// This gives about 23,800 parameter samples per segment. The length of each short
			// chord is added up to approximate the arc length.
			double delta = 0.000042f;
			for(double t = 0; t < 1; t += delta){
				double x1 = xSpline.eval(t);
				double y1 = ySpline.eval(t);
				x2 = xSpline.eval(t + delta);
				y2 = ySpline.eval(t + delta);
				
				double l = Math.sqrt((x1 - x2)*(x1 - x2) + (y1 - y2)*(y1 - y2));
				// len is not reset between segments, so the spacing carries on across the joins
				// between segments.
				len += l;
				// The point is placed at the midpoint of the chord, and atan2 gives the chord's
				// heading counterclockwise from +x. len is then reset to 0, so the part that
				// overshoots step is dropped.
				if(len >= step){
					double dy = y2 - y1;
					double dx = x2 - x1;
					double radians = Math.atan2(dy, dx);
					double degress = 180.0 * radians / (float) Math.PI;
					float[] data = new float[] {(float) ((x1 + x2) / 2f), (float) ((y1 + y2) / 2f), (float)degress, 1};
					results.add(data);
					len = 0;
				}
			}
		}
		// With fewer than 4 points x2 and y2 are still 0, and the result is just {0,0,0,0}.
		results.add(new float[]{(float) x2, (float) y2, 0, 0});
		
		return results;
	}
	
	/**
	 * Scratch vectors that are overwritten on every drawDebug call.
	 */
	Vector2 out2 = new Vector2();
	Vector2 out1 = new Vector2();
	public void drawDebug(ShapeRenderer renderer, BSpline<Vector2> vec) {
		float step = 0.01f;
		// Draws about 100 chords, each from t to t+0.01.
		for (float i = 0; i < 1; i += step) {
			vec.valueAt(out1, i);
			vec.valueAt(out2, i + step);
			renderer.line(out1, out2);
		}
	}
	
	private static CurveManager manager;
	/**
	 * The shared instance is created lazily on the first call.
	 */
	public static CurveManager inst() {
		if(manager == null) {
			manager = new CurveManager();
		}
		return manager;
	}
}
