package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only the tutorial list, which may be null.
 */
public class ApplianceTutorialsResponse implements Serializable {
    public List<ApplianceTutorial> tutorials;
}
