package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

/**
 * Holds the binding that lets the navigation screen inject MyPlanFragment instances, each through
 * its own fragment-scoped subcomponent.
 */
public abstract class NavigationActivityModule_MyPlanFragmentInjector {
    private NavigationActivityModule_MyPlanFragmentInjector() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyPlanFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface MyPlanFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object fragment);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object fragment);
        }
    }
}
