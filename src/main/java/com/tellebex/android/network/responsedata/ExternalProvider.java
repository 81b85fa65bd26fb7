/*
 * Serializable record of an external provider's identifier, display name and image, held in public
 * fields.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class ExternalProvider implements Serializable {
    public String identifier;
    public String image;
    public String name;
}
