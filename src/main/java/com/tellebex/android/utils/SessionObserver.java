package com.tellebex.android.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes the process lifecycle while an analytics session runs (EventTrackingUtil adds it when
 * a session starts and removes it when the session stops). The session ends when the app goes to
 * the background.
 */
public class SessionObserver implements LifecycleEventObserver {

    private final InnitPreferences innitPreferences;

    public SessionObserver(InnitPreferences innitPreferences) {
        this.innitPreferences = innitPreferences;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            EventTrackingUtil.stopSessionTimer(innitPreferences);
        }
    }
}
