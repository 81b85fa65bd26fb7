package com.tellebex.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversions. The no-argument methods read the system display metrics.
 */
public class DisplayUtil {

    /**
     * The screen density: how many pixels one dp takes.
     */
    public static float dp() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Converts dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dp(float value) {
        return Math.round(value * dp());
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float getCurrentScreenDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static float getCurrentScreenDpHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * One of the Configuration.SCREENLAYOUT_SIZE_* values (1 small, 2 normal, 3 large, 4 xlarge).
     */
    public static int getScreenSize(Activity activity) {
        return activity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Large and xlarge screens count as tablets.
     */
    public static boolean isTablet() {
        return (Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
