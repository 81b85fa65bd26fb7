/*
 * Declares the Dagger subcomponent that injects members into a MyInfoFragment, and the factory
 * that builds one such injector per fragment instance; bindings marked @FragmentScope are shared
 * within that one subcomponent.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.MyInfoFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_MyInfoFragmentInjector {
    private NavigationActivityModule_MyInfoFragmentInjector() {}

    /**
     * Takes the subcomponent's typed factory and exposes it as a wildcard AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyInfoFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface MyInfoFragmentSubcomponent extends AndroidInjector<MyInfoFragment> {
        @Override
        void inject(MyInfoFragment fragment);

        interface Factory extends AndroidInjector.Factory<MyInfoFragment> {
            @Override
            AndroidInjector<MyInfoFragment> create(MyInfoFragment fragment);
        }
    }
}
