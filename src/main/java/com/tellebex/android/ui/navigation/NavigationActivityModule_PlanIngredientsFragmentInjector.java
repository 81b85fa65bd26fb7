package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

/**
 * Holds the binding that lets the navigation screen inject plan ingredients fragments, each
 * through its own fragment-scoped subcomponent.
 */
public abstract class NavigationActivityModule_PlanIngredientsFragmentInjector {
    private NavigationActivityModule_PlanIngredientsFragmentInjector() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlanIngredientsFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface PlanIngredientsFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object fragment);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object fragment);
        }
    }
}
