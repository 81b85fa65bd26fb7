/*
 * Declares the Dagger subcomponent and factory that inject a ProfileSettingsFragment; each create
 * call yields a new injector, so @FragmentScope bindings are shared within one fragment only.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_ProfileSettingsFragmentInjector {
    private NavigationActivityModule_ProfileSettingsFragmentInjector() {}

    /**
     * Takes the subcomponent's typed factory and exposes it as a wildcard AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileSettingsFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface ProfileSettingsFragmentSubcomponent extends AndroidInjector<ProfileSettingsFragment> {
        @Override
        void inject(ProfileSettingsFragment fragment);

        interface Factory extends AndroidInjector.Factory<ProfileSettingsFragment> {
            @Override
            AndroidInjector<ProfileSettingsFragment> create(ProfileSettingsFragment fragment);
        }
    }
}
