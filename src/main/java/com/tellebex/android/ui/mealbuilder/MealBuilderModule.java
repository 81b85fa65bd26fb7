/*
 * Two abstract, scoped methods: one under ActivityScope takes a MealBuilderActivity and yields an
 * Activity, and the other under FragmentScope yields an OverviewFragment.
 */
package com.tellebex.android.ui.mealbuilder;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.mealbuilder.overview.OverviewFragment;

public abstract class MealBuilderModule {

    @ActivityScope
    abstract Activity activity(MealBuilderActivity activity);

    @FragmentScope
    abstract OverviewFragment overviewFragmentInjector();
}
