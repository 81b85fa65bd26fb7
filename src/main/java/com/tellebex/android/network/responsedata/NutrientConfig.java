/*
 * Holds a uri and a show-description flag, and can nest further NutrientConfig objects in
 * nutrient_list to form a tree.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class NutrientConfig {
    /**
     * The children have this same type, so nesting can go to any depth; the list is null when
     * never set.
     */
    private List<NutrientConfig> nutrient_list;
    private boolean show_description;
    private String uri;

    public List<NutrientConfig> getNutrientList() {
        return nutrient_list;
    }

    public String getUri() {
        return uri;
    }

    public boolean isShowDescription() {
        return show_description;
    }

    public void setNutrientList(List<NutrientConfig> nutrient_list) {
        this.nutrient_list = nutrient_list;
    }

    public void setShowDescription(boolean show_description) {
        this.show_description = show_description;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
