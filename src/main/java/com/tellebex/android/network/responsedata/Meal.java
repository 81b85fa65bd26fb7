/*
 * Holds one meal's overview data as plain mutable fields with getters and setters: names, images,
 * nutrition strings, preference lists, serving sizes and flags. It implements MealInterface, so
 * code written against that interface accepts a Meal or a MealWrapper alike. Unlike MealWrapper,
 * it keeps no planned or cooked date: those getters return null and their setters drop the value.
 * Two Boolean flags read as true when unset. Because it is Serializable, writing out a Meal also
 * writes every object its non-transient fields reference.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.data.MealInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Meal implements MealInterface, Serializable {
    protected String attribution;
    /**
     * Boxed so that an absent value stays null, which isCustomizable then reports as true.
     */
    protected Boolean is_customizable;
    protected String uri;
    protected String image;
    protected String name;
    protected String calories;
    /**
     * Both getNumIngredients and getNum_ingredients read this field, and both matching setters
     * write it.
     */
    protected String num_ingredients;
    protected String title;
    protected String subtitle;
    protected String total_time;
    protected boolean liked;
    protected InnitEvent event;
    private ExternalProvider external_provider;
    private List<PreferenceItem> allergies;
    private List<PreferenceItem> diets;
    private List<PreferenceItem> dislikes;
    /**
     * Boxed like is_customizable; isDefaultPlateUpImage reports null as true.
     */
    protected Boolean is_default_plate_up_image;
    /**
     * leaveOneServingSize replaces this list rather than changing it in place.
     */
    protected List<Integer> available_serving_sizes;
    protected int num_servings;
    protected int default_serving_size;
    protected boolean is_premium;
    protected String id;
    private boolean is_acp;
    protected String rectangle_image;
    private List<UserAppliance> supported_user_appliances;

    public Meal() {
    }

    /**
     * Sets only uri, image and name. Every other field keeps its Java default (null, false or 0),
     * so both Boolean flags read as true through their getters.
     */
    public Meal(String uri, String image, String name) {

        this.uri = uri;
        this.image = image;
        this.name = name;
    }

    @Override
    public List<PreferenceItem> getAllergies() {
        return allergies;
    }

    public String getAttribution() {
        return attribution;
    }

    public List<Integer> getAvailableServingSizes() {
        return available_serving_sizes;
    }

    @Override
    public String getCalories() {
        return calories;
    }

    /**
     * A bare Meal never carries a planned date; only MealWrapper stores one.
     */
    @Override
    public String getDatePlanned() {
        return null;
    }

    /**
     * As with the planned date, a bare Meal has no cooked date to return.
     */
    @Override
    public String getDate_cooked() {
        return null;
    }

    public int getDefaultServingSize() {
        return default_serving_size;
    }

    @Override
    public List<PreferenceItem> getDiets() {
        return diets;
    }

    @Override
    public List<PreferenceItem> getDislikes() {
        return dislikes;
    }

    public InnitEvent getEvent() {
        return event;
    }

    @Override
    public ExternalProvider getExternalProvider() {
        return external_provider;
    }

    @Override
    public String getImage() {
        return image;
    }

    /**
     * Returns itself, so MealInterface callers reach the underlying Meal the same way whether they
     * hold a Meal or a MealWrapper.
     */
    @Override
    public Meal getMeal() {
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNumIngredients() {
        return num_ingredients;
    }

    public int getNumServings() {
        return num_servings;
    }

    public String getNum_ingredients() {
        return num_ingredients;
    }

    @Override
    public String getRectangleImage() {
        return rectangle_image;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    public List<UserAppliance> getSupportedUserAppliances() {
        return supported_user_appliances;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTotalTime() {
        return total_time;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public boolean isAcp() {
        return is_acp;
    }

    public Boolean isCustomizable() {
        // For example, a null field gives true, and a stored false gives false.
        return is_customizable == null ? true : is_customizable;
    }

    public Boolean isDefaultPlateUpImage() {
        return is_default_plate_up_image == null ? true : is_default_plate_up_image;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public boolean isPremium() {
        return is_premium;
    }

    /**
     * Keeps a single serving size: 4 if the list contains it, otherwise the first entry. For
     * example, [2, 4, 6] becomes [4] and [2, 6] becomes [2]. A new list is assigned, so a list
     * obtained earlier from getAvailableServingSizes keeps all its entries. A null list makes the
     * loop throw NullPointerException, and an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public void leaveOneServingSize() {
        List<Integer> newList = new ArrayList<>();
        int newInt = 0;
        for (int sizes : available_serving_sizes) {
            if (sizes == 4) {
                newInt = 4;
                break;
            }
        }
        // newInt is still 0 only when no 4 was found, so the first size is taken instead.
        if (newInt == 0) {
            newInt = available_serving_sizes.get(0);
        }
        newList.add(newInt);
        available_serving_sizes = newList;
    }

    public void setAllergies(List<PreferenceItem> allergies) {
        this.allergies = allergies;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public void setAvailableServingSizes(List<Integer> available_serving_sizes) {
        this.available_serving_sizes = available_serving_sizes;
    }

    @Override
    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCustomizable(boolean is_customizable) {
        this.is_customizable = is_customizable;
    }

    /**
     * The argument is dropped, so a later getDatePlanned still returns null.
     */
    @Override
    public void setDatePlanned(String datePlanned) {

    }

    /**
     * The argument is dropped, so a later getDate_cooked still returns null.
     */
    @Override
    public void setDate_cooked(String date_cooked) {

    }

    public void setDefaultServingSize(int default_serving_size) {
        this.default_serving_size = default_serving_size;
    }

    public void setDiets(List<PreferenceItem> diets) {
        this.diets = diets;
    }

    public void setDislikes(List<PreferenceItem> dislikes) {
        this.dislikes = dislikes;
    }

    public void setEvent(InnitEvent event) {
        this.event = event;
    }

    public void setExternalProvider(ExternalProvider external_provider) {
        this.external_provider = external_provider;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDefaultPlateUpImage(boolean is_default_plate_up_image) {
        this.is_default_plate_up_image = is_default_plate_up_image;
    }

    @Override
    public void setIsPremium(boolean is_premium) {
        this.is_premium = is_premium;
    }

    public void setIs_acp(boolean is_acp) {
        this.is_acp = is_acp;
    }

    @Override
    public void setLiked(boolean like) {
        this.liked = like;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setNumIngredients(String num_ingredients) {
        this.num_ingredients = num_ingredients;
    }

    public void setNumServings(int num_servings) {
        this.num_servings = num_servings;
    }

    public void setNum_ingredients(String num_ingredients) {
        this.num_ingredients = num_ingredients;
    }

    public void setRectangleImage(String rectangle_image) {
        this.rectangle_image = rectangle_image;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSupported_user_appliances(List<UserAppliance> supported_user_appliances) {
        this.supported_user_appliances = supported_user_appliances;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTotalTime(String total_time) {
        this.total_time = total_time;
    }

    @Override
    public void setUri(String uri) {
        this.uri = uri;
    }
}
