/*
 * Declares the Dagger subcomponent and factory that inject an OnboardingPreferenceFragment; each
 * create call yields its own injector, so @FragmentScope bindings are shared only within one
 * fragment's subcomponent.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_OnboardingPreferenceFragmentInjector {
    /**
     * The private constructor keeps the holder from being instantiated; it only carries the
     * abstract binding and the nested types.
     */
    private NavigationActivityModule_OnboardingPreferenceFragmentInjector() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingPreferenceFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface OnboardingPreferenceFragmentSubcomponent extends AndroidInjector<OnboardingPreferenceFragment> {
        @Override
        void inject(OnboardingPreferenceFragment fragment);

        interface Factory extends AndroidInjector.Factory<OnboardingPreferenceFragment> {
            @Override
            AndroidInjector<OnboardingPreferenceFragment> create(OnboardingPreferenceFragment onboardingPreferenceFragment);
        }
    }
}
