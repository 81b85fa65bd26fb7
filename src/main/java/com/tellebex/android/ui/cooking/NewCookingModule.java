/*
 * Dagger module declarations for the cooking screen: one binds the NewCooking activity as the
 * Activity in activity scope, and one declares a fragment-scoped injector for StepFragment.
 */
package com.tellebex.android.ui.cooking;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class NewCookingModule {

  @ActivityScope
  abstract Activity activity(NewCooking activity);

  @FragmentScope
  abstract StepFragment stepFragmentInjector();
}
