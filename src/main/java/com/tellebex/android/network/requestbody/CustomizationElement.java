/*
 * Holds one selected option of a customization component: its name, type and option URI.
 */
package com.tellebex.android.network.requestbody;

public class CustomizationElement{
    public String componentName;
    public String componentType;
    public String componentURI;


    public String getComponentName() {
        return componentName;
    }

    public String getComponentType() {
        return componentType;
    }

    public String getComponentURI() {
        return componentURI;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public void setComponentURI(String componentURI) {
        this.componentURI = componentURI;
    }

    @Override
    public String toString() {
        // Renders type and URI as a quoted pair and leaves the name out. For example, type sauce
        // with URI x prints "sauce":"x".
        return "\""+getComponentType() +"\":\""+getComponentURI()+"\"";
    }
}
