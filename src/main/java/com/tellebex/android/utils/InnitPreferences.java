/*
 * Stores the app's user, session, environment and cooking data on top of the inherited FastStorage
 * helpers, using two styles: direct SharedPreferences keys (often Gson-encoded JSON) and the
 * superclass get/save/remove calls for whole objects. The constructor wires in the
 * SharedPreferences instance and the EnvironmentInterceptor, then runs setupEnvironment. That
 * makes the interceptor's host and the stored Auth0 settings match the stored or locale-derived
 * environment as soon as the object exists. The cooking helpers share one CookingState record;
 * each one loads it, changes it and saves it, so no cooking data is kept in fields. logout wipes
 * all keys, then writes back a snapshot of environment, locale, tutorial, launch, drawer-tip and
 * session values, so only those survive sign-out.
 */
package com.tellebex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellebex.android.LocalProfile;
import com.tellebex.android.R;
import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.data.AcpWeight;
import com.tellebex.android.data.AppRatingInfo;
import com.tellebex.android.data.ApplicationInfo;
import com.tellebex.android.data.CookingState;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.data.ProfileInfo;
import com.tellebex.android.data.SeenRecommendedMeals;
import com.tellebex.android.data.TimerData;
import com.tellebex.android.fcm.CookingNotificationData;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.responsedata.AllPreferencesResponse;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.ApplianceHomeResponse;
import com.tellebex.android.network.responsedata.Device;
import com.tellebex.android.network.responsedata.DeviceList;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.HomeResponse;
import com.tellebex.android.network.responsedata.InnitEvent;
import com.tellebex.android.network.responsedata.PantryResponse;
import com.tellebex.android.network.responsedata.Timer;
import com.tellebex.android.network.responsedata.TrackContainer;
import com.tellebex.android.network.responsedata.UserSubscriptionStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Apart from the inherited storage, the only state shared between instances of this class is the
 * static availablePrefsCache.
 */
@ActivityScope
public class InnitPreferences extends FastStorage {
    /**
     * Static, so it outlives any single instance: getAvailablePreferences fills it lazily and
     * savePreferencesItems overwrites it; the SharedPreferences clear in logout does not reset it.
     */
    private static AllPreferencesResponse availablePrefsCache;
    /**
     * Key of the single CookingState record that every cooking helper below reads and rewrites.
     */
    public static final String COOKING_STATE = "cooking_state";

    private static final String PREFERENCES = "preferences";
    private static final String AVAILABLE_PREFERENCES = "available_preferences";
    private static final String PROFILE = "profile";
    public static final String LOCAL_PROFILE = "local_profile";
    private static final String HOME = "home";
    private static final String SETTINGS = "settings";
    private static final String PROFILE_IMAGE = "profile_image";
    private static final String SERVING_SIZE = "serving_size";
    private static final String FAVORITES = "favorites";
    public static final String KEY_PANTRY_LIST = "pantry_list";
    private static final String KEY_ANALYTICS_NUM_SESSIONS = "num_sessions";
    /**
     * getIsLoggedIn tests only whether this key exists, not what it holds.
     */
    private static final String KEY_AUTH_TOKEN = "jwt";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    /**
     * Stored as a long; the getter returns -1 while it is unset.
     */
    private static final String KEY_AUTH_EXPIRATION_UTC = "expire_date_utc";

    /**
     * setupEnvironment writes these on its locale path, and logout carries them across the clear.
     */
    public static final String KEY_LANGUAGE_CODE = "language_code";
    public static final String KEY_COUNTRY_CODE = "country_code";

    private static final String KEY_LAST_REFRESHED_APPLIANCES = "last_refreshed_appliances";

    private static final String KEY_EMAIL = "email";
    /**
     * Holds one of the VALUE_ENVIRONMENT_* names; whether it is present decides if
     * setupEnvironment reapplies a stored choice or derives one from the device locale.
     */
    public static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_NONE_IDS = "none_ids";
    private static final String APP_RATING_INFO = "app_rating_info";
    private static final String KEY_CURRENT_TARGET_TEMP = "current_target_temp";
    private static final String KEY_ACP_WEIGHT = "acp_weight";
    private static final String KEY_ACTIVE_CLOUD_COOK_SESSION_ID = "active_cloud_cook_session_id";
    public static final String KEY_ACTIVE_CLOUD_COOK_RECENT_NOTIFICATION =
            "active_cloud_cook_recent_notification";
    private static final String KEY_ACTIVE_MEAL_TASK_POSITION = "active_meal_task_position";
    private static final String KEY_DEVICES = "devices";
    private static final String KEY_ADVERTISING_ID = "advertising_id";
    private static final String KEY_ACCOUNT_ID = "accountId";
    private static final String KEY_SELECTED_APPLIANCE = "selected_appliance";
    private static final String KEY_SELECTED_APPLIANCE_MODEL = "selected_appliance_model";
    private static final String KEY_SELECTED_APPLIANCE_VENDOR = "selected_appliance_vendor";
    private static final String APPLIANCE_HOME = "appliance_home";
    private static final String KEY_USER_FIRSTNAME = "first_name";
    private static final String KEY_USER_LASTNAME = "last_name";
    private static final String SUBSCRIPTION_STATUS = "subscription_status";
    public static final String KEY_AUTH0_CLIENT_ID = "settings_auth0_client_id";
    public static final String KEY_AUTH0_DOMAIN = "settings_auth0_domain";
    private static final String APP_CONFIG = "app_config";
    private static final String KEY_IS_LG_USER = "is_lg_user";
    private static final String KEY_IS_KBIS_USER  = "is_sks_user";
    private static final String AEG_CAMERA_DIALOG = "aeg_camera_dialog";
    private static final String AEG_GALLERY_DIALOG = "aeg_gallery_dialog";

    /**
     * Every environment setter writes false here, so the getter's default of true applies only
     * while the key is absent.
     */
    public static final String KEY_USE_DEPRECATED_AUTH_FLOW = "use_deprecated_auth_flow";

