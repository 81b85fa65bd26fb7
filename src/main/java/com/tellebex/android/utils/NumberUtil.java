package com.tellebex.android.utils;

public class NumberUtil {

    /**
     * The share of total that value makes, e.g. 30 of 120 gives 0.25.
     */
    public static float getProgress(int value, int total) {
        return (float) value / total;
    }
}
