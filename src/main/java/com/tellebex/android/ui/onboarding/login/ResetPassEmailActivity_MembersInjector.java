/*
 * Fills the injectable fields of a ResetPassEmailActivity from Dagger providers. The constructor,
 * or create(), stores six providers. injectMembers() then calls get() on each one and writes the
 * result into the activity. It sets the three fields owned by BaseActivity first, through that
 * class's injector, and then logger, innitApi and context through this class's own static setters.
 * Every call to injectMembers queries the providers again, so whether instances are shared depends
 * on how each provider is scoped.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ResetPassEmailActivity_MembersInjector implements MembersInjector<ResetPassEmailActivity> {
  /**
   * Providers are held unresolved; none is queried until injectMembers runs.
   */
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<Context> contextProvider;

  public ResetPassEmailActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<Logger> loggerProvider,
      Provider<InnitApi> innitApiProvider, Provider<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.loggerProvider = loggerProvider;
    this.innitApiProvider = innitApiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ResetPassEmailActivity> create(
      Provider<InnitPreferences> prefsProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<Logger> loggerProvider,
      Provider<InnitApi> innitApiProvider, Provider<Context> contextProvider) {
    return new ResetPassEmailActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, loggerProvider, innitApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(ResetPassEmailActivity instance) {
    // Superclass fields are set through BaseActivity's own injector, keeping that class's
    // injection rules in one place.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * These static setters write the activity's package-visible fields directly, which requires
   * context, logger and innitApi to stay non-private and in this package.
   */
  public static void injectContext(ResetPassEmailActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectInnitApi(ResetPassEmailActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectLogger(ResetPassEmailActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
