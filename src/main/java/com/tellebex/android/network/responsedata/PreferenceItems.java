/*
 * Public-field holder for a description, id, value and list of PreferenceItem entries, with three
 * category constants.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class PreferenceItems {
    /**
     * Distinct int codes for the allergy, diet and dislike categories.
     */
    public static final int ALLERGIES = 1;
    public static final int DIETS = 2;
    public static final int DISLIKES = 4;

    public String description;
    public int id;
    public List<PreferenceItem> items;
    public String value;
}
