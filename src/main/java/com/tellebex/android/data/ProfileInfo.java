/*
 * Holds a user's profile, keeping height in meters and weight in kilograms, and converts them to
 * and from feet, inches and pounds for display and input. The getters for age, gender, height and
 * weight turn unset values into 0 or an empty string, so the conversions never unbox null.
 * Preferences are stored as integer ids and become names only when matched against a list of
 * PreferenceItem that the caller passes in.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.responsedata.PreferenceItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileInfo {
    /**
     * Pounds per kilogram: setWeightInPounds divides by it and getWeightLb multiplies by it.
     */
    public static final float LB_TO_KG = 2.20462F;
    /**
     * Same factor as the .0254 literal that the height conversions below use.
     */
    public static final float INCHES_TO_METERS = 0.0254F;
    public static final String LOW = "LOW";
    public static final String HIGH = "HIGH";
    public static final String INACTIVE = "SEDENTARY";
    public static final String MALE = "M";
    public static final String FEMALE = "F";
    public static final String OTHER = "O";
    /**
     * Starts at 1, and the only setter takes an int, so getFamilySize can unbox it without a null
     * check.
     */
    private Integer familySize = 1;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String email;
    private List<Integer> preferences;
    private String zipCode;
    private Float weight;
    private String gender;
    private Float height;
    private Integer age;
    private String activityLevel;
    private String profileID;
    private ProfileImage profileImage;

    public ProfileInfo() {
    }

    public ProfileInfo(String profileID) {
        this.profileID = profileID;
    }

    public String getActivityLevel() {
        return activityLevel;
    }

    public Integer getAge() {
        if (age == null) {
            return 0;
        }
        return age;
    }

    public String getDisplayHeight() {
        StringBuilder heightString = new StringBuilder();
        // Whole feet come from truncation, then the leftover meters are rounded to inches; 1.80 m
        // gives 5 ft with 0.276 m left, which rounds to 11, so the result is 5'11".
        int feet = (int) (getHeight() / .3048);
        int in = (int) Math.round((getHeight() % .3048) / .0254);
        // Rounding can push the remainder up to 12, as with 1.8285 m (5 ft plus 11.99 in), so it
        // is carried into feet to print 6' rather than 5'12".
        if (in == 12) {
            feet++;
            in = 0;
        }
        // Zero parts are left out, so a height of 0 gives an empty string and a whole number of
        // feet prints no inches.
        if (feet > 0) {
            heightString.append(feet).append("'");
        }
        if (in > 0) {
            heightString.append(in).append("\"");
        }
        return heightString.toString();
    }

    public String getDisplayWeight() {
        // Divides kilograms by 0.453592 kg per pound and rounds, so 70.1 kg shows as 155, while
        // getWeightLb truncates the same weight to 154.
        return "" + Math.round(getWeight() / 0.453592);
    }

    public int getDisplayWeightInt() {
        return (int) Math.round(getWeight() / 0.453592);
    }

    public String getEmail() {
        return email;
    }

    public int getFamilySize() {
        return familySize;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        if (gender == null) {
            return "";
        }
        return gender;
    }

    public Float getHeight() {
        if (height == null) {
            return 0f;
        }
        return height;
    }

    /**
     * Feet and inches both come from the same rounded inch count, so they always agree: 1.80 m
     * rounds to 71 inches, giving 5 and 11.
     */
    public int getHeightFt() {
        return getHeightInches() / 12;
    }

    public int getHeightIn() {
        return getHeightInches() % 12;
    }

    public int getHeightInches() {
        return (int) Math.round(getHeight() / .0254);
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<Integer> getPreferences() {
        // Creates and keeps an empty list when none is set, so items a caller adds to the returned
        // list stay in this profile.
        if (preferences == null) {
            preferences = new ArrayList<>();
        }
        return preferences;
    }

    public String[] getPreferencesStringArray(List<PreferenceItem> allPreferences) {
        List<String> preferenceNames = new ArrayList<>();
        // Names come out in the order of allPreferences, not of the stored ids; stored ids with no
        // matching item are dropped, and with no preferences set the result is empty without
        // reading allPreferences.
        if (preferences != null) {
            for (PreferenceItem preferenceItem : allPreferences) {
                if (preferences.contains(preferenceItem.id)) {
                    preferenceNames.add(preferenceItem.getName());
                }
            }
        }
        return preferenceNames.toArray(new String[preferenceNames.size()]);
    }

    public String getPreferencesText(List<PreferenceItem> allPreferences) {
        StringBuilder preferenceText = new StringBuilder("");
        if (preferences != null) {
            for (PreferenceItem preferenceItem : allPreferences) {
                if (preferences.contains(preferenceItem.id)) {
                    // A separator goes before every name but the first, giving text such as "A,
                    // B".
                    if (!preferenceText.toString().equals("")) {
                        preferenceText.append(", ");
                    }
                    preferenceText.append(preferenceItem.getName());
                }
            }
        }
        return preferenceText.toString();
    }

    public String getProfileID() {
        return profileID;
    }

    public ProfileImage getProfileImage() {
        return profileImage;
    }

    public Float getWeight() {
        if (weight == null) {
            return 0f;
        }
        return weight;
    }

    public int getWeightLb() {
        // Truncates toward zero, unlike getDisplayWeight and getDisplayWeightInt, which round.
        return (int) (getWeight() * LB_TO_KG);
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setActivityLevel(String activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamilySize(int familySize) {
        this.familySize = familySize;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setHeightInInches(int heightInInches) {
        // Stores meters, so 71 inches becomes about 1.8034.
        this.height = heightInInches * .0254f;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPreferences(List<Integer> preferences) {
        this.preferences = preferences;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    public void setProfileImage(ProfileImage profileImage) {
        this.profileImage = profileImage;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setWeightInPounds(int weightInPounds) {
        // Stores kilograms: 155 lb divided by 2.20462 is about 70.31.
        this.weight = weightInPounds / LB_TO_KG;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
