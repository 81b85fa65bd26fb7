/*
 * Serializable description of an appliance type: an identifier, a URI, icon and main image
 * strings, a name, premium and Wi-Fi flags, and a Tutorial, each with a getter and setter.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class ApplianceType implements Serializable{
    /**
     * The accessor names differ from the field names: getApplianceTypeIdentifier and
     * getApplianceTypeUri read these fields, so search by either name when tracing their use.
     */
    private String appliance_type_identifier;
    private String uri;
    private String icon_image;
    private String image;
    /**
     * Both flags are primitives, so an instance whose flags were never set reports false from
     * isPremium and isWifiEnabled.
     */
    private boolean is_premium;
    private boolean is_wifi_enabled;
    private String name;
    /**
     * The tutorial is held by reference, and getTutorial returns null until the field is set.
     */
    private Tutorial tutorial;

    public String getApplianceTypeIdentifier() {
        return appliance_type_identifier;
    }

    public String getApplianceTypeUri() {
        return uri;
    }

    public String getIconImage() {
        return icon_image;
    }

    public String getImage() {
        return image;
    }

    public boolean isPremium(){
        return is_premium;
    }

    public boolean isWifiEnabled(){
        return is_wifi_enabled;
    }

    public String getName() {
        return name;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public void setApplianceTypeIdentifier(String appliance_type_identifier) {
        this.appliance_type_identifier = appliance_type_identifier;
    }

    public void setApplianceTypeUri(String uri) {
        this.uri = uri;
    }

    public void setIconImage(String icon_image) {
        this.icon_image = icon_image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsPremium(boolean is_premium){
        this.is_premium = is_premium;
    }

    public void setIsWifiEnabled(boolean is_wifi_enabled){
        this.is_wifi_enabled = is_wifi_enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTutorial(Tutorial tutorial) {
        this.tutorial = tutorial;
    }
}
