/*
 * Fills the injected fields of an ApplianceConnectActivity from five providers. injectMembers
 * first sets the three BaseActivity fields through BaseActivity's injector. It then sets the
 * activity's own prefs, API and logger fields through the static helpers below. The prefs provider
 * is called twice, once for the base-class field and once for the subclass field. Whether both
 * fields then hold the same object depends on how that provider is scoped.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ApplianceConnectActivity_MembersInjector implements MembersInjector<ApplianceConnectActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<Logger> loggerProvider;

  public ApplianceConnectActivity_MembersInjector(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<Logger> loggerProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static factory over the same five providers; it builds exactly what the constructor builds.
   */
  public static MembersInjector<ApplianceConnectActivity> create(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<Logger> loggerProvider) {
    return new ApplianceConnectActivity_MembersInjector(
        prefsProvider,
        fragmentManagerProvider,
        fragmentInjectorProvider,
        innitApiProvider,
        loggerProvider);
  }

  @Override
  public void injectMembers(ApplianceConnectActivity instance) {
    // Base-class fields are set before the subclass ones, and every field gets its own get() call.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * These setters write the activity's package-private fields directly, which only works from this
   * same package.
   */
  public static void injectPrefs(
      ApplianceConnectActivity instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectInnitApi(
      ApplianceConnectActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectLogger(
      ApplianceConnectActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
