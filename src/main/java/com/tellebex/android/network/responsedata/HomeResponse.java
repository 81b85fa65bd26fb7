/*
 * Holds the home screen payload: several meal lists wrapped in MealWrapper, hero cards, meal
 * groups with subgroups, and a timestamp that the caller sets. equals(HomeResponse) compares each
 * section by serializing its elements to JSON with Gson, and expired() measures the age from
 * timeStamp. The meal list getters substitute a new empty list for a null field, while hero cards
 * and meal groups are returned as stored, even when null. getGroup and getSubgroup find groups and
 * subgroups by URI.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.data.MealInterface;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeResponse {
    private List<MealWrapper> cooked_meals;
    private List<MealWrapper> favorite_meals;
    private List<HeroCard> hero_cards;
    private List<MealGroup> meal_groups;
    private List<MealWrapper> planned_meals;
    private List<MealWrapper> recommended_meals;
    private List<MealWrapper> review_meals;
    private List<MealWrapper> shopping_list_meals;
    /**
     * Epoch milliseconds, compared against System.currentTimeMillis in expired; while unset it
     * stays 0, so a fresh response counts as expired.
     */
    private long timeStamp;

    /**
     * Two null lists match; sizes must agree, and groups are paired by index. For each pair the
     * subgroup counts must agree and each subgroup's meal overviews must pass compareList; other
     * group and subgroup fields are not compared.
     */
    private boolean compareGroups(List<MealGroup> list, List<MealGroup> list2) {
        if (list == null || list2 == null) {
            return list == list2;
        }
        if (list.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSubgroups().size() != list2.get(i).getSubgroups().size()) {
                return false;
            }
            for (int j = 0; j < list.get(i).getSubgroups().size(); j++) {
                if (!compareList(list.get(i).getSubgroups().get(j).getMealOverviews(), list2.get(i).getSubgroups().get(j).getMealOverviews())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Order-sensitive: elements are compared pairwise by index through the strings Gson.toJson
     * returns, so reordered but otherwise equal lists differ. Two null lists are equal; a null and
     * a non-null list differ.
     */
    private boolean compareList(List<?> list, List<?> list2) {
        if (list == null || list2 == null) {
            return list == list2;
        }
        if (list.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            // Because equality rests on the serialized form, distinct objects with the same
            // serialized fields match, and fields Gson leaves out by default, such as transient
            // ones, never make two elements differ.
            if (!new Gson().toJson(list.get(i)).equals(new Gson().toJson(list2.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unwraps each MealWrapper with getMeal, keeping list order.
     */
    public static List<MealInterface> convert(List<MealWrapper> list) {
        ArrayList arrayList = new ArrayList();
        for (MealWrapper meal : list) {
            arrayList.add(meal.getMeal());
        }
        return arrayList;
    }

    /**
     * Takes a HomeResponse parameter, so it overloads rather than overrides Object.equals, and
     * hash-based collections will not call it. timeStamp is ignored. Sections are checked in order
     * (review, planned, recommended, shopping list, favorite, cooked, hero cards, then groups),
     * and the check stops at the first one that differs.
     */
    public boolean equals(HomeResponse homeResponse) {
        if (!compareList(homeResponse.review_meals, this.review_meals) || !compareList(homeResponse.planned_meals, this.planned_meals) || !compareList(homeResponse.recommended_meals, this.recommended_meals) || !compareList(homeResponse.shopping_list_meals, this.shopping_list_meals) || !compareList(homeResponse.favorite_meals, this.favorite_meals) || !compareList(homeResponse.cooked_meals, this.cooked_meals) || !compareList(homeResponse.hero_cards, this.hero_cards) || !compareGroups(homeResponse.meal_groups, this.meal_groups)) {
            return false;
        }
        return true;
    }

    /**
     * With timeStamp T this is false at T+86,399,999 and true from T+86,400,000 onward.
     */
    public boolean expired() {
        // one day in milliseconds
        return System.currentTimeMillis() - this.timeStamp >= 86400000L;
    }

    /**
     * A null field yields a new empty list on each call, so additions to that list are not stored
     * in the response; this holds for every MealWrapper getter here.
     */
    public List<MealWrapper> getCookedMeals() {
        return this.cooked_meals == null ? new ArrayList() : this.cooked_meals;
    }

    public List<MealWrapper> getFavoriteMeals() {
        return this.favorite_meals == null ? new ArrayList() : this.favorite_meals;
    }

    /**
     * Returns the first group whose URI equals the argument, or null if none does.
     */
    public MealGroup getGroup(String uri) {
        for (MealGroup mealGroup : this.meal_groups) {
            if (mealGroup.getUri().equals(uri)) {
                return mealGroup;
            }
        }
        return null;
    }

    public List<HeroCard> getHeroCards() {
        // Unlike the meal list getters, this can return null.
        return this.hero_cards;
    }

    public List<MealGroup> getMealGroups() {
        return this.meal_groups;
    }

    public List<MealWrapper> getPlannedMeals() {
        return this.planned_meals == null ? new ArrayList() : this.planned_meals;
    }

    public List<MealWrapper> getRecommendedMeals() {
        return this.recommended_meals == null ? new ArrayList() : this.recommended_meals;
    }

    public List<MealWrapper> getReviewMeals() {
        return this.review_meals == null ? new ArrayList() : this.review_meals;
    }

    public List<MealWrapper> getShoppingListMeals() {
        return this.shopping_list_meals == null ? new ArrayList() : this.shopping_list_meals;
    }

    /**
     * Searches groups in list order, then each group's subgroups, and returns the first subgroup
     * across all groups whose URI matches, or null.
     */
    public MealSubgroup getSubgroup(String uri) {
        Iterator<MealGroup> it = this.meal_groups.iterator();
        while (it.hasNext()) {
            for (MealSubgroup mealSubgroup : it.next().getSubgroups()) {
                if (mealSubgroup.getUri().equals(uri)) {
                    return mealSubgroup;
                }
            }
        }
        return null;
    }

    public void setCookedMeals(List<MealWrapper> cooked_meals) {
        this.cooked_meals = cooked_meals;
    }

    public void setFavoriteMeals(List<MealWrapper> favorite_meals) {
        this.favorite_meals = favorite_meals;
    }

    public void setHeroCards(List<HeroCard> hero_cards) {
        this.hero_cards = hero_cards;
    }

    public void setMealGroups(List<MealGroup> meal_groups) {
        this.meal_groups = meal_groups;
    }

    public void setPlannedMeals(List<MealWrapper> planned_meals) {
        this.planned_meals = planned_meals;
    }

    public void setRecommendedMeals(List<MealWrapper> recommended_meals) {
        this.recommended_meals = recommended_meals;
    }

    public void setReviewMeals(List<MealWrapper> review_meals) {
        this.review_meals = review_meals;
    }

    public void setShoppingListMeals(List<MealWrapper> shopping_list_meals) {
        this.shopping_list_meals = shopping_list_meals;
    }

    /**
     * The caller supplies this time in milliseconds; expired measures age from it.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
