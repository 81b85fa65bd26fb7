/*
 * Fills the injected fields of a MealBuilderActivity from five providers that are stored at
 * construction. injectMembers first sets the three fields owned by the base activity through
 * BaseActivity_MembersInjector, then sets this activity's InnitApi and Logger fields. It calls get
 * once on each provider for every injection. The static inject methods can set a single field on
 * its own, and create does the same as the constructor.
 */
package com.tellebex.android.ui.mealbuilder;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class MealBuilderActivity_MembersInjector implements MembersInjector<MealBuilderActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<Logger> loggerProvider;

  public MealBuilderActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<MealBuilderActivity> create(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
    return new MealBuilderActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, loggerProvider);
  }

  /**
   * Writes the field directly, with no null check, so the field must be visible from this package.
   */
  public static void injectInnitApi(MealBuilderActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectLogger(MealBuilderActivity instance, Logger logger) {
    instance.logger = logger;
  }

  @Override
  public void injectMembers(MealBuilderActivity instance) {
    // The base fields are set first. If a provider throws, every field after it stays unset.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectLogger(instance, loggerProvider.get());
  }
}
