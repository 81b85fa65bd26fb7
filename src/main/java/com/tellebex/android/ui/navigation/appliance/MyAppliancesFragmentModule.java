/*
 * Dagger module that binds the appliances fragment as the fragment-scoped android.app.Fragment.
 */
package com.tellebex.android.ui.navigation.appliance;

import android.app.Fragment;

import dagger.Binds;
import dagger.Module;

import com.tellebex.android.dagger.scope.FragmentScope;

@Module
public abstract class MyAppliancesFragmentModule {

  @Binds
  @FragmentScope
  abstract Fragment fragment(MyAppliancesFragment fragment);
}
