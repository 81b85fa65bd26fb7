/*
 * Holds the user's profile by wrapping a ProfileInfo: most getters and setters forward straight to
 * it. Fields kept only here cover login-provider flags, unit choices, a Facebook picture URL,
 * contact details, delivery and billing addresses, a separate zip and a last-updated time. In
 * getProfileImage the Facebook URL overrides the stored image, and two display builders format the
 * delivery address and the contacts as newline-separated text. Every forwarding method
 * dereferences profileInfo, so it must be non-null before any of them runs.
 */
package com.tellebex.android;

import com.tellebex.android.data.AddressInfo;
import com.tellebex.android.data.LoginProvider;
import com.tellebex.android.data.ProfileImage;
import com.tellebex.android.data.ProfileInfo;
import com.tellebex.android.network.responsedata.PreferenceItem;

import java.util.List;

public class LocalProfile {

    /**
     * The no-arg constructor fills this with an empty ProfileInfo, while the other constructors
     * and setProfileInfo store whatever they are given, including null.
     */
    ProfileInfo profileInfo;
    private AddressInfo deliveryAddress;
    private AddressInfo billingAddress;
    /**
     * Separate from getZipCode, which reads the value held in ProfileInfo; setting one never
     * updates the other.
     */
    private String zip;
    /**
     * The unit flags are only stored; the forwarding getters in this class do not read them.
     */
    private boolean weightInKilograms;
    private boolean heightInMeters;
    private String facebookProfileImage;
    private boolean facebookSignedIn;
    private boolean googleSignedIn;
    private String contactEmail;
    private String contactPhoneNumber;
    /**
     * Stays zero until setLastUpdated is called; nothing in this class sets it automatically.
     */
    private long lastUpdated;

    public LocalProfile(ProfileInfo profileInfo){
        this.profileInfo = profileInfo;
    }

    /**
     * Sets at most one sign-in flag, matching FACEBOOK or GOOGLE; any other provider, or null,
     * leaves both flags false.
     */
    public LocalProfile(ProfileInfo profileInfo, LoginProvider loginProvider){
        if (loginProvider == LoginProvider.FACEBOOK){
            this.facebookSignedIn = true;
        }

        if (loginProvider == LoginProvider.GOOGLE){
            this.googleSignedIn = true;
        }

        this.profileInfo = profileInfo;
    }

    public LocalProfile (){
        profileInfo = new ProfileInfo();
        this.weightInKilograms = false;
        this.heightInMeters = false;
        this.facebookSignedIn = false;
        this.googleSignedIn = false;
    }

    public String getEmail() {
        return profileInfo.getEmail();
    }

    public String getFirstName() {
        return profileInfo.getFirstName();
    }

    public Float getWeight() {
        return profileInfo.getWeight();
    }

    public String getProfileID() {
        return profileInfo.getProfileID();
    }

    public String getLastName() {
        return profileInfo.getLastName();
    }

    public Integer getAge() {
        return profileInfo.getAge();
    }

    public String getGender() {
        return profileInfo.getGender();
    }

    public ProfileImage getProfileImage() {
        // A non-null Facebook URL takes priority, so setProfileImage has no visible effect through
        // this getter until facebookProfileImage is cleared. A new ProfileImage is built on every
        // call.
        if (facebookProfileImage != null){
            return new ProfileImage(facebookProfileImage);
        }

        return profileInfo.getProfileImage();
    }

    public List<Integer> getPreferences() {
        return profileInfo.getPreferences();
    }

    public String getActivityLevel() {
        return profileInfo.getActivityLevel();
    }

    public String getPhoneNumber() {
        return profileInfo.getPhoneNumber();
    }

    public String getZipCode() {
        return profileInfo.getZipCode();
    }

    public int getFamilySize() {
        return profileInfo.getFamilySize();
    }

    public Float getHeight(){
        return profileInfo.getHeight();
    }

    public int getHeightFt() {
        return profileInfo.getHeightFt();
    }

    public int getHeightIn() {
        return profileInfo.getHeightIn();
    }

    public int getHeightInches() {
        return profileInfo.getHeightInches();
    }

    public int getWeightLb() {
        return profileInfo.getWeightLb();
    }

    public int getDisplayWeightInt(){
        return profileInfo.getDisplayWeightInt();
    }

    public String getDisplayHeight(){
        return profileInfo.getDisplayHeight();
    }

    public String getDisplayWeight(){
        return profileInfo.getDisplayWeight();
    }

