/*
 * Serializable wrapper for a list of ApplianceTutorial pages, stored and returned as the same list
 * reference.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class Tutorial implements Serializable {

    private List<ApplianceTutorial> pages;

    public List<ApplianceTutorial> getPages() {
        return pages;
    }

    public void setPages(List<ApplianceTutorial> pages) {
        this.pages = pages;
    }
}
