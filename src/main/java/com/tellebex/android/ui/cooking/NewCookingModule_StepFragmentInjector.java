/*
 * Dagger holder for the StepFragment subcomponent. It binds that subcomponent's factory as the
 * AndroidInjector.Factory used to inject StepFragment instances in fragment scope.
 */
package com.tellebex.android.ui.cooking;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

public abstract class NewCookingModule_StepFragmentInjector {
  /**
   * The private constructor means this class is only used as a declaration holder and is never
   * instantiated.
   */
  private NewCookingModule_StepFragmentInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StepFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface StepFragmentSubcomponent extends AndroidInjector<StepFragment> {
    interface Factory extends AndroidInjector.Factory<StepFragment> {}
  }
}
