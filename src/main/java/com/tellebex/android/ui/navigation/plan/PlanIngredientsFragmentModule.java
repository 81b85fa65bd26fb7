/*
 * Dagger module binding PlanIngredientsFragment as the fragment-scoped android.app.Fragment for
 * its component.
 */
package com.tellebex.android.ui.navigation.plan;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PlanIngredientsFragmentModule {

    @Binds
    @FragmentScope
    abstract Fragment fragment(PlanIngredientsFragment bootstrapFragment);

}
