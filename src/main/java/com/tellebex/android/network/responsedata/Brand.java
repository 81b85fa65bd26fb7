/*
 * Serializable description of a brand: identifier, URI, name, image and logo strings, lists of
 * accessories, articles and supported appliance types, plus availability and connection flags. The
 * only constructor takes the name, so every other field starts as null or false until a setter or
 * direct assignment fills it.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class Brand implements Serializable {
    private List<Accessory> accessories;
    private List<Article> articles;
    /**
     * appliance_vendor_identifier has a getter but no setter, so code outside this class cannot
     * change it through the shown methods.
     */
    private String appliance_vendor_identifier;
    private String uri;
    private String name;
    private String image;
    private String logo_image;
    private List<ApplianceType> supported_appliance_types;
    private boolean is_available;
    private boolean connected;

    /**
     * No no-argument constructor is declared, so creating an instance requires a name argument. A
     * null name is stored as given.
     */
    public Brand(String name) {
        this.name = name;
    }

    public List<Accessory> getAccessories() {
        return accessories;
    }

    public String getApplianceVendorIdentifier() {
        return appliance_vendor_identifier;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public String getImage() {
        return image;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getName() {
        return name;
    }

    public List<ApplianceType> getSupportedApplianceTypes() {
        return supported_appliance_types;
    }

    public String getUri() {
        return uri;
    }

    /**
     * is_available and connected are primitives, so both read false until they are set.
     */
    public boolean isAvailable() {
        return is_available;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setAccessories(List<Accessory> accessories) {
        this.accessories = accessories;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsAvailable(boolean is_available) {
        this.is_available = is_available;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lists passed to setters are stored by reference, not copied, and getters hand back those
     * same list objects.
     */
    public void setSupported_appliance_types(List<ApplianceType> supported_appliance_types) {
        this.supported_appliance_types = supported_appliance_types;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
