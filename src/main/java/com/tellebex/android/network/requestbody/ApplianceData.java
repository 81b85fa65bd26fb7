/*
 * Describes one appliance: vendor, model and identifiers, plus optional modes, appliance type,
 * nickname, owner details and purchase date. Three constructors each fill a different subset of
 * these fields, and every one of them sets type to appliance. Getters and setters expose every
 * field afterwards, so any value a constructor left null can still be filled in later.
 */
package com.tellebex.android.network.requestbody;

public class ApplianceData {

    private String applianceNickname;
    private String appliancePurchaseDate;
    private String applianceType;
    private String model;
    private String modes;
    private String type;
    private String userEmailAddress;
    private String userGivenName;
    private String userSurname;
    private String vendor;
    private String vendorId;
    private String vendorInfo;

    /**
     * Reuses vendorInfo as both applianceType and applianceNickname and sets modes to an empty
     * string. The user fields and purchase date stay null.
     */
    public ApplianceData(String vendor, String model, String vendorId, String vendorInfo){
        this.type="appliance";
        this.vendor = vendor;
        this.model= model;
        this.vendorId=vendorId;
        this.vendorInfo = vendorInfo;
        this.modes = "";
        // For example, vendorInfo "Oven" gives applianceType "Oven" and applianceNickname "Oven".
        this.applianceType = vendorInfo;
        this.applianceNickname = vendorInfo;
    }

    /**
     * Takes modes and applianceType explicitly instead of deriving them from vendorInfo. The
     * nickname, user fields and purchase date stay null.
     */
    public ApplianceData(String vendor, String model, String vendorId, String vendorInfo, String modes, String applianceType){
        this.type="appliance";
        this.vendor = vendor;
        this.model= model;
        this.vendorId=vendorId;
        this.vendorInfo = vendorInfo;
        this.modes = modes;
        this.applianceType = applianceType;
    }

    /**
     * Adds owner given name, surname, email and purchase date. applianceType copies vendorInfo and
     * modes is empty, but the nickname stays null, unlike the four-argument form.
     */
    public ApplianceData(String vendor, String model, String vendorId, String vendorInfo,
                         String userGivenName, String userSurname,
                         String userEmailAddress, String appliancePurchaseDate){
        this.type="appliance";
        this.vendor = vendor;
        this.model= model;
        this.vendorId=vendorId;
        this.vendorInfo = vendorInfo;
        this.modes = "";
        this.applianceType = vendorInfo;
        this.userGivenName =userGivenName;
        this.userSurname=userSurname;
        this.userEmailAddress=userEmailAddress;
        this.appliancePurchaseDate =appliancePurchaseDate;
    }

    public String getApplianceNickname() {
        return applianceNickname;
    }

    public String getAppliancePurchaseDate() {
        return appliancePurchaseDate;
    }

    public String getApplianceType() {
        return applianceType;
    }

    public String getModel() {
        return model;
    }

    public String getModes() {
        return modes;
    }

    public String getType() {
        return type;
    }

    public String getUserEmailAddress() {
        return userEmailAddress;
    }

    public String getUserGivenName() {
        return userGivenName;
    }

    public String getUserSurname() {
        return userSurname;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorInfo() {
        return vendorInfo;
    }

    public void setApplianceNickname(String applianceNickname) {
        this.applianceNickname = applianceNickname;
    }

    public void setAppliancePurchaseDate(String appliancePurchaseDate) {
        this.appliancePurchaseDate = appliancePurchaseDate;
    }

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModes(String modes) {
        this.modes = modes;
    }

    /**
     * The constructors always set type to appliance, so this setter is the only way to change it.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUserEmailAddress(String userEmailAddress) {
        this.userEmailAddress = userEmailAddress;
    }

    public void setUserGivenName(String userGivenName) {
        this.userGivenName = userGivenName;
    }

    public void setUserSurname(String userSurname) {
        this.userSurname = userSurname;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorInfo(String vendorInfo) {
        this.vendorInfo = vendorInfo;
    }
}
