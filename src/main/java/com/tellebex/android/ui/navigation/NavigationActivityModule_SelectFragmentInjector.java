/*
 * Declares the Dagger subcomponent that injects members into a SelectFragment; its factory builds
 * a separate injector per fragment, and @FragmentScope objects are held within that injector.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.preferences.SelectFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_SelectFragmentInjector {
    private NavigationActivityModule_SelectFragmentInjector() {}

    /**
     * Takes the subcomponent's typed factory and exposes it as a wildcard AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface SelectFragmentSubcomponent extends AndroidInjector<SelectFragment> {
        @Override
        void inject(SelectFragment selectFragment);

        interface Factory extends AndroidInjector.Factory<SelectFragment> {
            @Override
            AndroidInjector<SelectFragment> create(SelectFragment selectFragment);
        }
    }
}
