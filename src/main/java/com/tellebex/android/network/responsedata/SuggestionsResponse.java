/*
 * Holds a prefix and a list of Suggestions groups, and flattens the groups' words into one ordered
 * list with repeats removed.
 */
package com.tellebex.android.network.responsedata;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SuggestionsResponse {

    private String prefix;
    private List<Suggestions> suggestions;


    /**
     * Collects the words of every group whose type is not "Tool", in list order; throws
     * NullPointerException if suggestions was never set or a group's getType() returns null.
     */
    public List<String> getFullList() {

        List<String> fullWordList = new ArrayList<String>();

        for (Suggestions item : suggestions) {

            if (!item.getType().equals("Tool"))
                fullWordList.addAll(item.getSuggestions());

        }
        // A LinkedHashSet drops repeated words but keeps first-seen order, so [a, b, a] becomes
        // [a, b]; an empty list skips this step.
        if (fullWordList.size() > 0) {
            Set<String> hs = new LinkedHashSet<>();
            hs.addAll(fullWordList);
            fullWordList.clear();
            fullWordList.addAll(hs);
        }
        return fullWordList;
    }

    public String getPrefix() {
        return prefix;
    }

    public List<Suggestions> getSuggestions() {
        return suggestions;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuggestions(List<Suggestions> suggestions) {
        this.suggestions = suggestions;
    }
}
