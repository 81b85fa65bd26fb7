package com.tellebex.android.utils;

import android.content.Context;

/**
 * Reads a field of the app's generated BuildConfig class by reflection, so a build flavour can
 * declare fields that other flavours lack.
 */
public class BuildConfigUtil {

    /**
     * Returns the value of the static field fieldName of &lt;package&gt;.BuildConfig, or null when
     * the class or the field does not exist.
     */
    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            return clazz.getField(fieldName).get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