    public String getPreferencesText(List<PreferenceItem> preferenceList){
        return profileInfo.getPreferencesText(preferenceList);
    }

    public void setEmail(String email) {
        profileInfo.setEmail(email);
    }

    public void setFirstName(String firstName) {
        profileInfo.setFirstName(firstName);
    }

    public void setLastName(String lastName) {
        profileInfo.setLastName(lastName);
    }

    public void setAge(Integer age) {
        profileInfo.setAge(age);
    }

    public void setGender(String gender) {
        profileInfo.setGender(gender);
    }

    public void setProfileID(String profileID){
        profileInfo.setProfileID(profileID);
    }

    public void setWeight(Float weight) {
        profileInfo.setWeight(weight);
    }

    public void setPreferences(List<Integer> preferences) {
        profileInfo.setPreferences(preferences);
    }

    public void setProfileImage(ProfileImage profileImage) {
        profileInfo.setProfileImage(profileImage);
    }

    public void setActivityLevel(String activityLevel) {
        profileInfo.setActivityLevel(activityLevel);
    }

    public void setWeightInPounds(int pounds) {
        profileInfo.setWeightInPounds(pounds);
    }

    public void setPhoneNumber(String phoneNumber) {
        profileInfo.setPhoneNumber(phoneNumber);
    }

    public void setZipCode(String zipCode) {
        profileInfo.setZipCode(zipCode);
    }

    public void setFamilySize(int familySize) {
        profileInfo.setFamilySize(familySize);
    }

    public void setHeightInInches(int heightInInches) {
        profileInfo.setHeightInInches(heightInInches);
    }

    public void setHeight(Float in) {
        profileInfo.setHeight(in);
    }

    public boolean isWeightInKilograms() {
        return weightInKilograms;
    }

    public void setWeightInKilograms(boolean weightInKilograms) {
        this.weightInKilograms = weightInKilograms;
    }

    public boolean isHeightInMeters() {
        return heightInMeters;
    }

    public void setHeightInMeters(boolean heightInMeters) {
        this.heightInMeters = heightInMeters;
    }

    public String getFacebookProfileImage() {
        return facebookProfileImage;
    }

    public void setFacebookProfileImage(String facebookProfileImage) {
        this.facebookProfileImage = facebookProfileImage;
    }

    public void generateFacebookImage(String facebookUserID){
        // replace removes every occurrence of the prefix, so facebook|12345 becomes 12345; a null
        // ID throws NullPointerException. The result is a Graph picture URL for that ID, sized 500
        // by 500.
        String facebookPID = facebookUserID.replace("facebook|", "");
        this.facebookProfileImage = "http://graph.facebook.com/" + facebookPID + "/picture?type=large&width=500&height=500";
    }

    public boolean isFacebookSignedIn() {
        return facebookSignedIn;
    }

    public void setFacebookSignedIn(boolean facebookSignedIn) {
        this.facebookSignedIn = facebookSignedIn;
    }

    public boolean isGoogleSignedIn() {
        return googleSignedIn;
    }

    public void setGoogleSignedIn(boolean googleSignedIn) {
        this.googleSignedIn = googleSignedIn;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String email) {
        this.contactEmail = email;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public AddressInfo getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(AddressInfo deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public AddressInfo getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(AddressInfo billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getDisplayAddress(){
        StringBuilder addressBuilder = new StringBuilder();

        addressBuilder.append(deliveryAddress.getStreetLine1());
        if (deliveryAddress.getStreetLine2() != null && !deliveryAddress.getStreetLine2().isEmpty()){
            addressBuilder.append("\n");
            addressBuilder.append(deliveryAddress.getStreetLine2());
        }
        addressBuilder.append("\n");

        addressBuilder.append(deliveryAddress.getCity());
        addressBuilder.append(", ");
        addressBuilder.append(deliveryAddress.getState());
        addressBuilder.append(" ");
        addressBuilder.append(deliveryAddress.getZip());

        return addressBuilder.toString();
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    public void setProfileInfo(ProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getDisplayContacts() {
        StringBuilder contactsBuilder = new StringBuilder();

        // The phone number comes first, and a non-null email is always preceded by a newline. With
        // only an email set the result starts with \n, and with neither set it is empty.
        if (contactPhoneNumber != null){
            contactsBuilder.append(contactPhoneNumber);
        }

        if (this.getContactEmail() != null){
            contactsBuilder.append("\n");
            contactsBuilder.append(this.getContactEmail());
        }

        return contactsBuilder.toString();
    }
}
