/*
 * Sets an ApplianceRegistrationActivity's dependencies from five stored providers, calling get()
 * on each during injection. injectMembers runs BaseActivity's injections first (preferences,
 * fragment manager and fragment injector), then the activity's own API client and logger. onCreate
 * reads prefs and submit uses innitApi, so injection has to finish before either runs. The static
 * setters write the fields directly, so those fields must stay visible to this package.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ApplianceRegistrationActivity_MembersInjector implements MembersInjector<ApplianceRegistrationActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<Logger> loggerProvider;

  public ApplianceRegistrationActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<ApplianceRegistrationActivity> create(
      Provider<InnitPreferences> prefsProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
    return new ApplianceRegistrationActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, loggerProvider);
  }

  /**
   * These setters cover only the fields declared on the activity itself; the inherited fields go
   * through BaseActivity_MembersInjector.
   */
  public static void injectInnitApi(ApplianceRegistrationActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectLogger(ApplianceRegistrationActivity instance, Logger logger) {
    instance.logger = logger;
  }

  @Override
  public void injectMembers(ApplianceRegistrationActivity instance) {
    // Inherited fields are injected first, then the subclass fields, matching the class hierarchy.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectLogger(instance, loggerProvider.get());
  }
}
