/*
 * Adds a planned date and a cooked date to a Meal and forwards every other MealInterface read and
 * write to that Meal. The wrapper owns only the two date strings; everything else lives in the
 * wrapped Meal. Several wrappers around one Meal therefore share its name, liked state and other
 * fields, while each keeps its own dates. The static convert and convertToMeal methods move whole
 * lists between the two forms.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.data.MealInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MealWrapper implements MealInterface, Serializable {
    private String date_planned;
    private String date_cooked;
    private Meal meal_overview;

    /**
     * The Meal is held by reference, not copied. A null Meal makes every forwarding method throw
     * NullPointerException.
     */
    public MealWrapper(Meal mealOverview) {
        this.meal_overview = mealOverview;
    }

    /**
     * Builds one wrapper per meal, in the same order, each with null dates; the Meal objects
     * themselves are shared. A null list throws NullPointerException.
     */
    public static List<MealWrapper> convert(List<Meal> meals) {
        List<MealWrapper> mealWrappers = new ArrayList<>();
        for (Meal meal : meals) {
            mealWrappers.add(new MealWrapper(meal));
        }
        return mealWrappers;
    }

    /**
     * Reverses convert by returning each wrapper's Meal in order and dropping the dates, so
     * convertToMeal(convert(list)) yields the same Meal objects.
     */
    public static List<Meal> convertToMeal(List<MealWrapper> mealWrappers) {
        List<Meal> meals = new ArrayList<>();
        for (MealWrapper wrapper : mealWrappers) {
            meals.add(wrapper.getMeal());
        }
        return meals;
    }

    @Override
    public List<PreferenceItem> getAllergies() {
        return meal_overview.getAllergies();
    }

    @Override
    public String getCalories() {
        return meal_overview.getCalories();
    }

    /**
     * Read from the wrapper itself, not from the Meal, whose date getters always return null.
     */
    @Override
    public String getDatePlanned() {
        return date_planned;
    }

    @Override
    public String getDate_cooked() {
        return date_cooked;
    }

    @Override
    public List<PreferenceItem> getDiets() {
        return meal_overview.getDiets();
    }

    @Override
    public List<PreferenceItem> getDislikes() {
        return meal_overview.getDislikes();
    }

    public InnitEvent getEvent() {
        return meal_overview.getEvent();
    }

    @Override
    public ExternalProvider getExternalProvider() {
        return meal_overview.getExternalProvider();
    }

    @Override
    public String getImage() {
        return meal_overview.getImage();
    }

    /**
     * Returns the wrapped Meal rather than this, so MealInterface.getMeal yields a Meal whatever
     * the caller holds; getMealOverview returns the same object.
     */
    @Override
    public Meal getMeal() {
        return meal_overview;
    }

    public Meal getMealOverview() {
        return meal_overview;
    }

    @Override
    public String getName() {
        return meal_overview.getName();
    }

    @Override
    public String getNumIngredients() {
        return meal_overview.getNumIngredients();
    }

    public String getNum_ingredients() {
        return meal_overview.getNum_ingredients();
    }

    @Override
    public String getRectangleImage() {
        return meal_overview.getRectangleImage();
    }

    @Override
    public String getSubtitle() {
        return meal_overview.getSubtitle();
    }

    @Override
    public String getTitle() {
        return meal_overview.getTitle();
    }

    @Override
    public String getTotalTime() {
        return meal_overview.getTotalTime();
    }

    @Override
    public String getUri() {
        return meal_overview.getUri();
    }

    public Boolean isCustomizable() {
        return meal_overview.isCustomizable();
    }

    @Override
    public boolean isLiked() {
        return meal_overview.isLiked();
    }

    @Override
    public boolean isPremium() {
        return meal_overview.isPremium();
    }

    /**
     * Writes through to the shared Meal, so every wrapper or list holding that Meal sees the
     * change.
     */
    @Override
    public void setCalories(String calories) {
        meal_overview.setCalories(calories);
    }

    public void setCustomizable(boolean is_customizable) {
        meal_overview.setCustomizable(is_customizable);
    }

    /**
     * Stored on the wrapper, unlike Meal.setDatePlanned, which ignores the value.
     */
    @Override
    public void setDatePlanned(String datePlanned) {
        this.date_planned = datePlanned;
    }

    @Override
    public void setDate_cooked(String date_cooked) {
        this.date_cooked = date_cooked;
    }

    public void setEvent(InnitEvent event) {
        meal_overview.setEvent(event);
    }

    public void setExternalProvider(ExternalProvider externalProvider) {
        meal_overview.setExternalProvider(externalProvider);
    }

    @Override
    public void setImage(String imageUrl) {
        meal_overview.setImage(imageUrl);
    }

    @Override
    public void setIsPremium(boolean is_premium) {
        meal_overview.setIsPremium(is_premium);
    }

    @Override
    public void setLiked(boolean liked) {
        meal_overview.setLiked(liked);
    }

    /**
     * Swaps the wrapped Meal but keeps this wrapper's two dates.
     */
    public void setMealOverview(Meal mealOverview) {
        this.meal_overview = mealOverview;
    }

    @Override
    public void setName(String name) {
        meal_overview.setName(name);
    }

    @Override
    public void setNumIngredients(String numIngredients) {
        meal_overview.setNumIngredients(numIngredients);
    }

    public void setNum_ingredients(String num_ingredients) {
        meal_overview.setNum_ingredients(num_ingredients);
    }

    @Override
    public void setSubtitle(String subTitle) {
        meal_overview.setSubtitle(subTitle);
    }

    @Override
    public void setTitle(String title) {
        meal_overview.setTitle(title);
    }

    @Override
    public void setTotalTime(String totalTime) {
        meal_overview.setTotalTime(totalTime);
    }

    @Override
    public void setUri(String uri) {
        meal_overview.setUri(uri);
    }
}
