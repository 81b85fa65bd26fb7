package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

/**
 * Holds the binding that lets the navigation screen inject voice settings fragments, each through
 * its own fragment-scoped subcomponent.
 */
public abstract class NavigationActivityModule_VoiceSettingsFragmentInjector {
    private NavigationActivityModule_VoiceSettingsFragmentInjector() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VoiceSettingsFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface VoiceSettingsFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object fragment);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object fragment);
        }
    }
}
