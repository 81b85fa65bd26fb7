package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

/**
 * Holds the binding that lets the navigation screen inject profile settings fragments, each
 * through its own fragment-scoped subcomponent.
 */
public abstract class NavigationActivityModule_ProfileSettingsFragmentInjector {
    private NavigationActivityModule_ProfileSettingsFragmentInjector() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileSettingsFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface ProfileSettingsFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object fragment);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object fragment);
        }
    }
}
