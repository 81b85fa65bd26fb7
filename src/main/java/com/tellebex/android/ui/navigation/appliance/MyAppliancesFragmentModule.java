package com.tellebex.android.ui.navigation.appliance;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class MyAppliancesFragmentModule {

  @FragmentScope
  abstract Fragment fragment(MyAppliancesFragment fragment);
}
