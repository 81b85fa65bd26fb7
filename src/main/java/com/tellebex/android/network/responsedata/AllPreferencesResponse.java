/*
 * Serializable bundle of three preference lists (allergies, diets and dislikes), each holding
 * PreferenceItem entries.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class AllPreferencesResponse implements Serializable {
    public List<PreferenceItem> allergies;
    public List<PreferenceItem> diets;
    public List<PreferenceItem> dislikes;
}
