/*
 * Offline copy of meal details, with a map from customization choices to the matching meal and a
 * video string. Lookups go both ways: getCustomization searches the values for a meal, getMeal
 * searches the keys for one compatible with a requested customization, and getMeals keeps the
 * stored meals whose URI appears in an online list, in online order.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.responsedata.ComponentOption;
import com.tellebex.android.network.responsedata.CustomizationComponent;
import com.tellebex.android.network.responsedata.CustomizationResponse;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.Meal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineData implements Serializable {

    public List<DetailResponse> meals;
    public HashMap<CustomizationResponse, DetailResponse> customizationMeals;
    public String video;

    /**
     * Compares values with equals and returns the first matching key in HashMap iteration order,
     * or null.
     */
    public CustomizationResponse getCustomization(DetailResponse originalMeal) {
        for (CustomizationResponse key : customizationMeals.keySet()) {
            if (customizationMeals.get(key).equals(originalMeal)) return key;
        }
        return null;
    }

    /**
     * Returns the first stored key, in HashMap order, with no conflict. For each component name
     * present on both sides, a stored option must have the same selected state as the requested
     * option of the same name, and a stored option absent from the request must be unselected. For
     * example, stored Pesto selected against requested Pesto unselected fails. Components present
     * on only one side are never compared.
     */
    public DetailResponse getMeal(CustomizationResponse customization) {

        for (CustomizationResponse offlineCustomization : customizationMeals.keySet()) {

            boolean couldBeMatch = true;

            for (CustomizationComponent offlineComponent : offlineCustomization.getComponents()) {

                for (CustomizationComponent customizationComponent : customization.getComponents()) {

                    if (offlineComponent.getComponent_name().equals(customizationComponent.getComponent_name())) {
                        for (ComponentOption offlineOption : offlineComponent.getComponent_options()) {

                            boolean containsOffline = false;

                            for (ComponentOption option : customizationComponent.getComponent_options()) {
                                if (offlineOption.getName().equals(option.getName())) {

                                    containsOffline = true;

                                    if (offlineOption.isSelected() != option.isSelected()) {
                                        couldBeMatch = false;
                                    }
                                }
                            }

                            if (!containsOffline) {
                                if (offlineOption.isSelected()) {
                                    couldBeMatch = false;
                                }
                            }
                        }
                    }
                }
            }

            if (couldBeMatch) {
                return customizationMeals.get(offlineCustomization);
            }

        }

        return null;

    }

    /**
     * Keeps the first stored meal for each online URI; an online meal with no offline copy is
     * dropped.
     */
    public List<DetailResponse> getMeals(List<Meal> onlineMeals) {
        List<DetailResponse> offlineMeals = new ArrayList<>();

        for (Meal onlineMeal : onlineMeals) {
            for (DetailResponse offlineMeal : meals) {
                if (offlineMeal.getUri().equals(onlineMeal.getUri())) {
                    offlineMeals.add(offlineMeal);
                    break;
                }
            }
        }

        return offlineMeals;
    }

}
