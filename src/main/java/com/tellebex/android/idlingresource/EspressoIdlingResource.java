/*
 * Wraps one static counting idling resource named "GLOBAL". Any code can raise or lower its count
 * through static calls, and Espresso tests obtain the same instance through getIdlingResource.
 */
package com.tellebex.android.idlingresource;

import androidx.test.espresso.IdlingResource;

/**
 * Utility class to set Global Espresso {@link IdlingResource}
 */
public class EspressoIdlingResource {

    private static final String RESOURCE = "GLOBAL";

    public static SimpleCountingIdlingResource simpleIdlingresource =
            new SimpleCountingIdlingResource(RESOURCE);

    public static void increment(){
        simpleIdlingresource.increment();
    }

    public static void decrement(){
        simpleIdlingresource.decrement();
    }

    public static IdlingResource getIdlingResource(){
        return simpleIdlingresource;
    }

    public static int getCount(){
        return simpleIdlingresource.getCount();
    }
}
