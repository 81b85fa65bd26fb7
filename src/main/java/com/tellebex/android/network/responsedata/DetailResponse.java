/*
 * Holds the full detail payload for one meal, extending Meal with its cook program, ingredients,
 * nutrients, task tracks and an appliance-compatibility flag. Total time is derived from the
 * inherited total_time through TextUtil, and getMeal returns the object itself, so a detail can be
 * passed wherever a Meal is asked for.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.utils.TextUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class DetailResponse extends Meal implements Serializable {
    private CookProgram cook_program;
    private List<Ingredient> ingredients;
    private boolean is_compatible_with_user_default_appliance;
    private List<Nutrient> nutrients;
    private List<TrackContainer> tasks;
    /**
     * Set only through setTracksLoaded; nothing in this class derives it from tasks.
     */
    private boolean tracksLoaded;


    public CookProgram getCook_program() {
        return this.cook_program;
    }

    /**
     * Reads the inherited is_customizable field, which setIs_customizable writes.
     */
    public boolean getCustomizable() {
        return this.is_customizable;
    }

    public List<Ingredient> getIngredients() {
        return this.ingredients;
    }

    @Override
    public Meal getMeal() {
        // The detail is its own Meal, so no separate meal object exists to keep in step.
        return this;
    }

    public List<Nutrient> getNutrients() {
        return this.nutrients;
    }

    public long getTotalTimeMilliseconds() {
        // Scales the seconds from getTotalTimeSeconds by 1000, e.g. 90 seconds gives 90000.
        return getTotalTimeSeconds() * 1000;
    }

    public int getTotalTimeSeconds() {
        // Parsing of the inherited total_time is left to TextUtil.
        return TextUtil.getTotalTimeSeconds(this.total_time);
    }

    public List<TrackContainer> getTrackContainers() {
        return this.tasks;
    }

    public boolean isCompatibleWithUserDefaultAppliance() {
        return this.is_compatible_with_user_default_appliance;
    }

    public boolean isTracksLoaded() {
        return this.tracksLoaded;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setIs_customizable(boolean is_customizable) {
        this.is_customizable = is_customizable;
    }

    public void setNutrients(List<Nutrient> nutrients) {
        this.nutrients = nutrients;
    }

    public void setTracksLoaded(boolean tracksLoaded) {
        this.tracksLoaded = tracksLoaded;
    }

    public void sortIngredientsByType() {
        // Sorts the stored list in place by the natural String order of type, which is
        // case-sensitive, so "dairy" precedes "spice"; Collections.sort is stable, so ingredients
        // of equal type keep their order.
        Collections.sort(this.ingredients, (first, second) -> first.getType().compareTo(second.getType()));
    }
}
