/*
 * Fills an AppInfoFragment's injected fields. It has no fields of its own, so injectMembers only
 * sets the three BaseFragment fields through BaseFragment_MembersInjector. Each provider is asked
 * for its value at injection time. create is a static factory that builds the same injector as the
 * constructor.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class AppInfoFragment_MembersInjector
    implements MembersInjector<AppInfoFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AppInfoFragment_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<AppInfoFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new AppInfoFragment_MembersInjector(
        loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AppInfoFragment instance) {
    // Each get() runs on every injection, so values are not cached by this injector.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(
        instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
