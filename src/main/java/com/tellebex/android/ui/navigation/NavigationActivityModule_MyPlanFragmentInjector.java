/*
 * Declares the Dagger subcomponent that injects members into a MyPlanFragment; its factory's
 * create call builds a separate injector for each fragment passed in, so @FragmentScope objects
 * live per fragment.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.plan.MyPlanFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_MyPlanFragmentInjector {
    private NavigationActivityModule_MyPlanFragmentInjector() {}

    /**
     * Takes the typed factory and exposes it as a wildcard AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyPlanFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface MyPlanFragmentSubcomponent extends AndroidInjector<MyPlanFragment> {
        @Override
        void inject(MyPlanFragment fragment);

        interface Factory extends AndroidInjector.Factory<MyPlanFragment> {
            @Override
            AndroidInjector<MyPlanFragment> create(MyPlanFragment fragment);
        }
    }
}
