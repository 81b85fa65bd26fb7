/*
 * Three public display flags. Each constructor sets only its first one, two or three flags and
 * leaves the others false, so MealDisplayConfig(true) has offline mode and favorite hiding off.
 */
package com.tellebex.android.data;

public class MealDisplayConfig {

    public boolean addOverlay;
    public boolean isOfflineMode;
    public boolean hideFavorite;

    public MealDisplayConfig(boolean addOverlay) {
        this.addOverlay = addOverlay;
    }

    public MealDisplayConfig(boolean addOverlay, boolean isOfflineMode) {
        this.addOverlay = addOverlay;
        this.isOfflineMode = isOfflineMode;
    }

    public MealDisplayConfig(boolean addOverlay, boolean isOfflineMode, boolean hideFavorite) {
        this.addOverlay = addOverlay;
        this.isOfflineMode = isOfflineMode;
        this.hideFavorite = hideFavorite;
    }

}
