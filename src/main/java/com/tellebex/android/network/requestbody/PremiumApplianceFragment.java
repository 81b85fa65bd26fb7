/*
 * Groups display data for one appliance entry: type, logo and image strings, brand and appliance
 * type objects, and whether it is already added.
 */
package com.tellebex.android.network.requestbody;

import com.tellebex.android.network.responsedata.ApplianceType;
import com.tellebex.android.network.responsedata.Brand;

public class PremiumApplianceFragment {

    private String image;
    private String logo;
    private String name;
    private String type;
    public Brand brand;
    public boolean alreadyAdded;
    public ApplianceType applianceType;
    private String iconImage;
    private String vendorName;


    /**
     * name, iconImage and vendorName are not set here and have no setters, so they stay null.
     */
    public PremiumApplianceFragment(String type, String logo, String image,
                                    Brand brand, ApplianceType applianceType, boolean alreadyAdded){
        this.type = type;
        this.logo = logo;
        this.image = image;
        this.brand = brand;
        this.applianceType = applianceType;
        this.alreadyAdded = alreadyAdded;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }
}
