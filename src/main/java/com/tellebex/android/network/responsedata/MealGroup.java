/*
 * Holds a named group of MealSubgroup entries with its uri, read and written through plain
 * accessors. It does no checking, so the subgroups list stays null until it is set.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class MealGroup {
    private String name;
    private List<MealSubgroup> subgroups;
    private String uri;

    public String getName() {
        return name;
    }

    public List<MealSubgroup> getSubgroups() {
        return subgroups;
    }

    public String getUri() {
        return uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubgroups(List<MealSubgroup> subgroups) {
        this.subgroups = subgroups;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
