/*
 * Declares, under fragment scope, an abstract method that exposes an OverviewFragment as a plain
 * Fragment.
 */
package com.tellebex.android.ui.mealbuilder.overview;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class OverviewFragmentModule {
    @FragmentScope
    abstract Fragment fragment(OverviewFragment fragment);
}