    //chatbot intro questions keys
    public static final String KEY_CHATBOT_RESPONDED_AGE = "chatbot_age";
    public static final String KEY_CHATBOT_RESPONDED_WEIGHT = "chatbot_weight";
    public static final String KEY_CHATBOT_RESPONDED_HEIGHT = "chatbot_height";
    public static final String KEY_CHATBOT_RESPONDED_ACTIVITY_LEVEL = "chatbot_activity_level";
    public static final String KEY_CHATBOT_RESPONDED_GENDER = "chatbot_gender";
    public static final String KEY_CHATBOT_RESPONDED_NUTRITION = "chatbot_nutrition";
    public static final String KEY_CHATBOT_RESPONDED_OVEN = "chatbot_oven";


    /**
     * These and the chatbot keys above are boolean flags set through setChatbotEventAnswered;
     * shouldShowProfileChatbot reads the nutrition-skipped flag and five intro answers, and
     * shouldShowConnectedOvenChatbot reads the oven flag.
     */
    public static final String KEY_CHATBOT_RESPONDED_INTRO_SKIPPED ="chatbot_intro_skipped";
    public static final String KEY_CHATBOT_RESPONDED_INTRO_COMPLETE="chatbot_intro_complete";
    public static final String KEY_CHATBOT_RESPONDED_NUTRITION_SKIPPED= "chatbot_nutrition_skipped";
    public static final String KEY_CHATBOT_RESPONDED_INTRO= "chatbot_intro";
    public static final String KEY_CHATBOT_RESPONDED_ALLERGY= "chatbot_allergy";
    public static final String KEY_CHATBOT_RESPONDED_DIET= "chatbot_diet";
    public static final String KEY_CHATBOT_RESPONDED_DISLIKES= "chatbot_dislikes";
    public static final String KEY_CHATBOT_RESPONDED_HOUSEHOLD= "chatbot_household";

    public static final String KEY_SHOW_APPLIANCE_TUTORIAL = "show_appliance_tutorial";
    public static final String KEY_SHOW_ADD_TO_PLAN_TUTORIAL = "show_add_to_plan_tutorial";
    private static final String KEY_APP_FIRST_LAUNCH = "app_first_launch";
    private static final String KEY_HIGHEST_TASK_VIEWED = "highest_task_viewed";
    private static final String KEY_GOOGLE_VOICE_ENABLED = "google_voice_enabled";
    private static final String KEY_ACTIVE_MEAL_URI = "active_meal_uri";
    // Version
    private static final String LAST_VERSION = "last_version";

    private static final String SELECTED_DEVICE = "selected_device";

    public static final float MAX_TEMPERATURE_C = 287.778f;

    /**
     * Exact, upper-case names that every switch on KEY_ENVIRONMENT matches case-sensitively;
     * lower-case aliases are accepted only by setEnvFromBuildConfigIfExists.
     */
    public static final String VALUE_ENVIRONMENT_PROD = "PROD";
    public static final String VALUE_ENVIRONMENT_PREPROD = "PREPROD";
    public static final String VALUE_ENVIRONMENT_EUWEST1 = "EUWEST1";

    public static final String VALUE_ENVIRONMENT_INTEGRATION = "INTEGRATION";

    private static final String PLAYBACK_POSITION = "playback";
    private static final String PLAY_WHEN_READY = "play_when_ready";
    private static final String SHOW_FOOD_PROFILE_INTRO = "show_profile_intro";
    private static final String SHOW_TIME_EXTENSION = "show_time_extension";
    private static final String PLAN_FIRST_OPEN = "plan_first_open";
    private static final String SHOULD_SHOW_TIP = "should_show_tip";

    /**
     * Receives the hostname from each environment setter; it must be assigned before the
     * constructor calls setupEnvironment.
     */
    private EnvironmentInterceptor environmentInterceptor;

    /**
     * Every direct key read and write goes through this object. apply() updates the in-memory
     * values at once and commits to disk in the background, so reads right after a write already
     * see it.
     */
    private SharedPreferences preferences;
    /**
     * Used to resolve the per-environment host and Auth0 string resources.
     */
    private Context context;


    /**
     * Assignment order matters: preferences and environmentInterceptor must be set before
     * setupEnvironment, which reads the first and writes to the second.
     */
    public InnitPreferences(final Context context,
                            final EnvironmentInterceptor environmentInterceptor) {
        super(context);
        this.context = context;
        this.preferences = getInstance();
        this.environmentInterceptor = environmentInterceptor;
        setupEnvironment();
    }

    /**
     * Load-or-create then save: when no record exists yet, a new SeenRecommendedMeals holding just
     * this URI is stored.
     */
    public void addSeenMeal(String mealUri) {
        SeenRecommendedMeals seenMeals = this.get(SeenRecommendedMeals.class);
        if (seenMeals == null)
            seenMeals = new SeenRecommendedMeals();

        seenMeals.addMeal(mealUri);
        save(seenMeals);
    }

    /**
     * Unlike addSeenMeal, this persists an empty record on the first read so later calls find one;
     * the returned EventsListRequest comes from the record's getMeals.
     */
    public EventsListRequest getSeenRecommendedMeals() {
        SeenRecommendedMeals sm = this.get(SeenRecommendedMeals.class);
        if (sm == null) {
            sm = new SeenRecommendedMeals();
            save(sm);
        }
        return sm.getMeals();
    }

    /**
     * Saves the emptied record even when none existed before, so a stored, empty record is present
     * afterwards.
     */
    public void clearMealsSeen() {
        SeenRecommendedMeals seenMeals = this.get(SeenRecommendedMeals.class);
        if (seenMeals == null)
            seenMeals = new SeenRecommendedMeals();

        seenMeals.clear();
        this.save(seenMeals);
    }

    /**
     * Read through the class-based get with no explicit key, matching the keyless save in
     * saveMealRecCacheExpiry.
     */
    public Date getMealRecCacheExpiry() {
        return get(Date.class);
    }

