/*
 * Serializable payload listing brands, an ApplianceHomeInfo with tutorial pages, and the user's
 * appliances.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class ApplianceHomeResponse implements Serializable {
    public List<Brand> brands;
    public ApplianceHomeInfo info;
    public List<UserAppliance> user_appliances;
}
