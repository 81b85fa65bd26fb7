/*
 * Pairs a URI with a serving count. The field is num_servings while the constructor parameter is
 * servings, and the accessors keep the snake_case spelling.
 */
package com.tellebex.android.network.requestbody;

public class MealUriRequest {
    private String uri;
    private int num_servings;

    public MealUriRequest(String uri, int servings) {
        this.uri = uri;
        this.num_servings = servings;
    }

    public int getNum_servings() {
        return num_servings;
    }

    public String getUri() {
        return uri;
    }

    public void setNum_servings(int num_servings) {
        this.num_servings = num_servings;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
