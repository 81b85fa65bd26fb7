/*
 * Declares a Dagger module whose contributed injector gives BrandDetailFragment its own
 * fragment-scoped subcomponent for member injection.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class BrandDetailFragmentModule {

    @FragmentScope
    @ContributesAndroidInjector
    abstract BrandDetailFragment fragment();

}
