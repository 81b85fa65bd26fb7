package com.tellebex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.facebook.appevents.AppEventsLogger;
import com.tellebex.android.R;
import com.tellebex.android.data.ProfileInfo;
import com.tellebex.android.network.responsedata.AllPreferencesResponse;
import com.tellebex.android.network.responsedata.Device;
import com.tellebex.android.network.responsedata.DeviceList;
import com.tellebex.android.network.responsedata.PreferenceItem;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for analytics calls.
 */
public class AnalyticsUtil {
    
    /**
     * Start times in epoch milliseconds, keyed by event name. timeEvent writes them and trackEvent
     * consumes them. Every access locks on this map.
     */
    private static final Map<String, Long> mEventTimings = new HashMap<String, Long>();

    /**
     * Private constructor to prevent the class from instantiation.
     */
    private AnalyticsUtil() {
    }

    /**
     * Set once by initializeAnalytics. Methods that use it throw IllegalStateException while it is
     * still null.
     */
    private static MixpanelAPI mixpanel;
    private static AppEventsLogger facebookSDK;

    /**
     * Each constant carries the lowercase string returned by getName.
     */
    public enum Option {
        BEBE("bebe");
        private String name;

        Option(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Creates an alias for the current Mixpanel user.
     */
    public static void alias(String alias) {
        // Throws when initializeAnalytics has not run, so the alias is not silently dropped.
        if (mixpanel == null) {
            throw new IllegalStateException("Analytics instance is not initialize.");
        }
        mixpanel.alias(alias, null);
    }

    /**
     * Calculates the time from when timeEvent was called with the specific name. Using the same
     * event names as in Mixpanel events is recommended.
     *
     * @param name The name of the timed event with the elapsedTime to calculate (has to be the
     *             same as the name in the timeEvent method).
     * @return The elapsed time in whole seconds, or 0 if the event was not timed.
     * @see {@link #timeEvent(String)}
     */
    public static double eventElapsedTime(String name) {
        // The clock is read before taking the lock, so time spent waiting on the map is not
        // counted.
        long elapsedTime = System.currentTimeMillis();
        Long startTime;
        synchronized (mEventTimings) {
            startTime = mEventTimings.get(name);
        }
        // Long division runs before widening to double, so fractions are dropped: 2999 ms gives
        // 2.0. The entry stays in the map; only trackEvent removes it.
        return startTime == null ? 0 : (elapsedTime - startTime) / 1000;
    }

    /**
     * Flushes the pending Facebook and Mixpanel events.
     */
    public static void flush() {
        // Facebook is flushed even when Mixpanel is missing. The null check below throws only
        // after that.
        if (facebookSDK != null) {
            facebookSDK.flush();
        }
        if (mixpanel == null) {
            throw new IllegalStateException("Analytics instance is not set.");
        }
        mixpanel.flush();
    }

    /**
     * Builds people properties from appliance devices only; the type match ignores case.
     * createDevices, its devices list and each device type must be non-null. With no appliances,
     * both flags stay false and every list is empty.
     */
    public static JSONObject getAnalyticsAppliancesPeopleProperties(DeviceList createDevices) {
        boolean isConnected = false;
        boolean isNonConnected = false;
        List<String> allNonConnectedApplianceModels = new ArrayList<>();
        List<String> allConnectedApplianceModels = new ArrayList<>();
        List<String> allNonConnectedApplianceVendors = new ArrayList<>();
        List<String> allConnectedApplianceVendors = new ArrayList<>();
        List<String> allConnectedApplianceNames = new ArrayList<>();

        for (Device device : createDevices.devices) {
            // skip devices that are not appliances.
            if (!device.type.equalsIgnoreCase("appliance")) {
                continue;
            }

            // Wi-Fi enabled appliances count as connected. Only these also contribute their names.
            if (device.isWifiEnabled) {
                isConnected = true;
                allConnectedApplianceModels.add(device.model);
                allConnectedApplianceVendors.add(device.vendor);
                allConnectedApplianceNames.add(device.name);
            } else {
                isNonConnected = true;
                allNonConnectedApplianceModels.add(device.model);
                allNonConnectedApplianceVendors.add(device.vendor);
            }
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("connectedApplianceManufacturers",
                    allConnectedApplianceVendors);
            obj.put("connectedApplianceModels",
                    allConnectedApplianceModels);
            obj.put("connectedApplianceNames",
                    allConnectedApplianceNames);
            obj.put("isConnectedUser", isConnected);
            obj.put("nonConnectedApplianceManufacturers",
                    allNonConnectedApplianceVendors);
            obj.put("nonConnectedApplianceModels",
                    allNonConnectedApplianceModels);
            obj.put("isNonConnectedUser", isNonConnected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Get the People properties from User Profile and Preferences.
     *
     * @param userProfile     User profile information.
     * @param innitPreferences {@link InnitPreferences} instance.
     * @return {@link Map} keyed by {@link Option}; the built properties are not added to it.
     */
    public static Map<Option, String> getAnalyticsUserProfilePeopleProperties(
            ProfileInfo userProfile, InnitPreferences innitPreferences) {
        Map<Option, String> peopleProperties = new HashMap<>();
        try {
            JSONObject customProperties = new JSONObject();
            JSONObject settings = new JSONObject();
            JSONObject userProperties = new JSONObject();

            // Custom properties
            if (userProfile.getActivityLevel() != null) {
                // Only these three codes are mapped. Any other value leaves activityLevel unset.
                switch (userProfile.getActivityLevel()) {
                    case "SEDENTARY":
                        customProperties.put("activityLevel",
                                "Not Active");
                        break;
                    case "LOW":
                        customProperties.put("activityLevel",
                                "A Little Active");
                        break;
                    case "HIGH":
                        customProperties.put("activityLevel",
                                "Very Active");
                        break;
                }
            }
            if (userProfile.getAge() != null) {
                customProperties.put("age", userProfile.getAge());
            }
            if (userProfile.getHeight() != null) {
                customProperties.put("height", userProfile.getHeight());
            }
            // Zero or a negative weight is treated as unknown and left out.
            if (userProfile.getWeight() > 0) {
                customProperties.put("weight", userProfile.getWeight());
            }

            if (userProfile.getGender() != null) {
                // Codes other than M, F and O leave gender unset.
                switch (userProfile.getGender()) {
                    case "M":
                        customProperties.put("gender",
                                "Male");
                        break;
                    case "F":
                        customProperties.put("gender",
                                "Female");
                        break;
                    case "O":
                        customProperties.put("gender",
                                "Other");
                        break;
                }
            }

            String countryCode = innitPreferences.getCountryCode();
            String languageCode = innitPreferences.getLanguageCode();
            // The stored codes are used only when both are present. Otherwise the device default
            // locale is used, in language-country form, e.g. "en-US".
            customProperties.put("locale",
                    (countryCode == null || languageCode == null) ?
                            String.format("%s-%s", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()) :
                            String.format("%s-%s", languageCode, countryCode));

            // Checking user system preference allergies, diet, dislike.
            if (innitPreferences.getAvailablePreferences() != null) {
                AllPreferencesResponse allPreferencesResponse =
                        innitPreferences.getAvailablePreferences();
                if (allPreferencesResponse != null) {
                    // Each list must be non-null, because setPreferenceItemPeopleProperties
                    // iterates it directly.
                    setPreferenceItemPeopleProperties(userProfile,
                            allPreferencesResponse.allergies,
                            "allergies", customProperties);
                    setPreferenceItemPeopleProperties(userProfile,
                            allPreferencesResponse.diets,
                            "diets", customProperties);
                    setPreferenceItemPeopleProperties(userProfile,
                            allPreferencesResponse.dislikes,
                            "dislikes", customProperties);
                }
            }

            // Settings properties
            if (LocaleUtil.isVoiceSupported()) {
                // isVoiceUser is sent only where LocaleUtil reports voice support, so elsewhere
                // the key is absent rather than false.
                settings.put("isVoiceUser",
                        innitPreferences.getGoogleVoiceEnabled());
            }
            settings.put("didApproveNotifications", true);

            if (innitPreferences.getAdvertisingId() != null) {
                settings.put("googleAdId",
                        innitPreferences.getAdvertisingId());
            }


            // User properties
            if (userProfile.getFirstName() != null) {
                userProperties.put("firstName",
                        userProfile.getFirstName());
                // lastName is written whenever firstName exists. JSONObject.put with a null value
                // removes the key instead of storing null.
                userProperties.put("lastName",
                        userProfile.getLastName());
            }
            if (userProfile.getEmail() != null) {
                userProperties.put("email",
                        userProfile.getEmail());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return peopleProperties;
    }

    /**
     * Build and set identity based on People properties.
     *
     * @param innitAccountId User account ID.
     * @param peopleProperty People properties object.
     */
    public static void identify(String innitAccountId, JSONObject peopleProperty) {
        if (mixpanel == null) {
            throw new IllegalStateException("Analytics instance is not initialize.");
        }
        // The properties object is passed as given. An empty object is accepted.
        mixpanel.getPeople().set(peopleProperty);
        mixpanel.getPeople().identify(innitAccountId);
    }

    /**
     * Arguments alternate key and value, e.g. identify(id, "plan", "pro", "age", 30). An odd count
     * throws before anything is sent. A non-String key throws ClassCastException.
     */
    public static void identify(String innitAccountId, Object... peopleProperties) {
        if (peopleProperties.length % 2 != 0) {
            throw new IllegalStateException("People properties keys and values are not matching. " +
                    "Each key must have value.");
        }
        JSONObject peopleProperty = new JSONObject();
        try {
            for (int i = 0; i < peopleProperties.length; i = i + 2) {
                // A JSONException, e.g. from a NaN value, is logged and the remaining pairs are
                // skipped. The partial object is still passed on.
                peopleProperty.put((String) peopleProperties[i], peopleProperties[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        identify(innitAccountId, peopleProperty);
    }

    /**
     * Must run exactly once; a second call throws. Locking on the class stops two concurrent calls
     * from both creating instances.
     */
    public static void initializeAnalytics(Context context) {
        synchronized (AnalyticsUtil.class) {
            if (mixpanel != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            }

            String mixPanelEnvKey = null;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing setting falls back to PROD, and EUWEST1 uses the same key as PROD. Any
            // other value leaves the key null, and it is passed on unchanged.
            String environmentStr = prefs.getString("environment",
                    "PROD");
            switch (environmentStr) {
                case "PROD":
                    mixPanelEnvKey = context.getString(R.string.mixpanel_prod_key);
                    break;
                case "PREPROD":
                    mixPanelEnvKey = context.getString(R.string.mixpanel_pre_prod_key);
                    break;
                case "INTEGRATION":
                    mixPanelEnvKey = context.getString(R.string.mixpanel_integration_key);
                    break;
                case "EUWEST1":
                    mixPanelEnvKey = context.getString(R.string.mixpanel_prod_key);
                    break;
                default:
                    break;
            }
            mixpanel = MixpanelAPI.getInstance(context, mixPanelEnvKey);
            facebookSDK = AppEventsLogger.newLogger(context);
        }
    }

    /**
     * Transform a {@link String} with JSON to {@link Bundle}
     *
     * @param jsonString JSON string to convert to {@link Bundle}
     * @return {@link Bundle} with the JSON properties
     */
    public static Bundle jsonStringToBundle(String jsonString) {
        Bundle bundle;
        try {
            // Malformed JSON, or JSON that is not an object, makes this method return null rather
            // than an empty Bundle.
            JSONObject jsonObject = toJsonObject(jsonString);
            bundle = jsonToBundle(jsonObject);
        } catch (JSONException e) {
            bundle = null;
        }
        return bundle;
    }

    /**
     * Transform a {@link JSONObject} to {@link Bundle}
     *
     * @param jsonObject JSONObject to convert to {@link Bundle}
     * @return {@link Bundle} with the JSON properties
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) {
        // Every value is flattened to its string form, so {"n":2} puts "2". A null object yields
        // an empty Bundle.
        Bundle bundle = new Bundle();
        if (jsonObject == null) {
            return bundle;
        }
        for (Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
            String key = iter.next();
            String value = null;
            try {
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.putString(key, value);
        }
        return bundle;
    }

    /**
     * Flushes pending events and resets the Mixpanel instance.
     */
    public static void reset() {
        if (facebookSDK != null) {
            facebookSDK.flush();
        }
        if (mixpanel == null) {
            throw new IllegalStateException("Analytics instance is not set.");
        }
        mixpanel.flush();
        mixpanel.reset();
    }

    /**
     * Get the {@link JSONObject} representation of the string.
     *
     * @param parameters JSON string to convert to JSONObject
     * @return {JSONObject}
     * @throws JSONException Fails if the parameter does not represent a JSON object
     */
    public static JSONObject toJsonObject(String parameters) throws JSONException {
        return new JSONObject(parameters);
    }

    /**
     * {@link MixpanelAPI#track(String, JSONObject)}
     * <p>Attempts to look up a matching call to timeEvent to get the eventElapsedTime</p>
     */
    public static void trackEvent(String event, JSONObject parameters) {
        if (mixpanel == null) {
            throw new IllegalStateException("Analytics instance is not initialize.");
        }
        // Lookup and removal happen under one lock, so a start time is consumed by at most one
        // trackEvent. eventElapsedTime locks the same map again, which is allowed because Java
        // monitors are reentrant.
        synchronized (mEventTimings) {
            if (mEventTimings.containsKey(event)) {
                // A JSONObject is created only when a timing exists. Otherwise null parameters are
                // passed through unchanged.
                if (parameters == null) {
                    parameters = new JSONObject();
                }
                try {
                    parameters.put("Duration", eventElapsedTime(event));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Without this removal, the next event of the same name would carry a stale
                // Duration.
                mEventTimings.remove(event);
            }
        }
        mixpanel.track(event, parameters);
        facebookSDK.logEvent(event, jsonToBundle(parameters));
    }

    /**
     * Track event based on options.
     *
     * @param event      Track name.
     * @param options    Array of Options.
     */
    public static void trackEvent(String event, Option[] options) {
        JSONObject properties = new JSONObject();
        try {
            for (Option option : options) {
                properties.put(option.getName(), true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(event, properties);
    }

    /**
     * Tracks an event with the given key-value properties.
     *
     * @param parameters can be multiple parameters as key-value string. Each key must have value.
     *                   ex: trackEvent("add to list", "listType", "cat", "listSize", 2, "color", "blue")
     */
    public static void trackEvent(String event, Object... parameters) {
        // Keys must be Strings; any other key type throws ClassCastException in the loop below.
        if (parameters.length % 2 != 0) {
            throw new IllegalStateException("Event properties keys and values are not matching. " +
                    "Each key must have value.");
        }
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i < parameters.length; i = i + 2) {
                properties.put((String) parameters[i], parameters[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        trackEvent(event, properties);
    }

    /**
     * Set People properties by key name.
     * The preferences text is set for each item that has a name.
     *
     * @param userProfile         User profile information.
     * @param preferenceItemList  List with Preference item.
     * @param mixPanelKey         Key name for mixPanel properties.
     * @param customProperties    {@link JSONObject} with People properties
     * @throws JSONException throws when setting a people property fails.
     */
    private static void setPreferenceItemPeopleProperties(ProfileInfo userProfile,
                                                          List<PreferenceItem> preferenceItemList,
                                                          String mixPanelKey,
                                                          JSONObject customProperties)
            throws JSONException {
        // The same text is put once per named item. The key is set only if at least one item has a
        // non-null name, so an empty list leaves it unset.
        String Properties = userProfile.getPreferencesText(preferenceItemList);
        for (PreferenceItem item : preferenceItemList) {
            if (item.name != null) {
                customProperties.put(mixPanelKey, Properties);
            }
        }
    }

    /**
     * Starts a timer that will add a duration property (and value) to the next tracked event with
     * a matching name.
     * Using the same event names as in Mixpanel events is recommended.
     *
     * @param name The name of the event to time.
     * @see #eventElapsedTime(String)
     */
    public static void timeEvent(String name) {
        // Calling again before the event is tracked restarts the timer by overwriting the previous
        // start.
        long startTime = System.currentTimeMillis();
        synchronized (mEventTimings) {
            mEventTimings.put(name, startTime);
        }
    }
}
