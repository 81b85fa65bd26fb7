/*
 * Holds a dvp, image, name and profile id for one nutrient entry. The fields are public and also
 * have getters and setters, so both paths read and write the same values.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class PersonalizedNutrient implements Serializable {
    public String dvp;
    public String image;
    public String name;
    public String profile_id;

    public String getDvp() {
        return dvp;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getProfileId() {
        return profile_id;
    }

    public void setDvp(String dvp) {
        this.dvp = dvp;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileId(String profile_id) {
        this.profile_id = profile_id;
    }
}
