/*
 * Fills the injectable fields of a VoiceSettingsFragment from four providers. The first three
 * values go to the fields declared on BaseFragment through that class's own static injector
 * helpers, and the last one goes to this fragment's prefs field. Providers are only stored when
 * the injector is built; get is called on each of them every time a fragment is injected, so the
 * scope of each provider decides whether instances are shared.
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

/**
 * Injects the members of {@link VoiceSettingsFragment}.
 */
public final class VoiceSettingsFragment_MembersInjector implements MembersInjector<VoiceSettingsFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitPreferences> prefsProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public VoiceSettingsFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<VoiceSettingsFragment> create(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new VoiceSettingsFragment_MembersInjector(
        loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, prefsProvider);
  }

  /**
   * The base class fields are filled before prefs, and each call fetches fresh values from the
   * providers for this one instance.
   */
  @Override
  public void injectMembers(VoiceSettingsFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Writes the package-visible prefs field directly, which works because this class shares the
   * fragment's package; it can also be called on its own with any value.
   */
  public static void injectPrefs(VoiceSettingsFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
