/*
 * Declares the Dagger subcomponent that injects members into a PlanIngredientsFragment, with a
 * factory whose create call returns a separate injector for every fragment, so @FragmentScope
 * objects are not shared across fragments.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.plan.PlanIngredientsFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_PlanIngredientsFragmentInjector {
    private NavigationActivityModule_PlanIngredientsFragmentInjector() {}

    /**
     * Takes the typed factory and exposes it as a wildcard AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlanIngredientsFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface PlanIngredientsFragmentSubcomponent extends AndroidInjector<PlanIngredientsFragment> {
        @Override
        void inject(PlanIngredientsFragment fragment);

        interface Factory extends AndroidInjector.Factory<PlanIngredientsFragment> {
            @Override
            AndroidInjector<PlanIngredientsFragment> create(PlanIngredientsFragment fragment);
        }
    }
}
