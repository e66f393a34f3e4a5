/*
 * Works on RewardManager's stored week array, where slot 0 holds the week of the year and later
 * slots hold the days claimed. It checks when the daily reward is offered and how many earlier
 * days a claim counts.
 */
package com.my.ui.core.tool.reward;

import static org.junit.Assert.*;

import com.my.ui.core.tool.Settings;
import com.ralveno.blast.legend.marble.GameHost;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardManagerTest {
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    private int[] data, saved;

    @Before
    public void emptyWeek() throws Exception {
        GameHost.get();
        data = RewardManager.inst().getData();
        saved = data.clone();
        // Keeps slot 0 and clears every day slot, so the week starts with no claims.
        Arrays.fill(data, 1, data.length, 0);
    }

    @After
    public void putBack() {
        System.arraycopy(saved, 0, data, 0, data.length);
        // Restores the real data and saves it under its stored key, so the test leaves nothing
        // behind.
        Settings.inst().SaveMode("reward_config_v1");
    }

    @Test
    public void firstClaimOfTheWeekCountsNoEarlierDayAndIsKept() {
        assertEquals(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR), data[0]);
        assertTrue(RewardManager.inst().shouldShow());
        assertEquals(0, RewardManager.inst().rewardLastDay());
        assertFalse(RewardManager.inst().shouldShow());
        assertEquals(0, RewardManager.inst().rewardLastDay());
        assertEquals(today, data[1]);
        assertEquals(0, data[2]);
    }

    @Test
    public void claimAfterAnotherDayCountsThatDay() {
        // today % 7 + 1 is the next weekday, with 7 wrapping to 1, so slot 1 holds a day other
        // than today.
        data[1] = today % 7 + 1;
        assertTrue(RewardManager.inst().shouldShow());
        assertEquals(1, RewardManager.inst().rewardLastDay());
        assertEquals(today, data[2]);
        assertEquals(1, RewardManager.inst().rewardLastDay());
    }
}
