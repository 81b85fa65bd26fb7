/*
 * Pairs OverviewFragment with an AndroidInjector subcomponent under FragmentScope, whose Factory
 * is passed to an abstract method that returns an AndroidInjector.Factory of any type. The private
 * constructor means the class cannot be instantiated or subclassed outside itself.
 */
package com.tellebex.android.ui.mealbuilder;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.mealbuilder.overview.OverviewFragment;

import dagger.android.AndroidInjector;

public abstract class MealBuilderModule_OverviewFragmentInjector {
  private MealBuilderModule_OverviewFragmentInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OverviewFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface OverviewFragmentSubcomponent extends AndroidInjector<OverviewFragment> {
    interface Factory extends AndroidInjector.Factory<OverviewFragment> {}
  }
}
