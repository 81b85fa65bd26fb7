/*
 * Dagger members injector for NewCooking. It holds one Provider per dependency and, in
 * injectMembers, pulls a fresh value from each provider. The three base-activity dependencies are
 * handed to BaseActivity_MembersInjector, and the API, logger and Gson fields are set through this
 * class's own static helpers.
 */
package com.tellebex.android.ui.cooking;

import android.app.Fragment;
import android.app.FragmentManager;

import com.google.gson.Gson;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class NewCooking_MembersInjector implements MembersInjector<NewCooking> {
  /**
   * Each provider is asked for its value only when injectMembers runs, not when this injector is
   * built.
   */
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Gson> gsonProvider;

  public NewCooking_MembersInjector(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.loggerProvider = loggerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * A static factory that takes the same six providers as the constructor, in the same order.
   */
  public static MembersInjector<NewCooking> create(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider) {
    return new NewCooking_MembersInjector(
        prefsProvider,
        fragmentManagerProvider,
        fragmentInjectorProvider,
        innitApiProvider,
        loggerProvider,
        gsonProvider);
  }

  @Override
  public void injectMembers(NewCooking instance) {
    // The BaseActivity fields are filled first, so the preferences, fragment manager and fragment
    // injector are all set before the NewCooking-specific fields.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * These static setters write the activity's fields directly, so other code can inject one field
   * without building the whole injector.
   */
  public static void injectInnitApi(NewCooking instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectLogger(NewCooking instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGson(NewCooking instance, Gson gson) {
    instance.gson = gson;
  }
}