    public void saveMealRecCacheExpiry(Date date) {
        save(date);
    }

    /**
     * Stored and read through the keyless class-based helpers, like the meal cache expiry.
     */
    public void savePushDevice(ApplicationInfo pushDevice) {
        save(pushDevice);
    }

    public ApplicationInfo getPushDevice() {
        return get(ApplicationInfo.class);
    }

    /**
     * Maps the DEFAULT_ENVIRONMENT build value, lower-cased, onto an environment setter. For
     * example, "EUWEST-PROD" becomes "euwest-prod" and selects EUWEST1. An unknown or absent value
     * leaves the current environment untouched.
     */
    public void setEnvFromBuildConfigIfExists(Context context) {
        final String defaultEnv = (String) BuildConfigUtil.getBuildConfigValue(context, "DEFAULT_ENVIRONMENT");
        if (defaultEnv != null) {
            String defaultEnvLowerCase = defaultEnv.toLowerCase();
            switch (defaultEnvLowerCase) {
                case "euwest":
                case "euwest-prod":
                case "euwestprod":
                case "euwestproduction":
                    setEuwest1Environment();
                    break;
                case "prod":
                case "production":
                    setProdEnvironment();
                    break;
                case "latest":
                case "integration":
                    setIntegrationEnvironment();
                    break;
                case "preprod":
                case "preproduction":
                    setPreProdEnvironment();
                    break;
                default:
                    break;
            }
        }
    }

