/*
 * Serializable record of one appliance belonging to the user: identifiers, model, name, vendor and
 * type references, an image, and flags for premium, default and wifi. Fields are public and
 * snake_case, and the camelCase getters and setters only read and write those same fields, so
 * either path has the same effect. The selected flag has no accessor methods and is reached only
 * through its field, while isAvailableAppliance starts false and has its own getter and setter.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class UserAppliance implements Serializable {

    public String appliance_id;
    public String model;
    public String name;
    public String appliance_type_identifier;
    public String appliance_vendor_identifier;
    public String image;
    public boolean is_premium;
    public boolean is_default;
    public boolean is_wifi_enabled;
    public String vendor_uri;
    public String appliance_type_uri;
    /**
     * Boolean with no getter or setter; read and written only through the public field, and false
     * until assigned.
     */
    public boolean selected;

    /**
     * Starts false; the field and its getter share the name isAvailableAppliance, which Java
     * allows because one is a field and the other a method.
     */
    public boolean isAvailableAppliance = false;

    public String getApplianceId() {
        return appliance_id;
    }

    public String getApplianceTypeIdentifier() {
        return appliance_type_identifier;
    }

    public String getApplianceTypeUri() {
        return appliance_type_uri;
    }

    public String getApplianceVendorIdentifier() {
        return appliance_vendor_identifier;
    }

    public String getImage() {
        return image;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getVendorUri() {
        return vendor_uri;
    }

    public boolean isAvailableAppliance() {
        return isAvailableAppliance;
    }

    public boolean isDefault() {
        return is_default;
    }

    public boolean isPremium() {
        return is_premium;
    }

    public boolean isWifiEnabled() {
        return is_wifi_enabled;
    }

    public void setApplianceId(String appliance_id) {
        this.appliance_id = appliance_id;
    }

    public void setApplianceTypeIdentifier(String appliance_type_identifier) {
        this.appliance_type_identifier = appliance_type_identifier;
    }

    public void setApplianceTypeUri(String appliance_type_uri) {
        this.appliance_type_uri = appliance_type_uri;
    }

    public void setApplianceVendorIdentifier(String appliance_vendor_identifier) {
        this.appliance_vendor_identifier = appliance_vendor_identifier;
    }

    public void setAvailableAppliance(boolean isAvailableAppliance) {
        this.isAvailableAppliance = isAvailableAppliance;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The boolean setters are named setIsDefault, setIsPremium and setIsWifiEnabled while the
     * getters are isDefault, isPremium and isWifiEnabled, so the two sides do not pair up under
     * standard bean naming.
     */
    public void setIsDefault(boolean is_default) {
        this.is_default = is_default;
    }

    public void setIsPremium(boolean is_premium) {
        this.is_premium = is_premium;
    }

    public void setIsWifiEnabled(boolean is_wifi_enabled) {
        this.is_wifi_enabled = is_wifi_enabled;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVendorUri(String vendor_uri) {
        this.vendor_uri = vendor_uri;
    }

}
