/*
 * Holds one nutrient's name, dvp, amount, uri and image, plus a list of PersonalizedNutrient
 * entries, through plain accessors. The child flag is a primitive boolean that reads false until
 * it is set.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class Nutrient implements Serializable {
    /**
     * Stored and returned as given, and null when never set.
     */
    private List<PersonalizedNutrient> personalized_nutrients;
    private String name;
    private boolean child;
    private String dvp;
    /**
     * Serializing a Nutrient also writes this Amount and every PersonalizedNutrient in the list.
     */
    private Amount amount;
    private String uri;
    private String image;

    public Amount getAmount() {
        return amount;
    }

    public String getDvp() {
        return dvp;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public List<PersonalizedNutrient> getPersonalizedNutrients() {
        return personalized_nutrients;
    }

    public String getUri() {
        return uri;
    }

    public boolean isChild() {
        return child;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setChild(boolean child) {
        this.child = child;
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

    public void setPersonalizedNutrients(List<PersonalizedNutrient> personalized_nutrients) {
        this.personalized_nutrients = personalized_nutrients;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
