/*
 * Reads a curve file through CurveManager both as a libGDX B-spline and as its raw points. It
 * checks even subdivision of the curve and of a polyline.
 */
package com.my.ui.core.toolex.curve;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.BSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ralveno.blast.legend.marble.GameHost;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurveManagerTest {
    private static final String FILE = "data/curve/wave.json";
    private final CurveManager curves = CurveManager.inst();

    @Before
    public void host() throws Exception {
        GameHost.get();
    }

    @Test
    public void fileIsReadAsAnOpenCubicBSplineAndAsPoints() {
        BSpline<Vector2> spline = curves.getCurve(FILE);
        assertEquals(3, spline.degree);
        assertFalse(spline.continuous);
        // An open B-spline has one span per control point beyond its degree: 7 points minus 3
        // gives 4.
        assertEquals(4, spline.spanCount);
        assertEquals(new Vector2(300, 0), spline.controlPoints[3]);
        Array<float[]> points = curves.getCurvePoints(FILE);
        assertEquals(7, points.size);
        assertArrayEquals(new float[] {500, -200}, points.get(5), 0);
    }

    @Test
    public void curveIsSubdividedEvenlyWithItsDirection() {
        Array<float[]> points = curves.getSubdivideCurve(FILE, 20);
        // Each subdivided entry holds x, y, an angle and a flag, and the two end entries carry
        // zero for both.
        assertArrayEquals(new float[] {0, 0, 0, 0}, points.first(), 0);
        assertArrayEquals(new float[] {600, 0, 0, 0}, points.peek(), 0.05f);
        assertEquals(63.43f, points.get(1)[2], 2);
        assertEquals(63.43f, points.get(points.size - 2)[2], 2);
        // Between the ends, neighbouring points lie 20 apart within 0.1 and carry flag 1.
        for (int i = 2; i < points.size - 1; i++) {
            float d = Vector2.dst(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
            assertEquals(20, d, 0.1f);
            assertEquals(1, points.get(i)[3], 0);
        }
        assertTrue(points.size > 30);
    }

    @Test
    public void linesAreCutIntoStepsUpToTheirLastPoint() {
        Vector<double[]> line = new Vector<>();
        line.add(new double[] {0, 0});
        line.add(new double[] {10, 0});
        line.add(new double[] {10, 25});
        // Each segment is stepped by 4 from its own start and its end is kept once. That gives 0,
        // 4, 8, the corner 10,0, then 4 to 24 up the second segment and finally 10,25: 11 points.
        Array<float[]> points = curves.subdivideLine(4, line);
        assertEquals(11, points.size);
        assertArrayEquals(new float[] {8, 0}, points.get(2), 0.001f);
        assertArrayEquals(new float[] {10, 0}, points.get(3), 0);
        assertArrayEquals(new float[] {10, 24}, points.get(9), 0.001f);
        assertArrayEquals(new float[] {10, 25}, points.peek(), 0);
    }
}
