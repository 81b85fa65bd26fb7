/*
 * Fills the dependency fields of an OnboardingPreferenceFragment from five providers. The
 * constructor or create stores the providers, and injectMembers then pulls one value from each
 * when a fragment is injected. The logger, child fragment manager and fragment injector go to the
 * base-class injector, and the API client, preferences and logger go through this class's static
 * inject methods. Those static methods can also be called on their own to set a single field.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Holds only providers, so no value is fetched until injectMembers runs.
 */
public final class OnboardingPreferenceFragment_MembersInjector implements MembersInjector<OnboardingPreferenceFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public OnboardingPreferenceFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached between calls.
   */
  public static MembersInjector<OnboardingPreferenceFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitPreferences> prefsProvider) {
    return new OnboardingPreferenceFragment_MembersInjector(
        loggerProvider,
        childFragmentManagerProvider,
        fragmentInjectorProvider,
        innitApiProvider,
        prefsProvider);
  }

  @Override
  public void injectMembers(OnboardingPreferenceFragment instance) {
    // The base-class fields are set before this class's own fields, and loggerProvider is read
    // both here and for the logger field at the end, so its get() runs twice per injection.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's logger field must not be private.
   */
  public static void injectLogger(OnboardingPreferenceFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectInnitApi(OnboardingPreferenceFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectPrefs(OnboardingPreferenceFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
