/*
 * Declares that a SelectFragment is provided as a Fragment within fragment scope.
 */
package com.tellebex.android.ui.navigation.profile.preferences;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class SelectFragmentModule {

    @FragmentScope
    abstract Fragment fragment(SelectFragment fragment);
}
