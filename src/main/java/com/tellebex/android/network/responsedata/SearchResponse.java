/*
 * Holds search results as three lists: meals, content bolts and categories. Each getter replaces a
 * null field with an empty list, so add can merge several responses without null checks.
 */
package com.tellebex.android.network.responsedata;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse {
    private List<HowTo> content_bolts;
    private List<Meal> meals;
    private List<SearchCategory> categories;

    /**
     * Appends the other response's meals, content bolts and categories onto this one's lists. The
     * other response's getters also create any missing list, so a response that lacks one still
     * merges.
     */
    public void add(SearchResponse searchResponse) {
        getMeals().addAll(searchResponse.getMeals());
        getContentBolts().addAll(searchResponse.getContentBolts());
        getCategories().addAll(searchResponse.getCategories());
    }

    public List<SearchCategory> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public List<HowTo> getContentBolts() {
        if (content_bolts == null) {
            content_bolts = new ArrayList<>();
        }
        return content_bolts;
    }

    /**
     * Returns a new list holding only the meals, so callers can change it without touching this
     * response. It also replaces a null content_bolts with an empty list.
     */
    public List<Object> getList() {
        List<Object> list = new ArrayList<Object>();
        if (content_bolts == null) {
            content_bolts = new ArrayList<>();
        }
        if (meals == null) {
            meals = new ArrayList<>();
        }
        list.addAll(meals);
        return list;
    }

    public List<Meal> getMeals() {
        if (meals == null) {
            meals = new ArrayList<>();
        }
        return meals;
    }

    public void setCategories(List<SearchCategory> categories) {
        this.categories = categories;
    }

    public void setContentBolts(List<HowTo> content_bolts) {
        this.content_bolts = content_bolts;
    }

    public void setMeals(List<Meal> meals) {
        this.meals = meals;
    }
}
