/*
 * Amount of an InnitItem: the quantity as text plus a display unit and its abbreviation.
 */
package com.tellebex.android.network.responsedata;

public class ItemAmount {
    private String abbreviation;
    private String display_unit;
    /**
     * Kept as a String and never parsed here, so callers that need a number must convert it
     * themselves.
     */
    private String quantity;

    public String getAbbreviation() {
        return this.abbreviation;
    }

    public String getDisplayUnit() {
        return this.display_unit;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setDisplayUnit(String display_unit) {
        this.display_unit = display_unit;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
