/*
 * Tracks analytics sessions as a three-phase state machine over two statics: the shared lifecycle
 * observer and a flag that permits a start. A synchronized method serializes the phases. Init
 * creates the observer once and permits a start. Start, if permitted, begins timing a session
 * event, bumps the stored session count and attaches the observer to the process lifecycle. Stop
 * acts only after a start: it records the session event, reports the count, detaches the observer
 * and permits the next start. Start and stop before init do nothing.
 */
package com.tellebex.android.utils;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.tellebex.android.network.EnvironmentInterceptor;

public class EventTrackingUtil {

    public static String MENU_ITEM_TAP_MADE_FOR_ME = "MADE FOR ME";
    public static String MENU_ITEM_TAP_MY_PLAN = "MY PLAN";
    public static String MENU_ITEM_TAP_MY_APPLIANCES = "MY APPLIANCES";
    public static String MENU_ITEM_TAP_PROFILE = "Profile";
    public static String MENU_ITEM_TAP_LOGOUT = "LOGOUT";
    public static String MENU_ITEM_TAP_HOME = "HOME";
    public static String MENU_ITEM_TAP_SEARCH = "SEARCH";

    /**
     * Joins two parts with a hyphen, e.g. "en" and "US" give "en-US".
     */
    public static final String VALUE_LOCALE_TEMPLATE = "%s-%s";
    private static SessionObserver sessionObserver;
    private static boolean okToStartSession;

    public static void initSession(InnitPreferences innitPreferences) {
        handleSessionRequest("init", innitPreferences);
    }

    public static void startSessionTimer(Context context) {
        // Builds a fresh preferences object from the context, unlike init and stop, which take one
        // from the caller.
        handleSessionRequest("start", new InnitPreferences(context,new EnvironmentInterceptor()));
    }

    public static void stopSessionTimer(InnitPreferences innitPreferences) {
        handleSessionRequest("stop", innitPreferences);
        // Flush runs on every stop call, even when the phase check skipped the session work.
        AnalyticsUtil.flush();
    }

    private synchronized static void handleSessionRequest(String phase, InnitPreferences innitPreferences) {
        if (phase.equalsIgnoreCase("init")) {
            if (sessionObserver == null) {
                sessionObserver = new SessionObserver(innitPreferences);
                okToStartSession = true;
            }

        } else if (phase.equalsIgnoreCase("stop")) {
            // After a stop, the next start may begin a new session.
            if (!okToStartSession && sessionObserver != null) {
                okToStartSession = true;
                AnalyticsUtil.trackEvent("session");
                AnalyticsUtil.identify(innitPreferences.getAccountId(),"numberOfSessions",innitPreferences.getSessionsCount());
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(sessionObserver);
            }
        } else if (phase.equalsIgnoreCase("start")) {
            if (okToStartSession && sessionObserver != null)
            {
                okToStartSession = false;
                AnalyticsUtil.timeEvent("session");
                innitPreferences.setSessionsCount(innitPreferences.getSessionsCount() + 1);
                ProcessLifecycleOwner.get().getLifecycle().addObserver(sessionObserver);
            }
        }
    }
}
