/*
 * Serializable wrapper holding a list of ApplianceTutorial pages.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class ApplianceHomeInfo implements Serializable {
    public List<ApplianceTutorial> pages;
}
