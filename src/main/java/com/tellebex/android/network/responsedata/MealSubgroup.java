/*
 * Holds a named list of Meal overviews, together with display flags, an image and a uri, all read
 * and written through plain accessors.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class MealSubgroup {
    private String name;
    private boolean is_icon_view;
    private boolean is_customizable;
    private String image;
    private List<Meal> meal_overviews;
    private boolean is_detail_view;
    private String uri;

    /**
     * Only the name and meals are set here. The image and uri start null, and the three flags
     * start false until their setters run. The list is stored as given, so later changes to it
     * show through getMealOverviews.
     */
    public MealSubgroup(String name, List<Meal> overviews) {
        this.meal_overviews = overviews;
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public List<Meal> getMealOverviews() {
        return meal_overviews;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Unlike Meal.isCustomizable, this is a primitive, so an unset value reads as false rather
     * than true.
     */
    public boolean isCustomizable() {
        return is_customizable;
    }

    public boolean isDetailView() {
        return is_detail_view;
    }

    public boolean isIconView() {
        return is_icon_view;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsCustomizable(boolean is_customizable) {
        this.is_customizable = is_customizable;
    }

    public void setIsDetailView(boolean is_detail_view) {
        this.is_detail_view = is_detail_view;
    }

    public void setIsIconView(boolean is_icon_view) {
        this.is_icon_view = is_icon_view;
    }

    public void setMealOverviews(List<Meal> meal_overviews) {
        this.meal_overviews = meal_overviews;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
