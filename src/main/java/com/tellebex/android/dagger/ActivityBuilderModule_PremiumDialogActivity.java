/*
 * Declares injection for PremiumDialogActivity: bindAndroidInjectorFactory takes
 * PremiumDialogActivitySubcomponent.Factory, and the Factory builds an injector from the activity
 * whose inject populates it.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.premium.PremiumDialogActivity;

import dagger.android.AndroidInjector;

/**
 * Named after the premiumDialogActivity method, which lacks the Injector suffix of most entries in
 * ActivityBuilderModule.
 */
public abstract class ActivityBuilderModule_PremiumDialogActivity {
  private ActivityBuilderModule_PremiumDialogActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PremiumDialogActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface PremiumDialogActivitySubcomponent extends AndroidInjector<PremiumDialogActivity> {
    @Override
    void inject(PremiumDialogActivity instance);

    interface Factory extends AndroidInjector.Factory<PremiumDialogActivity> {
      @Override
      AndroidInjector<PremiumDialogActivity> create(PremiumDialogActivity instance);
    }
  }
}
