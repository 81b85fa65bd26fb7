/*
 * Holds appliance-brand helpers and one shared lookup state. The static methods build
 * vendor-specific request objects, map a vendor identifier to a colour resource, and derive
 * country and locale codes from InnitPreferences, falling back to the device default Locale. The
 * instance from getInstance keeps the current brand list and the appliance being added, and its
 * vendor-name methods resolve identifiers against that list, so currentBrandList has to be filled
 * before names are looked up or the raw identifier comes back.
 */
package com.tellebex.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.tellebex.android.R;
import com.tellebex.android.network.requestbody.ApplianceData;
import com.tellebex.android.network.requestbody.RegisterEluxApplianceRequest;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.network.responsedata.UserAppliance;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/*
 * This class is going to be a POJO that helps us query and store our internal Brand representation
 */
public class BrandUtil {

    /**
     * Action codes: REMOVE_APPLIANCE is 2 and SET_APPLIANCE is 3, so the values do not follow
     * declaration order.
     */
    public static final int ADD_APPLIANCE = 1;
    public static final int SET_APPLIANCE = 3;
    public static final int REMOVE_APPLIANCE = 2;
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static BrandUtil instance;
    /**
     * Brands searched by getVendorNameFromVendorIdentifier; when null or empty, identifiers are
     * returned as given.
     */
    public List<Brand> currentBrandList;
    public boolean addedAppliance = false;
    // the device that we are deciding to add, remove, or set
    public UserAppliance applianceToAdd = null;
    public String brandIdentifierToLinkInto = null;

    /**
     * Clear cached data related to Appliance connection
     *
     * @param activity     calling activity
     * @param innitPrefrences innit preferences
     */
    public static void clearCachesForApplianceStatusChanged(Activity activity,
                                                            InnitPreferences innitPrefrences) {
        // The home cache is cleared before either broadcast goes out, so a receiver that reloads
        // on them does not get the cached home back.
        innitPrefrences.clearHome();
        Intent intent = new Intent("update_home");
        activity.sendBroadcast(intent);
        intent = new Intent("appliance_status_changed");
        activity.sendBroadcast(intent);
    }

    public static ApplianceData createApplianceDataRequestForVendor(String vendorIdentifier,
                                                                    String modelName, String pnc,
                                                                    String query) {
        // Philips is matched case-insensitively and rewritten to a fixed AirFryer query with blank
        // model and PNC; every other vendor passes through untouched. vendorIdentifier must be
        // non-null.
        if (vendorIdentifier.equalsIgnoreCase("Philips")) {
            query = "AirFryer";
            vendorIdentifier = "Philips";
            modelName = "";
            pnc = "";
        }

        return new ApplianceData(vendorIdentifier, modelName, pnc, query);
    }

    /**
     * @return a request Object specific to the vendor we want to register
     */
    public static RegisterEluxApplianceRequest createEluxApplianceRegistrationRequestForVendor(
            String vendorIdentifier, String pnc, String firstName, String lastName, String email,
            String purchaseDate, String localeIdentifier) {
        // Fields are copied as given, with no checks or defaults.
        RegisterEluxApplianceRequest registerRequest = new RegisterEluxApplianceRequest();

        registerRequest.setBrand(vendorIdentifier);
        registerRequest.setPnc(pnc);

        registerRequest.setEmail(email);
        registerRequest.setLastName(lastName);
        registerRequest.setFirstName(firstName);
        registerRequest.setLocale(localeIdentifier);
        registerRequest.setPurchaseDate(purchaseDate);

        return registerRequest;
    }

