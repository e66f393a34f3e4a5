/*
 * Checks how DigCache steps its value toward a target count, and how goBack resets it.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigCacheTest {
    @Test
    public void followsTheCountByAFractionPerTickAtLeastOneAndGoesBackToZero() {
        DigCache cache = new DigCache(4);
        assertEquals(0, cache.update(0.01f, 40));
        // The expected values fit a quarter of the remaining gap per step: 40/4 gives 10, then 10
        // plus 30/4 truncated gives 17.
        assertEquals(10, cache.update(0.03f, 40));
        assertEquals(17, cache.update(1 / 30f, 40));
        assertEquals(40, cache.update(5, 40));
        assertEquals(39, cache.update(1 / 30f, 38));
        cache.goBack();
        assertEquals(1, cache.update(1 / 30f, 2));
    }
}
