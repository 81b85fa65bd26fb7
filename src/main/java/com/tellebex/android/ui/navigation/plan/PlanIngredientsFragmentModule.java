package com.tellebex.android.ui.navigation.plan;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

/**
 * Provides the PlanIngredientsFragment instance as the Fragment within FragmentScope.
 */
public abstract class PlanIngredientsFragmentModule {

    @FragmentScope
    abstract Fragment fragment(PlanIngredientsFragment bootstrapFragment);

}
