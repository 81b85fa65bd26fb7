/*
 * Fills ProductNumberActivity's injected fields from Dagger providers. The constructor and create
 * only store the five providers. Each call to injectMembers calls get on every provider. It first
 * sets the three fields declared on BaseActivity through that class's injector, then assigns the
 * logger and the API client on this activity. The static injectLogger and injectInnitApi set one
 * field each from a value passed in directly, with no provider involved.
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

public final class ProductNumberActivity_MembersInjector implements MembersInjector<ProductNumberActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<InnitApi> innitApiProvider;

  public ProductNumberActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<Logger> loggerProvider,
      Provider<InnitApi> innitApiProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.loggerProvider = loggerProvider;
    this.innitApiProvider = innitApiProvider;
  }

  /**
   * Builds the injector from the same five providers as the constructor, in the same order.
   */
  public static MembersInjector<ProductNumberActivity> create(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<Logger> loggerProvider,
      Provider<InnitApi> innitApiProvider) {
    return new ProductNumberActivity_MembersInjector(
        prefsProvider,
        fragmentManagerProvider,
        fragmentInjectorProvider,
        loggerProvider,
        innitApiProvider);
  }

  @Override
  public void injectMembers(ProductNumberActivity instance) {
    // These three fields belong to the superclass, so they are set through BaseActivity's injector
    // and before this class's own fields.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // logger and innitApi are package-private fields of ProductNumberActivity, so they are
    // assigned directly.
    instance.logger = loggerProvider.get();
    instance.innitApi = innitApiProvider.get();
  }

  public static void injectLogger(ProductNumberActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectInnitApi(ProductNumberActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }
}
