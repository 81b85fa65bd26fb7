/*
 * Fills OnboardingActivity's injected fields. It writes the three BaseActivity fields through
 * BaseActivity's injector helpers, then sets innitApi and logger directly. Providers are stored at
 * construction and only asked for values when injectMembers runs.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  /**
   * Values are fetched from each provider only at injection time, so unscoped bindings yield a
   * fresh object per injected activity.
   */
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<Logger> loggerProvider;

  public OnboardingActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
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
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<OnboardingActivity> create(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
    return new OnboardingActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, loggerProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Assigns the field directly, which works because innitApi is not private in OnboardingActivity.
   */
  public static void injectInnitApi(OnboardingActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  /**
   * Same direct assignment for logger, which onPreferencesFailed uses.
   */
  public static void injectLogger(OnboardingActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
