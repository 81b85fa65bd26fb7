/*
 * Reduces CustomizationElements to a map from component type to chosen option URI, paired with the
 * meal URI it modifies.
 */
package com.tellebex.android.network.requestbody;

import java.util.HashMap;

public class CustomizationRequest {

    public String original_meal_uri;

    public HashMap<String,String> selected_options;

    public CustomizationRequest(CustomizationElements customizationElements, String meal_uri){
        this.original_meal_uri = meal_uri;
        // A null elements argument yields an empty map rather than null.
        this.selected_options = customizationElements!=null?processElements(customizationElements): new HashMap<>();
    }

    private HashMap<String,String> processElements(CustomizationElements customizationElements) {
        HashMap<String,String> selectionArray = new HashMap<>();
        for (CustomizationElement customizationElement:
             customizationElements.customizationElementList) {
            if(customizationElement!=null){
                // The map is keyed by type, so a later element with the same type replaces an
                // earlier URI.
                selectionArray.put(customizationElement.getComponentType(),customizationElement.getComponentURI());
            }
        }
        return selectionArray;
    }
}
