/*
 * Injects the fields StepsAndTimers takes from BaseActivity by fetching each one from its Provider
 * and handing it to BaseActivity_MembersInjector. The providers are fixed at construction, and
 * every injectMembers call takes a fresh get() from each of them. The activity reads prefs from
 * this injection, so it must be done before onCreate uses prefs.
 */
package com.tellebex.android.ui.cooking.timer;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StepsAndTimers_MembersInjector implements MembersInjector<StepsAndTimers> {
  private final Provider<InnitPreferences> prefsProvider;
  private final Provider<FragmentManager> fragmentManagerProvider;
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public StepsAndTimers_MembersInjector(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<StepsAndTimers> create(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new StepsAndTimers_MembersInjector(
        prefsProvider, fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(StepsAndTimers instance) {
    // Each get() is called per injection, so the scope of each Provider decides whether instances
    // are shared.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
