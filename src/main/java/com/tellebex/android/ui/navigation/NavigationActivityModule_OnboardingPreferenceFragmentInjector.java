package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

/**
 * Holds the binding that lets the navigation screen inject onboarding preference fragments, each
 * through its own fragment-scoped subcomponent.
 */
public abstract class NavigationActivityModule_OnboardingPreferenceFragmentInjector {
    private NavigationActivityModule_OnboardingPreferenceFragmentInjector() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingPreferenceFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface OnboardingPreferenceFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object fragment);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object onboardingPreferenceFragment);
        }
    }
}
