package com.tellebex.android.utils;

import com.tellebex.android.network.requestbody.FreeTrialSubscriptionRequest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Choices that depend on the device locale. The European countries (the EU and EEA members and
 * the United Kingdom) are served by the EUWEST1 environment and get GDPR-compliant terms. Swedish
 * devices always use the language "sv", as elsewhere in the app.
 */
public class LocaleUtil {

    private static final Set<String> EUROPEAN_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU",
            "IE", "IT", "LT", "LU", "LV", "MT", "NL", "PL", "PT", "RO", "SE", "SI", "SK",
            "IS", "LI", "NO", "GB"));

    private static final String APPLIANCE_REGISTRATION_URL = "https://appliance-registration.example/%s-%s/%s";

    /**
     * True when a device in this country is locked to the EUWEST1 environment.
     */
    public static boolean lockCountryToEuwest1(String countryCode, String languageCode) {
        return countryCode != null && EUROPEAN_COUNTRIES.contains(countryCode.toUpperCase());
    }

    /**
     * Sign-up must ask for explicit consent to the terms and the privacy policy where GDPR applies.
     */
    public static boolean isGdprCompliantTermsRequired() {
        return EUROPEAN_COUNTRIES.contains(Locale.getDefault().getCountry().toUpperCase());
    }

    /**
     * Voice assistant phrases are English only.
     */
    public static boolean isVoiceSupported() {
        return Locale.getDefault().getLanguage().equalsIgnoreCase("en");
    }

    public static String getSupportEmailForLocale() {
        return isEuropeanDevice() ? "support-eu@cookwise.example" : "support@cookwise.example";
    }

    /**
     * Replaces the given codes with the device's when the device is locked to EUWEST1; otherwise
     * the builders keep what they hold.
     */
    public static void getLocaleForCaching(StringBuilder countryCode, StringBuilder languageCode) {
        if (isEuropeanDevice()) {
            countryCode.replace(0, countryCode.length(), Locale.getDefault().getCountry());
            languageCode.replace(0, languageCode.length(), getDeviceLanguage());
        }
    }

    /**
     * European devices get the trial of the European appliance partner, others the standard one.
     */
    public static String getFreeTrialToken() {
        return isEuropeanDevice() ? FreeTrialSubscriptionRequest.ELUX_PREMIUM_TRIAL
                : FreeTrialSubscriptionRequest.INNIT_STANDARD_PREMIUM_TRIAL;
    }

    public static String getApplianceRegistrationTermsUrl() {
        return getApplianceRegistrationUrl("terms");
    }

    public static String getApplianceRegistrationDataPrivacyUrl() {
        return getApplianceRegistrationUrl("data-privacy");
    }

    private static String getApplianceRegistrationUrl(String page) {
        return String.format(APPLIANCE_REGISTRATION_URL, getDeviceLanguage(),
                Locale.getDefault().getCountry().toLowerCase(), page);
    }

    private static boolean isEuropeanDevice() {
        return lockCountryToEuwest1(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage());
    }

    private static String getDeviceLanguage() {
        return Locale.getDefault().getCountry().equalsIgnoreCase("SE") ? "sv"
                : Locale.getDefault().getLanguage();
    }
}
