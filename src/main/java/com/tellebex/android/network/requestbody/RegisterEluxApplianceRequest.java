/*
 * Request body filled in field by field through setters. It has no getters, and any setter left
 * uncalled leaves its field null.
 */
package com.tellebex.android.network.requestbody;

public class RegisterEluxApplianceRequest {
    private String brand;
    private String pnc;
    private String email;
    private String firstName;
    private String lastName;
    private String locale;
    private String purchaseDate;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    /**
     * The purchase date is stored exactly as the caller formats it and is not parsed here.
     */
    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }
}