    // Methods
    public boolean updated() {
        // get the last stored version
        int lastVersion = preferences.getInt(LAST_VERSION, 0);

        // Perform any tasks on update
        if (lastVersion < 250) {
            // One-time upgrade step: a stored version below 250 (0 on a fresh install) drops the
            // cached home and records 250, so this returns true once and false after that.
            // logout's clear erases LAST_VERSION, so the first call after a logout returns true
            // again.
            preferences.edit().remove(HOME).putInt(LAST_VERSION, 250).apply();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Snapshot, wipe, replay: only the values read here survive. Tokens, profile, cooking state,
     * favorites and every other key are erased. isNotFirstAppLaunch holds whatever
     * isAppFirstLaunch returned, and that value is written back unchanged.
     */
    public void logout() {
        String cachedEnvironment = preferences.getString(KEY_ENVIRONMENT, null);
        boolean showAddToPlanTutorial = getShouldShowAddToPlanTutorial();
        boolean showApplianceTutorial = getShouldShowApplianceTutorial();
        boolean isNotFirstAppLaunch = isAppFirstLaunch();
        int sessionsCount = getSessionsCount();
        String locale_country = preferences.getString(KEY_COUNTRY_CODE, null);
        String locale_lang = preferences.getString(KEY_LANGUAGE_CODE, null);
        boolean showDrawerTip = shouldShowDrawerTip();

        // Wipes every key, including KEY_ENVIRONMENT, so the setupEnvironment call below finds no
        // stored name and takes its locale path.
        preferences.edit().clear().apply();

        clearCaches();

        // Runs first so the interceptor gets a host again. With no stored environment, it clears
        // the locale codes and picks EUWEST1 or PROD from the device locale; the restore steps
        // below then override both.
        setupEnvironment();
        // Writes back the drawer-tip flag captured before the clear.
        dontShowDrawerTip(showDrawerTip);
        // setup environment we had
        if (cachedEnvironment != null) {
            // Replays the environment held before logout. An unrecognised stored name falls back
            // to PROD, and a null one keeps whatever setupEnvironment chose.
            switch (cachedEnvironment) {
                case VALUE_ENVIRONMENT_EUWEST1:
                    setEuwest1Environment();
                    break;
                case VALUE_ENVIRONMENT_INTEGRATION:
                    setIntegrationEnvironment();
                    break;
                case VALUE_ENVIRONMENT_PREPROD:
                    setPreProdEnvironment();
                    break;
                case VALUE_ENVIRONMENT_PROD:
                    setProdEnvironment();
                    break;
                default:
                    setProdEnvironment();
            }
        }

        // restore the locale codes saved before clearing
        preferences.edit().putString(KEY_COUNTRY_CODE, locale_country).apply();
        // Both codes are restored after the environment steps because setupEnvironment's locale
        // path overwrites them. A null snapshot leaves the key absent, since putString with null
        // acts as remove.
        preferences.edit().putString(KEY_LANGUAGE_CODE, locale_lang).apply();
        // Carries the first-launch flag across sign-out instead of letting the clear reset it to
        // its default of true.
        setAppFirstLaunch(isNotFirstAppLaunch);
        setShouldShowAddToPlanTutorial(showAddToPlanTutorial);
        setShouldShowApplianceTutorial(showApplianceTutorial);
        setSessionsCount(sessionsCount);
    }

    // User ID
    public String getAccountId() {
        return preferences.getString(KEY_ACCOUNT_ID, null);
    }

    public void setAccountId(String accountId) {
        preferences.edit().putString(KEY_ACCOUNT_ID, accountId).apply();
    }

    // Advertising identifier
    public String getAdvertisingId() {
        return preferences.getString(KEY_ADVERTISING_ID, null);
    }

    public void setAdvertisingId(String advertisingId) {
        preferences.edit().putString(KEY_ADVERTISING_ID, advertisingId).apply();
    }

    // Home

    public HomeResponse getHome() {
        // Reads through getFromMemory, whereas saveHome and clearHome write with save under the
        // same HOME key.
        return this.getFromMemory(HOME, HomeResponse.class);
    }

    public void saveHome(HomeResponse home) {
        // Stamps the save time in milliseconds on the caller's object, so home must not be null.
        home.setTimeStamp(System.currentTimeMillis());

        save(HOME, home);
    }

    public void clearHome() {
        // Stores an empty placeholder with timestamp 0 instead of removing the key, so the stored
        // home carries a timestamp older than any real save.
        HomeResponse home = new HomeResponse();
        home.setTimeStamp(0);

        save(HOME, home);
    }

    // Favorites

    public EventsList getFavorites() {
        // An empty string makes Gson return null, so this returns null when no favorites were ever
        // saved.
        String favorites = preferences.getString(FAVORITES, "");
        return new Gson().fromJson(favorites, EventsList.class);
    }

    public void saveFavorites(EventsList favorites) {
        String encodedString = new Gson().toJson(favorites);
        preferences.edit().putString(FAVORITES, encodedString).apply();
    }

    /**
     * Linear scan comparing each event's meal URI with the meal's URI; returns false when no
     * favorites or no event list is stored. Each getFavorites call parses the stored JSON again.
     */
    public boolean isFavorite(MealInterface mi) {
        if (getFavorites() != null && getFavorites().getEvents() != null) {
            for (InnitEvent e : getFavorites().getEvents()) {
                if (e.getParameters().getMealUri().equals(mi.getUri())) {
                    return true;
                }
            }
        }
        return false;
    }

    // Pantry

    public PantryResponse getPantry() {
        // An empty PantryResponse stands in when nothing is stored, so callers get a non-null
        // value; that fallback is not saved.
        PantryResponse response = get(KEY_PANTRY_LIST, PantryResponse.class);
        if (response == null) {
            return new PantryResponse();
        }
        return response;
    }

    public void savePantry(PantryResponse response) {
        save(KEY_PANTRY_LIST, response);
    }

    public CookingState getCookingState() {
        // Every cooking helper starts here. The fallback CookingState is new and unsaved, so a
        // change to it persists only once it is passed to saveCookingState.
        CookingState cookingState = get(COOKING_STATE, CookingState.class);
        return cookingState == null ? new CookingState() : cookingState;
    }

    public void saveCookingState(CookingState cookingState) {
        save(COOKING_STATE, cookingState);
    }

    public void clearCookingState() {
        // Removes the whole record, so timers, task index, ACP weight, target temperature, video
        // positions and cloud session id all reset together on the next read.
        remove(COOKING_STATE);
    }

    public void setSessionsCount(int num) {
        preferences.edit().putInt(KEY_ANALYTICS_NUM_SESSIONS, num).apply();
    }

    /**
     * Falls back in order: LOCAL_PROFILE, then a ProfileInfo stored by class, then a ProfileInfo
     * JSON string under PROFILE. The first profile info found is wrapped in a new, unsaved
     * LocalProfile. Returns null when all three are absent, since Gson gives null for the empty
     * default string.
     */
    public LocalProfile getProfile() {
        LocalProfile lp = get(LOCAL_PROFILE, LocalProfile.class);
        if (lp == null) {
            ProfileInfo pi = get(ProfileInfo.class);
            if (pi == null) {
                pi = new Gson().fromJson(preferences.getString(PROFILE, ""), ProfileInfo.class);
            }
            if (pi != null) {
                lp = new LocalProfile();
                lp.setProfileInfo(pi);
            }
        }
        return lp;
    }

    public void saveProfile(LocalProfile profile) {
        // Stamps lastUpdated on every save, so it records the time of the last local write.
        profile.setLastUpdated(System.currentTimeMillis());
        save(LOCAL_PROFILE, profile);
    }

    /**
     * Keeps the rest of an existing LocalProfile and replaces only its profile info; delegating to
     * the other overload also refreshes lastUpdated.
     */
    public void saveProfile(ProfileInfo profileInfo) {
        LocalProfile profile = getProfile();

        if (profile == null)
            profile = new LocalProfile();
        profile.setProfileInfo(profileInfo);

        saveProfile(profile);
    }

    // Settings

    public AppConfig getAppConfig() {
        // Falls back to a new, unsaved AppConfig when nothing is stored, because Gson returns null
        // for the empty default.
        AppConfig config = new Gson().fromJson(preferences.getString(APP_CONFIG, ""), AppConfig.class);

        return config != null ? config : new AppConfig();
    }

    public void saveAppConfig(AppConfig value) {
        preferences.edit().putString(APP_CONFIG, new Gson().toJson(value)).apply();
    }

    public boolean getIsLGUser() {
        return preferences.getBoolean(KEY_IS_LG_USER, false);
    }

    public void setIsLgUser(boolean isLGUser) {
        preferences.edit().putBoolean(KEY_IS_LG_USER,isLGUser).apply();
    }

    public boolean getIsKBISUser() {
        return preferences.getBoolean(KEY_IS_KBIS_USER, false);
    }

    public void setIsKBISUser(boolean isKBISUser) {
        preferences.edit().putBoolean(KEY_IS_KBIS_USER, isKBISUser).apply();
    }

    /**
     * Lazy load into the static cache: once the stored JSON parses to a non-null value, later
     * calls return that same object without reading storage. While nothing is saved the result
     * stays null, so each call parses again.
     */
    public AllPreferencesResponse getAvailablePreferences() {
        if(availablePrefsCache == null) {
            availablePrefsCache =  new Gson().fromJson(preferences.getString(AVAILABLE_PREFERENCES, ""), AllPreferencesResponse.class);
        }
        return availablePrefsCache;
    }

    /**
     * Updates the static cache and the stored JSON together so getAvailablePreferences agrees with
     * storage; the parameter shadows the static field, hence the class-qualified assignment.
     */
    public void savePreferencesItems(AllPreferencesResponse availablePrefsCache) {
        InnitPreferences.availablePrefsCache = availablePrefsCache;
        preferences.edit().putString(AVAILABLE_PREFERENCES, new Gson().toJson(availablePrefsCache)).apply();
    }

    public Device getSelectedDevice() {
        return get(SELECTED_DEVICE, Device.class);
    }

    /**
     * Null when no device is selected; otherwise the stored device's model, and the vendor getter
     * below follows the same pattern.
     */
    public String getSelectedApplianceModel() {
        Device d = getSelectedDevice();
        if (d != null)
            return d.model;
        else
            return null;
    }

    public String getSelectedApplianceVendor() {
        Device d = getSelectedDevice();
        if (d != null)
            return d.vendor;
        else
            return null;
    }

    /**
     * Passing null clears the selection by removing the key instead of storing a null object.
     */
    public void setSelectedDevice(Device device) {
        if (device == null)
            remove(SELECTED_DEVICE);
        else
            save(SELECTED_DEVICE, device);
    }

    public ApplianceHomeResponse getApplianceHome() {
        ApplianceHomeResponse response = get(APPLIANCE_HOME, ApplianceHomeResponse.class);
        return response;
    }

    public void saveApplianceHome(ApplianceHomeResponse home) {
        save(APPLIANCE_HOME, home);
    }

    public Boolean getPlayWhenReady() {
        // Defaults to true until a value is stored.
        return preferences.getBoolean(PLAY_WHEN_READY, true);
    }

    public void setPlayWhenReady(Boolean playWhenReady) {
        preferences.edit().putBoolean(PLAY_WHEN_READY, playWhenReady).apply();
    }

    public String getProfileImage() {
        return preferences.getString(PROFILE_IMAGE, "");
    }

    public void setProfileImage(String profileImage) {
        preferences.edit().putString(PROFILE_IMAGE, profileImage).apply();
    }

    /**
     * One-shot flag: returns true on the first call and records false, so every later call returns
     * false until the key is cleared.
     */
    public boolean planFirstOpen() {
        boolean val = preferences.getBoolean(PLAN_FIRST_OPEN, true);
        if (val)
            preferences.edit().putBoolean(PLAN_FIRST_OPEN, false).apply();

        return val;
    }

    /**
     * Same one-shot pattern as planFirstOpen; showFoodProfileIntro rearms it by storing true
     * again.
     */
    public boolean shouldShowProfileIntro() {
        boolean val = preferences.getBoolean(SHOW_FOOD_PROFILE_INTRO, true);
        if (val)
            preferences.edit().putBoolean(SHOW_FOOD_PROFILE_INTRO, false).apply();

        return val;
    }

    public void showFoodProfileIntro() {
        preferences.edit().putBoolean(SHOW_FOOD_PROFILE_INTRO, true).apply();
    }

    // App Rating

    public AppRatingInfo getAppRatingInfo() {
        // Creates and persists a default AppRatingInfo on the first read, so later reads return
        // the stored record.
        AppRatingInfo ari = get(APP_RATING_INFO, AppRatingInfo.class);
        if (ari == null) {
            ari = new AppRatingInfo();
            saveAppRatingInfo(ari);
        }
        return ari;
    }

    public void saveAppRatingInfo(AppRatingInfo ari) {
        save(APP_RATING_INFO, ari);
    }

    public String getFirstName() {
        return preferences.getString(KEY_USER_FIRSTNAME, null);
    }

    public void setFirstName(String name) {
        preferences.edit().putString(KEY_USER_FIRSTNAME, name).apply();
    }

    public String getLastName() {
        return preferences.getString(KEY_USER_LASTNAME, null);
    }

    public void setLastName(String name) {
        preferences.edit().putString(KEY_USER_LASTNAME, name).apply();
    }

    public String getAuthToken() {
        return preferences.getString(KEY_AUTH_TOKEN, null);
    }

    public void setAuthToken(String authToken) {
        preferences.edit().putString(KEY_AUTH_TOKEN, authToken).apply();
    }

    public void clearAuthToken() {
        preferences.edit().remove(KEY_AUTH_TOKEN).apply();
    }

    public String getAccessToken() {
        // ACCESS_TOKEN is declared further down; as a compile-time constant it can be used here.
        return preferences.getString(ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public void setRefreshToken(String refreshToken) {
        preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    public long getAuthExpirationTimeUTC() {
        // -1 means no expiry has been stored.
        return preferences.getLong(KEY_AUTH_EXPIRATION_UTC, -1);
    }

    public void setAuthExpirationTimeUTC(long utc) {
        preferences.edit().putLong(KEY_AUTH_EXPIRATION_UTC, utc).apply();
    }

    public boolean getGoogleVoiceEnabled() {
        return preferences.getBoolean(KEY_GOOGLE_VOICE_ENABLED, true);
    }

    public void setGoogleVoiceEnabled(boolean googleVoiceEnabled) {
        preferences.edit().putBoolean(KEY_GOOGLE_VOICE_ENABLED, googleVoiceEnabled).apply();
    }

    public boolean getAegCameraDialog() {
        return preferences.getBoolean(AEG_CAMERA_DIALOG, true);
    }

    public void setAegCameraDialog(boolean aegCameraDialog) {
        preferences.edit().putBoolean(AEG_CAMERA_DIALOG, aegCameraDialog).apply();
    }

    public boolean getAegGalleryDialog() {
        return preferences.getBoolean(AEG_GALLERY_DIALOG, true);
    }

    public void setAegGalleryDialog(boolean aegGalleryDialog) {
        preferences.edit().putBoolean(AEG_GALLERY_DIALOG, aegGalleryDialog).apply();
    }

    public int getServingSize() {
        // Global default of 4 servings, the same fallback that getMealServingSize uses for meals
        // without their own size.
        return preferences.getInt(SERVING_SIZE, 4);
    }

    public void setServingSize(int servingSize) {
        preferences.edit().putInt(SERVING_SIZE, servingSize).apply();
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        preferences.edit().putString(KEY_EMAIL, email).apply();
    }

    public String getEnvironmentName() {
        // Returns PROD when no environment has been stored.
        return preferences.getString(KEY_ENVIRONMENT, VALUE_ENVIRONMENT_PROD);
    }

    public boolean getIsLoggedIn() {
        // setAuthToken(null) and clearAuthToken both remove the key, and either one makes this
        // return false.
        return preferences.contains(KEY_AUTH_TOKEN);
    }

    public double getCurrentTargetTemp() {
        return getCookingState().getDefaultTargetCavityTemp();
    }

    public void setCurrentTargetTemp(double currentTargetTemp) {
        // Read-modify-write: loads the current state, applies the change through the setter and
        // saves the CookingState it returns; the other cooking setters follow the same pattern.
        saveCookingState(getCookingState().setDefaultTargetCavityTemp(currentTargetTemp));
    }

    public void startTimer(long duration, String mealUri) {
        saveCookingState(getCookingState().startTimer(duration, mealUri));
    }

    public int getActiveMealTaskIndex() {
        return getCookingState().getActiveMealTaskIndex();
    }

    public void setActiveMealTaskIndex(int activeMealTaskIndex) {
        saveCookingState(getCookingState().setActiveMealTaskIndex(activeMealTaskIndex));
    }

    public int getActiveCookSequenceID() {
        return getCookingState().getActiveCookSequenceID();
    }

    /**
     * Adds the timer only when the track has no timer or its previous one has run out
     * (remainingTime <= 0). For example, a previous timer with 30 seconds left leaves the state
     * untouched and the method returns false. The state is loaded once for the check and again for
     * the update.
     */
    public boolean addTimer(Timer timer, TrackContainer track) {

        TimerData previous = getCookingState().getTimer(track.getUri());
        if (previous == null || previous.remainingTime() <= 0) {
            saveCookingState(getCookingState().addTimer(timer, track, 0));
            return true;
        }
        return false;
    }

    public void clearTimer(String timerId) {
        saveCookingState(getCookingState().removeTimer(timerId));
    }

    public TimerData getTimer(String timerId) {
        if (getCookingState() != null) {
            return getCookingState().getTimer(timerId);
        }
        return null;
    }

    public long getVideoPlaybackPositionForStep(int stepIdx) {
        // Per-step position kept inside CookingState, separate from the single PLAYBACK_POSITION
        // value that setVideoPlaybackPosition writes.
        return getCookingState().getCurrentVideoPlaybackPositionForStep(stepIdx);
    }

    public void setVideoPlaybackPositionForStep(int stepIdx, long duration) {
        // Mutates the loaded state in place and saves that same object, rather than saving a value
        // returned by the setter.
        CookingState cookingState = getCookingState();
        cookingState.setCurrentVideoPlaybackPositionForStep(stepIdx, duration);
        saveCookingState(cookingState);
    }

    public void setVideoPlaybackPosition(long playbackPos) {
        preferences.edit().putLong(PLAYBACK_POSITION, playbackPos).apply();
    }

    public String getLanguageCode() {
        return preferences.getString(KEY_LANGUAGE_CODE, null);
    }

    public void setLanguageCode(String code) {
        preferences.edit().putString(KEY_LANGUAGE_CODE, code).apply();
    }

    public String getCountryCode() {
        return preferences.getString(KEY_COUNTRY_CODE, null);
    }

    public void setCountryCode(String code) {
        preferences.edit().putString(KEY_COUNTRY_CODE, code).apply();
    }

    public String getAuth0ClientId() {
        return preferences.getString(KEY_AUTH0_CLIENT_ID, null);
    }

    public String getAuth0Domain() {
        return preferences.getString(KEY_AUTH0_DOMAIN, null);
    }

    public long getApplianceLastRefreshedDate() {
        return preferences.getLong(KEY_LAST_REFRESHED_APPLIANCES, -1);
    }

    public void setAppliancesRefreshedDate(long timestampMillis) {
        preferences.edit().putLong(KEY_LAST_REFRESHED_APPLIANCES, timestampMillis).apply();
    }

    /**
     * Each environment setter sets the interceptor's host in memory, stores the Auth0 client id,
     * Auth0 domain and environment name from string resources, and clears the deprecated-auth
     * flag. The four setters differ only in the resources and name they use.
     */
    public void setEuwest1Environment() {
        environmentInterceptor.setHostName(context.getString(R.string.innit_host_euwest1));
        preferences.edit().putString(KEY_AUTH0_CLIENT_ID, context.getString(R.string.auth0_client_id_euwest1)).apply();
        preferences.edit().putString(KEY_AUTH0_DOMAIN, context.getString(R.string.auth0_domain_euwest1)).apply();
        preferences.edit().putString(KEY_ENVIRONMENT, VALUE_ENVIRONMENT_EUWEST1).apply();
        preferences.edit().putBoolean(KEY_USE_DEPRECATED_AUTH_FLOW, false).apply();
    }

    public void setIntegrationEnvironment() {
        environmentInterceptor.setHostName(context.getString(R.string.innit_host_integration));
        preferences.edit().putString(KEY_AUTH0_CLIENT_ID, context.getString(R.string.auth0_client_id_integration)).apply();
        preferences.edit().putString(KEY_AUTH0_DOMAIN, context.getString(R.string.auth0_domain_integration)).apply();
        preferences.edit().putString(KEY_ENVIRONMENT, VALUE_ENVIRONMENT_INTEGRATION).apply();
        preferences.edit().putBoolean(KEY_USE_DEPRECATED_AUTH_FLOW, false).apply();
    }

    public void setPreProdEnvironment() {
        environmentInterceptor.setHostName(context.getString(R.string.innit_host_preprod));
        preferences.edit().putString(KEY_AUTH0_CLIENT_ID, context.getString(R.string.auth0_client_id_preprod)).apply();
        preferences.edit().putString(KEY_AUTH0_DOMAIN, context.getString(R.string.auth0_domain_preprod)).apply();
        preferences.edit().putString(KEY_ENVIRONMENT, VALUE_ENVIRONMENT_PREPROD).apply();
        preferences.edit().putBoolean(KEY_USE_DEPRECATED_AUTH_FLOW, false).apply();
    }

    public void setProdEnvironment() {
        environmentInterceptor.setHostName(context.getString(R.string.innit_host_prod));
        preferences.edit().putString(KEY_AUTH0_CLIENT_ID, context.getString(R.string.auth0_client_id_prod)).apply();
        preferences.edit().putString(KEY_AUTH0_DOMAIN, context.getString(R.string.auth0_domain_prod)).apply();
        preferences.edit().putString(KEY_ENVIRONMENT, VALUE_ENVIRONMENT_PROD).apply();
        preferences.edit().putBoolean(KEY_USE_DEPRECATED_AUTH_FLOW, false).apply();
    }

    /**
     * A stored name is reapplied, which also pushes the host into the interceptor, since the host
     * is not persisted; unknown names fall to PROD. With no stored name the device locale decides,
     * and locale codes are written only on the EUWEST1 path.
     */
    public void setupEnvironment() {
        String environmentName = preferences.getString(KEY_ENVIRONMENT, null);

        if(environmentName != null) {
            switch(environmentName) {
                case VALUE_ENVIRONMENT_EUWEST1:
                    setEuwest1Environment();
                    break;
                case VALUE_ENVIRONMENT_INTEGRATION:
                    setIntegrationEnvironment();
                    break;
                case VALUE_ENVIRONMENT_PREPROD:
                    setPreProdEnvironment();
                    break;
                case VALUE_ENVIRONMENT_PROD:
                default:
                    setProdEnvironment();
            }
            return;
        }

        final String countryCode01 = Locale.getDefault().getCountry();
        final String languageCode = Locale.getDefault().getLanguage();

        // Cleared first so that a PROD result leaves no locale codes stored.
        setCountryCode(null);
        setLanguageCode(null);

        // test for EUWEST
        if (LocaleUtil.lockCountryToEuwest1(countryCode01, languageCode)) {
            setCountryCode(countryCode01);
            // A device country of SE stores language sv whatever the device language is; any other
            // country that passes the check keeps the device language as is.
            if (countryCode01.equals("SE")) {
                // force Swedish for Sweden
                setLanguageCode("sv");
            } else {
                setLanguageCode(languageCode);
            }
            setEuwest1Environment();
        } else {
            setProdEnvironment();
        }
    }

    /**
     * Resolves the host from the stored name without touching the interceptor or storage; a null
     * or unknown name gives the PROD host.
     */
    public String getActiveEnvironmentHostname() {
        String env = preferences.getString(KEY_ENVIRONMENT, null);
        if (env == null) {
            env = VALUE_ENVIRONMENT_PROD;
        }
        switch (env) {
            case VALUE_ENVIRONMENT_EUWEST1:
                return context.getString(R.string.innit_host_euwest1);
            case VALUE_ENVIRONMENT_INTEGRATION:
                return context.getString(R.string.innit_host_integration);
            case VALUE_ENVIRONMENT_PREPROD:
                return context.getString(R.string.innit_host_preprod);
            case VALUE_ENVIRONMENT_PROD:
            default:
                return context.getString(R.string.innit_host_prod);
        }
    }

    /**
     * Defaults to true until setShowTimeExtension stores a value.
     */
    public boolean getShowTimeExtensionl() {
        return preferences.getBoolean(SHOW_TIME_EXTENSION, true);
    }

    public void setShowTimeExtension(boolean showTimeExtension) {
        preferences.edit().putBoolean(SHOW_TIME_EXTENSION, showTimeExtension).apply();
    }

    public UserSubscriptionStatus getSubscriptionStatus() {
        // The fallback record is new and not saved.
        UserSubscriptionStatus us = get(SUBSCRIPTION_STATUS, UserSubscriptionStatus.class);
        if (us == null) {
            us = new UserSubscriptionStatus();
        }
        return us;
    }

    public void saveSubscriptionStatus(UserSubscriptionStatus us) {
        save(SUBSCRIPTION_STATUS, us);
    }

    /**
     * Counts PREMIUM and TRIAL as premium, using exact, case-sensitive string matches; every other
     * status is not premium.
     */
    public boolean isPremium() {
        UserSubscriptionStatus subscription = getSubscriptionStatus();
        return subscription != null && (subscription.getStatus().equals("PREMIUM")
                || subscription.getStatus().equals("TRIAL"));
    }

    public AcpWeight getAcpWeight() {
        return getCookingState().getAcpWeight();
    }

    public void setAcpWeight(AcpWeight acpWeight) {
        saveCookingState(getCookingState().setAcpWeight(acpWeight));
    }

    public void setChatbotEventAnswered(String key) {
        // Stores true under whatever key is given, so a mistyped key creates a new flag instead of
        // failing.
        preferences.edit().putBoolean(key, true).apply();
    }

    public boolean getChatbotEventAnswered(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Once nutrition is skipped the chatbot never shows. Otherwise it shows while any of the five
     * intro answers is missing; for example, age, weight, height and gender answered but activity
     * level not gives true.
     */
    public boolean shouldShowProfileChatbot() {
        if (preferences.getBoolean(KEY_CHATBOT_RESPONDED_NUTRITION_SKIPPED, false)) {
            return false;
        } else {
            return !preferences.getBoolean(KEY_CHATBOT_RESPONDED_AGE, false)
                    || !preferences.getBoolean(KEY_CHATBOT_RESPONDED_WEIGHT, false)
                    || !preferences.getBoolean(KEY_CHATBOT_RESPONDED_HEIGHT, false)
                    || !preferences.getBoolean(KEY_CHATBOT_RESPONDED_ACTIVITY_LEVEL, false)
                    || !preferences.getBoolean(KEY_CHATBOT_RESPONDED_GENDER, false);
        }
    }

    public int getActiveCloudCookSessionId() {
        // The cloud cook session id lives inside CookingState, so clearCookingState resets it as
        // well.
        return getCookingState().getConnectedCookingSessionId();
    }

    public void setActiveCloudCookSessionId(int id) {
        saveCookingState(getCookingState().setConnectedCookingSessionId(id));
    }

    public CookingNotificationData getActiveCloudCookNotification() {
        // Stored as Gson JSON under its own key; null when no notification is saved.
        String cookingNotificationData = preferences.getString(KEY_ACTIVE_CLOUD_COOK_RECENT_NOTIFICATION, null);
        if (cookingNotificationData != null) {
            return new Gson().fromJson(cookingNotificationData, CookingNotificationData.class);
        } else {
            return null;
        }
    }

    public void setActiveCloudCookNotification(CookingNotificationData cookingNotificationData) {
        preferences.edit().putString(KEY_ACTIVE_CLOUD_COOK_RECENT_NOTIFICATION, new Gson().toJson(cookingNotificationData)).apply();
    }

    public void deleteActiveCloudCookNotification() {
        preferences.edit().remove(KEY_ACTIVE_CLOUD_COOK_RECENT_NOTIFICATION).apply();
    }

    public int getHighestViewedTask() {
        return preferences.getInt(KEY_HIGHEST_TASK_VIEWED, 0);
    }

    public void setHighestViewedTask(int task) {
        preferences.edit().putInt(KEY_HIGHEST_TASK_VIEWED, task).apply();
    }

    public boolean getUseDeprecatedAuthFlow() {
        // True only while the key is absent, since every environment setter writes false.
        return preferences.getBoolean(KEY_USE_DEPRECATED_AUTH_FLOW, true);
    }

    /**
     * Returns an empty list when nothing is stored. The TypeToken supplies the List<Integer>
     * element type that erasure would otherwise drop. If null was saved, the stored JSON is "null"
     * and this returns null.
     */
    public List<Integer> getNoneIds() {
        List<Integer> result = new ArrayList<>();
        String json = preferences.getString(KEY_NONE_IDS, null);
        if (json != null) {
            Type collection_type = new TypeToken<List<Integer>>() {
            }.getType();
            result = new Gson().fromJson(json, collection_type);
        }
        return result;
    }

    public void setNoneIds(List<Integer> ids) {
        String json = new Gson().toJson(ids);
        preferences.edit().putString(KEY_NONE_IDS, json).apply();
    }

    public DeviceList getDevices() {
        DeviceList devices;
        // Any exception thrown by the read falls back to an empty DeviceList instead of
        // propagating.
        try {
            devices = get(KEY_DEVICES, DeviceList.class);
            if (devices == null) {
                devices = new DeviceList();
            }
        } catch (Exception e) {
            devices = new DeviceList();
        }
        return devices;
    }

    public void saveDevices(DeviceList devices) {
        save(KEY_DEVICES, devices);
    }

    private static final String ACCESS_TOKEN = "access_token";

    public int getSessionsCount() {
        return preferences.getInt(KEY_ANALYTICS_NUM_SESSIONS, 0);
    }

    public boolean shouldShowConnectedOvenChatbot() {
        return !preferences.getBoolean(KEY_CHATBOT_RESPONDED_OVEN, false);
    }

    /**
     * Stays true until setAppFirstLaunch(false) runs; logout carries the current value across its
     * clear.
     */
    public boolean isAppFirstLaunch() {
        return preferences.getBoolean(KEY_APP_FIRST_LAUNCH, true);
    }

    public void setAppFirstLaunch(boolean firstLaunch) {
        preferences.edit().putBoolean(KEY_APP_FIRST_LAUNCH, firstLaunch).apply();
    }

    public boolean getShouldShowApplianceTutorial() {
        return preferences.getBoolean(KEY_SHOW_APPLIANCE_TUTORIAL, true);
    }

    public boolean getShouldShowAddToPlanTutorial() {
        return preferences.getBoolean(KEY_SHOW_ADD_TO_PLAN_TUTORIAL, true);
    }

    public void setShouldShowApplianceTutorial(boolean shouldShowApplianceTutorial) {
        preferences.edit().putBoolean(KEY_SHOW_APPLIANCE_TUTORIAL, shouldShowApplianceTutorial).apply();
    }

    public void setShouldShowAddToPlanTutorial(boolean shouldShowAddToPlanTutorial) {
        preferences.edit().putBoolean(KEY_SHOW_ADD_TO_PLAN_TUTORIAL, shouldShowAddToPlanTutorial).apply();
    }

    /**
     * Defaults to true. dontShowDrawerTip stores whatever value it is given, which is how logout
     * restores this flag.
     */
    public boolean shouldShowDrawerTip() {
        return preferences.getBoolean(SHOULD_SHOW_TIP, true);
    }
    public void dontShowDrawerTip(boolean def)
    {
        preferences.edit().putBoolean(SHOULD_SHOW_TIP, def).apply();
    }
    /**
     * Per-meal sizes live in one JSON map under the literal key mealServingSizeHashMap. A meal
     * without an entry, a missing map or an empty string all give 4.
     */
    public int getMealServingSize(String mealUri) {
        Gson gson = new Gson();

        String mealServingSizeHashMapJson = preferences.getString("mealServingSizeHashMap", null);
        HashMap<String, Integer> mealServingSizeHashMap = new HashMap<>();
        if (mealServingSizeHashMapJson != null && !mealServingSizeHashMapJson.isEmpty()) {
            mealServingSizeHashMap = gson.fromJson(mealServingSizeHashMapJson, new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        }
        if (mealServingSizeHashMap != null && mealServingSizeHashMap.containsKey(mealUri)) {
            return mealServingSizeHashMap.get(mealUri);
        }
        return 4;
    }

    /**
     * Rewrites the whole map on each call: loads it (or starts empty when the string is missing or
     * empty), puts this meal and stores the JSON. For example, setting m1 to 2 when the map is
     * {"m2":6} stores a map with both entries.
     */
    public void setMealServingSize(String mealUri, int servingSize) {
        Gson gson = new Gson();

        String mealServingSizeHashMapJson = preferences.getString("mealServingSizeHashMap", null);
        HashMap<String, Integer> mealServingSizeHashMap = new HashMap<>();
        if (mealServingSizeHashMapJson != null && !mealServingSizeHashMapJson.isEmpty()) {
            mealServingSizeHashMap = gson.fromJson(mealServingSizeHashMapJson, new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        }
        mealServingSizeHashMap.put(mealUri, servingSize);
        String mealServingSizeHashMapSerialized = gson.toJson(mealServingSizeHashMap);
        preferences.edit().putString("mealServingSizeHashMap", mealServingSizeHashMapSerialized).apply();
    }
}
