/*
 * Declares the Dagger subcomponent that injects members into a PremiumAppliancesFragment; its
 * factory builds one injector per fragment passed to create, and @FragmentScope bindings are kept
 * for the life of that injector.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_PremiumAppliancesFragmentInjector {
    private NavigationActivityModule_PremiumAppliancesFragmentInjector() {}

    /**
     * Takes the subcomponent's typed factory and exposes it as a wildcard AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PremiumAppliancesFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface PremiumAppliancesFragmentSubcomponent extends AndroidInjector<PremiumAppliancesFragment> {
        @Override
        void inject(PremiumAppliancesFragment fragment);

        interface Factory extends AndroidInjector.Factory<PremiumAppliancesFragment> {
            @Override
            AndroidInjector<PremiumAppliancesFragment> create(PremiumAppliancesFragment fragment);
        }
    }
}
