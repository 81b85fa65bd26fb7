/*
 * Serializable holder of an appliance type's name, images, uri and wifi flag, exposed as public
 * fields with no behaviour.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class SupportedApplianceType implements Serializable {

    public String name;
    public String image;
    public String icon_image;
    public String uri;
    public boolean is_wifi_enabled;

}
