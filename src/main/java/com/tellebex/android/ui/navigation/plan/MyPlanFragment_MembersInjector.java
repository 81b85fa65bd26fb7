/*
 * Fills the injectable fields of a MyPlanFragment from six Dagger providers. injectMembers first
 * sets the base-fragment fields through the base class injector, then this class's own API,
 * preferences, logger and vendor API fields. Each provider is asked again on every injection, so
 * whether objects are shared depends on how those providers are scoped.
 */
package com.tellebex.android.ui.navigation.plan;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class MyPlanFragment_MembersInjector implements MembersInjector<MyPlanFragment> {
  /**
   * Feeds both the base-class logger and the fragment's own logger field.
   */
  private final Provider<Logger> loggerProvider;
  private final Provider<FragmentManager> childFragmentManagerProvider;
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private final Provider<InnitApi> innitApiProvider;
  private final Provider<InnitPreferences> prefsProvider;
  private final Provider<VendorApi> vendorApiProvider;

  public MyPlanFragment_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitPreferences> prefsProvider,
      Provider<VendorApi> vendorApiProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.prefsProvider = prefsProvider;
    this.vendorApiProvider = vendorApiProvider;
  }

  public static MembersInjector<MyPlanFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitPreferences> prefsProvider,
      Provider<VendorApi> vendorApiProvider) {
    // Static factory that only passes the six providers on to the constructor.
    return new MyPlanFragment_MembersInjector(
        loggerProvider,
        childFragmentManagerProvider,
        fragmentInjectorProvider,
        innitApiProvider,
        prefsProvider,
        vendorApiProvider);
  }

  @Override
  public void injectMembers(MyPlanFragment instance) {
    // Base-class fields are set before this class's own; a provider that throws stops injection
    // partway, and the fields after it stay unset.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // The logger provider is asked a second time for the fragment's own field; an unscoped
    // provider may return a different object than the one the base field got.
    injectLogger(instance, loggerProvider.get());
    injectVendorApi(instance, vendorApiProvider.get());
  }

  /**
   * The static setters write the fragment's fields directly, so each one can be called on its own
   * without the providers.
   */
  public static void injectInnitApi(MyPlanFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectPrefs(MyPlanFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectLogger(MyPlanFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectVendorApi(MyPlanFragment instance, VendorApi vendorApi) {
    instance.vendorApi = vendorApi;
  }
}