    public static int getColorForVendor(String vendorIdentifier) {
        int colorLoaded = -1;
        // Null and unknown vendors both get app_green; the return is a colour resource id, not a
        // colour value.
        if (vendorIdentifier == null) {
            return R.color.app_green;
        }

        // Upper-casing makes the match case-insensitive, for example "bosch" gives
        // R.color.cerulean.
        switch (vendorIdentifier.toUpperCase()) {
            case "LG":
                colorLoaded = R.color.ruby;
                break;
            case "ELUX":
                colorLoaded = R.color.sapphire_dark;
                break;
            case "GE":
                colorLoaded = R.color.sapphire_light;
                break;
            case "ARCELIK":
                colorLoaded = R.color.arcelik_blue;
                break;
            case "BOSCH":
                colorLoaded = R.color.cerulean;
                break;
            case "PHILIPS":
                colorLoaded = R.color.navy_blue;
                break;
            case "AEG":
                colorLoaded = R.color.black;
                break;
            default:
                colorLoaded = R.color.app_green;
        }
        return colorLoaded;
    }

    public static String getCountryCodeForApplianceLookup(InnitPreferences prefrences) {
        String countryCode = Locale.getDefault().getCountry();
        // A stored country code wins over the device locale; either way the result is upper-cased,
        // for example a stored "se" gives "SE".
        if (prefrences.getCountryCode() != null) {
            countryCode = prefrences.getCountryCode().toUpperCase();
        } else {
            countryCode = countryCode.toUpperCase();
        }
        return countryCode;
    }

    public static BrandUtil getInstance() {
        if (instance == null) {
            instance = new BrandUtil();
        }

        return instance;
    }

    public static String getLocaleForApplianceRegistration(InnitPreferences preferences) {
        String languageCode = Locale.getDefault().getLanguage();
        String countryCode = Locale.getDefault().getCountry();

        //swedish devices always use the "sv" language code.
        if (countryCode.equalsIgnoreCase("SE")) {
            // This override is used only when the preferences lack a language or country code, so
            // with no stored codes a device locale of en_SE yields "sv-SE".
            languageCode = "sv";
        }

        String locale;
        //get locale from preferences if present.
        if (preferences.getLanguageCode() != null && preferences.getCountryCode() != null) {
            // Both stored codes are needed; with language "DE" and country "de" the result is
            // "de-DE".
            locale = preferences.getLanguageCode().toLowerCase() + "-" +
                    preferences.getCountryCode().toUpperCase();

        } else {
            locale = languageCode.toLowerCase() + "-" + countryCode.toUpperCase();
        }
        return locale;
    }

    public String getVendorIdFromDeviceToAdd() {
        if (applianceToAdd != null) {
            return applianceToAdd.getApplianceVendorIdentifier();
        } else {
            return null;
        }
    }

    public String getVendorNameFromDeviceToAdd() {
        String vendorName = null;
        if (applianceToAdd != null) {
            String appVendorID = applianceToAdd.getApplianceVendorIdentifier();
            // getVendorNameFromVendorIdentifier returns an empty string rather than null, so
            // equalsIgnoreCase always has a string to work on; any casing of "electrolux" is then
            // normalised to "Electrolux".
            vendorName = getVendorNameFromVendorIdentifier(appVendorID);
            if (vendorName.equalsIgnoreCase("electrolux")) {
                vendorName = "Electrolux";
            }
        }

        return vendorName;
    }

    public String getVendorNameFromVendorIdentifier(String vendorIdentifier) {
        String returnName;
        if (vendorIdentifier == null) {
            // A null identifier maps to an empty string rather than null.
            returnName = "";
        } else {
            returnName = vendorIdentifier;
            if (currentBrandList != null && currentBrandList.size() > 0) {
                Iterator<Brand> iterator = currentBrandList.iterator();
                while (iterator.hasNext()) {
                    Brand brandCapAgg = iterator.next();
                    // Linear, case-insensitive search that returns the first matching brand's
                    // name; for example "ELUX" matches a brand with identifier "elux", while no
                    // match leaves the identifier itself as the result.
                    if (brandCapAgg.getApplianceVendorIdentifier().equalsIgnoreCase(vendorIdentifier)) {
                        returnName = brandCapAgg.getName();
                        return returnName;
                    }
                }
            }
        }
        return returnName;
    }

}
