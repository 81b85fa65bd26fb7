/*
 * Declares the Dagger subcomponent and factory that inject a VoiceSettingsFragment; every create
 * call returns a new injector, so @FragmentScope bindings are shared only for one fragment.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.VoiceSettingsFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_VoiceSettingsFragmentInjector {
    private NavigationActivityModule_VoiceSettingsFragmentInjector() {}

    /**
     * Takes the subcomponent's typed factory and exposes it as a wildcard AndroidInjector.Factory
     * for the dispatching injector.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VoiceSettingsFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface VoiceSettingsFragmentSubcomponent extends AndroidInjector<VoiceSettingsFragment> {
        @Override
        void inject(VoiceSettingsFragment fragment);

        interface Factory extends AndroidInjector.Factory<VoiceSettingsFragment> {
            @Override
            AndroidInjector<VoiceSettingsFragment> create(VoiceSettingsFragment fragment);
        }
    }
}
