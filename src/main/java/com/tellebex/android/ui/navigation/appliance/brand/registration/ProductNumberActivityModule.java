/*
 * Dagger module that lets code in the activity scope receive ProductNumberActivity wherever a
 * plain Activity is injected.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ProductNumberActivityModule {

  @Binds
  @ActivityScope
  abstract Activity activity(final ProductNumberActivity activity);

}
