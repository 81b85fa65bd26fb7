/*
 * A Dagger members injector for AppRatingActivity. It holds one provider per injected dependency.
 * injectMembers pulls a value from each provider and writes it into the activity's fields, filling
 * the BaseActivity fields first through that class's injector and then the activity's own. The
 * static inject methods write the fields directly, which requires those fields to be non-private
 * and visible in this package.
 */
package com.tellebex.android.ui.common.activities;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class AppRatingActivity_MembersInjector implements MembersInjector<AppRatingActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<Logger> loggerProvider;

  public AppRatingActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Factory equivalent to the constructor, with the same five providers in the same order.
   */
  public static MembersInjector<AppRatingActivity> create(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
    return new AppRatingActivity_MembersInjector(
        prefsProvider,
        fragmentManagerProvider,
        fragmentInjectorProvider,
        innitApiProvider,
        loggerProvider);
  }

  @Override
  public void injectMembers(AppRatingActivity instance) {
    // The base-class fields are filled before the subclass fields.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectLogger(instance, loggerProvider.get());
    // The prefs provider is asked twice: once for BaseActivity's field and once for
    // AppRatingActivity's own prefs field. Whether both get the same object depends on how the
    // provider is scoped.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectInnitApi(AppRatingActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectLogger(AppRatingActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPrefs(AppRatingActivity instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
