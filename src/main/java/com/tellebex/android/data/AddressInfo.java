/*
 * Read-only holder of a postal address. No constructor or setter assigns its five string fields,
 * so they stay null unless set reflectively.
 */
package com.tellebex.android.data;

public class AddressInfo {
    private String streetLine1;
    private String streetLine2;
    private String city;
    private String state;
    private String zip;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getStreetLine1() {
        return streetLine1;
    }

    public String getStreetLine2() {
        return streetLine2;
    }

    public String getZip() {
        return zip;
    }
}
