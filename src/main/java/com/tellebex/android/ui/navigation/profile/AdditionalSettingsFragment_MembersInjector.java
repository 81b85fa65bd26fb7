/*
 * Fills an AdditionalSettingsFragment's injected fields from four providers. injectMembers first
 * sets the three BaseFragment fields through that class's injector, then the fragment's own prefs
 * field. Each provider is asked for its value at injection time. create is a static factory that
 * builds the same injector as the constructor.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class AdditionalSettingsFragment_MembersInjector
    implements MembersInjector<AdditionalSettingsFragment> {
  /**
   * Providers are stored rather than values, so each injection gets whatever instance the provider
   * supplies at that moment.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public AdditionalSettingsFragment_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AdditionalSettingsFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new AdditionalSettingsFragment_MembersInjector(
        loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, prefsProvider);
  }

  @Override
  public void injectMembers(AdditionalSettingsFragment instance) {
    // Base-class fields are set first, then the subclass's own field.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(
        instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static so prefs can be set without an injector instance; it assigns the package-visible field
   * as given, with no null check.
   */
  public static void injectPrefs(
      AdditionalSettingsFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
