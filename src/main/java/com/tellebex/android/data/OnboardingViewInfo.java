/*
 * Describes one onboarding screen by an int type, compared against the ONBOARDING_SCREEN
 * constants, plus optional preference items for that screen. The no-argument constructor gives the
 * unknown type -1. Only the two-argument constructor or setPreferenceItems supplies items;
 * otherwise the list stays null.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.responsedata.PreferenceItem;

import java.io.Serializable;
import java.util.List;

public class OnboardingViewInfo implements Serializable {

    public static final int ONBOARDING_SCREEN_DIETS = 0;
    public static final int ONBOARDING_SCREEN_ALLERGIES = 1;
    public static final int ONBOARDING_SCREEN_SIGN_IN = 2;
    public static final int ONBOARDING_SCREEN_UNKNOWN = -1;

    private int type;
    /**
     * Package-private, unlike type, and getPreferenceItems may return null.
     */
    List<PreferenceItem> preferenceItems;

    public OnboardingViewInfo(int viewType)
    {
        this.type = viewType;
        this.preferenceItems = null;
    }

    public OnboardingViewInfo()
    {
        this.type = ONBOARDING_SCREEN_UNKNOWN;
        this.preferenceItems = null;
    }

    public OnboardingViewInfo(int viewType, List<PreferenceItem> preferenceItems)
    {
        this.type = viewType;
        this.preferenceItems = preferenceItems;
    }

    public List<PreferenceItem> getPreferenceItems() {
        return preferenceItems;
    }

    public int getType() {
        return type;
    }

    public void setPreferenceItems(List<PreferenceItem> preferenceItems) {
        this.preferenceItems = preferenceItems;
    }

    public void setType(int type) {
        this.type = type;
    }
}
