/*
 * Flattens a CustomizationResponse into a list of its selected options. Each selected option of
 * each component yields one CustomizationElement tagged with that component's name and type. The
 * elements follow component order, then option order. The no-argument constructor leaves the list
 * null.
 */
package com.tellebex.android.network.requestbody;

import com.tellebex.android.network.responsedata.ComponentOption;
import com.tellebex.android.network.responsedata.CustomizationComponent;
import com.tellebex.android.network.responsedata.CustomizationResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomizationElements {

    @SerializedName("")
    public List<CustomizationElement> customizationElementList;

    public CustomizationElements(){

    }

    public CustomizationElements(CustomizationResponse customizationResponse){
        customizationElementList = new ArrayList<>();
        for (CustomizationComponent customizationComponent :
                customizationResponse.getComponents()) {
            for (ComponentOption componentOption: customizationComponent.getComponent_options()
                 ) {
                // Unselected options are dropped. A component with two selected options yields two
                // elements that share one type.
                if(componentOption.isSelected()) {
                    CustomizationElement customizationElement = new CustomizationElement();
                    customizationElement.setComponentName(customizationComponent.getComponent_name());
                    customizationElement.setComponentType(customizationComponent.getComponent_type());
                    customizationElement.setComponentURI(componentOption.getUri());
                    customizationElementList.add(customizationElement);
                }
            }
        }

    }

}
