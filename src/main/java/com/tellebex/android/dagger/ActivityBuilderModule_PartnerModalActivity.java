/*
 * Declares injection for PartnerModalActivity under a class named exactly like the
 * partnerModalActivity method, with no Injector suffix: the Factory creates
 * PartnerModalActivitySubcomponent from the activity and inject fills it.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_PartnerModalActivity {
  private ActivityBuilderModule_PartnerModalActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PartnerModalActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface PartnerModalActivitySubcomponent extends AndroidInjector<PartnerModalActivity> {
    @Override
    void inject(PartnerModalActivity instance);

    /**
     * create is called with the activity itself and returns the injector for that one instance.
     */
    interface Factory extends AndroidInjector.Factory<PartnerModalActivity> {
      @Override
      AndroidInjector<PartnerModalActivity> create(PartnerModalActivity instance);
    }
  }
}
