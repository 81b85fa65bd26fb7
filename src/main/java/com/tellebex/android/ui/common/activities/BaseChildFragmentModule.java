/*
 * Holds a single string key, CHILD_FRAGMENT, whose value is prefixed with this class's name.
 */
package com.tellebex.android.ui.common.activities;

public abstract class BaseChildFragmentModule {
    public static final String CHILD_FRAGMENT = "BaseChildFragmentModule.childFragment";
}
