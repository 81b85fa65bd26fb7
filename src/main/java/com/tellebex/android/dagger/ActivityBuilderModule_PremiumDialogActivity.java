package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for PremiumDialogActivity; named after premiumDialogActivity, which has no
 * Injector suffix.
 */
public abstract class ActivityBuilderModule_PremiumDialogActivity {
  private ActivityBuilderModule_PremiumDialogActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PremiumDialogActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface PremiumDialogActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Each activity instance passed in gets its own subcomponent.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
