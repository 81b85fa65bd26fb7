/*
 * Keeps recent and trending search strings in two lists that the getters never return as null:
 * each getter replaces a null field with a new empty list. add appends another response's lists
 * onto this one.
 */
package com.tellebex.android.network.responsedata;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchResponse {
    private List<String> trending_searches = new ArrayList<>();
    private List<String> recent_searches = new ArrayList<>();

    /**
     * Appends in order and keeps duplicates, so [a] plus [a, b] gives [a, a, b]. A null argument
     * throws NullPointerException.
     */
    public void add(RecentSearchResponse searchResponse) {
        getRecentSearches().addAll(searchResponse.getRecentSearches());
        getTrendingSearches().addAll(searchResponse.getTrendingSearches());
    }

    public List<String> getRecentSearches() {
        if (recent_searches == null) {
            recent_searches = new ArrayList<>();
        }
        return recent_searches;
    }

    public List<String> getTrendingSearches() {
        if (trending_searches == null) {
            trending_searches = new ArrayList<>();
        }
        return trending_searches;
    }

    /**
     * A null list is accepted here; the next getter call replaces it with an empty list.
     */
    public void setRecentSearches(List<String> recent_searches) {
        this.recent_searches = recent_searches;
    }

    public void setTrendingSearches(List<String> trending_searches) {
        this.trending_searches = trending_searches;
    }
}
