/*
 * Tracks on which weekdays a weekly reward has been claimed, kept in Settings under one mode key.
 * Slot 0 holds the week of year, and the later slots hold DAY_OF_WEEK values in claim order, with
 * 0 meaning empty. The singleton runs init once, on the first inst() call, and clears the slots
 * when the stored week differs from the current one.
 */
package com.my.ui.core.tool.reward;

import com.my.ui.core.tool.Settings;

import java.util.Calendar;

public class RewardManager {


    private final static String MODE = "reward_config_v1";

    private static final int C_WEEK = 0;

    private static RewardManager instance = null;

    public static RewardManager inst() {
        if (instance == null)
            instance = new RewardManager();
        return instance;
    }

    private RewardManager() {

        init();
    }

    private void init() {
        Settings.inst().registerMode(MODE, 8);

        int[] data = Settings.inst().getLevelData(MODE);

        int nWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);


        //new week: clear the recorded days
        if (data[C_WEEK] != nWeek) {
            data[C_WEEK] = nWeek;
            for (int i = 1; i < data.length; i++) {
                data[i] = 0;
            }
            Settings.inst().SaveMode(MODE);
        }

    }

    public int[] getData() {

        return Settings.inst().getLevelData(MODE);
    }

    public boolean shouldShow() {

        boolean ret = true;
        int[] data = Settings.inst().getLevelData(MODE);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 and is never 0, so it cannot collide with an empty
        // slot.
        int nWeekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);//SUNDAY-SATURDAY
        for (int i = 1; i < data.length; i++) {
            if (data[i] == nWeekDay) {
                ret = false;
                break;
            }
        }
        return ret;
    }


    /**
     * Returns the zero-based slot of today's claim, and records today in the first empty slot if
     * it is absent: with slots 1 and 2 filled, today goes into slot 3 and 2 is returned.
     */
    public int rewardLastDay() {

        int nRet = 0;
        int[] data = Settings.inst().getLevelData(MODE);
        int nWeekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (int i = 1; i < data.length; i++) {
            if (data[i] == nWeekDay) {
                nRet = i - 1;
                break;
            } else if (data[i] == 0) {
                nRet = i - 1;
                data[i] = nWeekDay;
                Settings.inst().SaveMode(MODE);
                break;
            }
        }

        return nRet;
    }

}
