/*
 * Fills BaseFragment's injected fields. injectMembers takes one value from each provider and
 * assigns the logger, then the child fragment manager, then the dispatching injector. Each static
 * inject method sets a single field directly and can be used on its own. The fields are
 * package-private, so this class must sit in the same package to assign them.
 */
package com.tellebex.android.ui.common.fragments;

import android.app.Fragment;
import android.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Logger> loggerProvider;
  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BaseFragment_MembersInjector(
        loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectLogger(instance, loggerProvider.get());
    // Each provider is asked again on every injectMembers call. Whether it returns the same
    // instance depends on its scope.
    injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectLogger(BaseFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectChildFragmentManager(
      BaseFragment instance, FragmentManager childFragmentManager) {
    instance.childFragmentManager = childFragmentManager;
  }

  public static void injectFragmentInjector(
      BaseFragment instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // BaseFragment.fragmentInjector() returns this field, which stays null until injection has
    // run.
    instance.fragmentInjector = fragmentInjector;
  }
}
