package com.tellebex.android.utils;

/**
 * Which grocery shop the shopping list is ordered from.
 */
public class ShopUtil {

    /**
     * True when the shopping list is ordered through the North Fork shop. Ordering groceries from
     * a shop is not wired into this app, so this is false.
     */
    public static boolean isNorthFork() {
        return false;
    }
}
