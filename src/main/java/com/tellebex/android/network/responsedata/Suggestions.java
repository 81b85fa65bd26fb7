/*
 * Holds a list of suggestion strings and a type string, both null until set through their setters.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class Suggestions {
    private List<String> suggestions;
    private String type;

    public List<String> getSuggestions() {
        return suggestions;
    }

    public String getType() {
        return type;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    public void setType(String type) {
        this.type = type;
    }
}
