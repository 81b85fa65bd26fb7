/*
 * Serializable named group of meal details; both fields are public, and the constructor keeps the
 * given list itself rather than a copy.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.responsedata.DetailResponse;

import java.io.Serializable;
import java.util.List;

public class DetailResponseList implements Serializable {

    public String name;
    public List<DetailResponse> meals;

    public DetailResponseList(String name, List<DetailResponse> meals) {
        this.meals = meals;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
