/*
 * Fills the injected fields of a WelcomeActivity from seven providers. It sets the three fields
 * that belong to BaseActivity through BaseActivity's injector helpers, then the activity's own
 * logger, context, innitApi and innitApiUnlogged fields. Every field is a plain assignment from a
 * provider value obtained during injectMembers. A provider that does not cache its object
 * therefore hands each injected activity a fresh instance.
 */
package com.tellebex.android.ui.onboarding.welcome;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * The logger, context and the two API clients feed the activity's own fields, not
   * BaseActivity's.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitApiUnlogged> innitApiUnloggedProvider;

  /**
   * Only records the providers; nothing is resolved until injectMembers runs.
   */
  public WelcomeActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitApiUnlogged> innitApiUnloggedProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.innitApiProvider = innitApiProvider;
    this.innitApiUnloggedProvider = innitApiUnloggedProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitApiUnlogged> innitApiUnloggedProvider) {
    // The argument order mirrors the constructor, and the two API provider types differ, so the
    // compiler rejects a swap between those two.
    return new WelcomeActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, loggerProvider, contextProvider, innitApiProvider, innitApiUnloggedProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // The base-class fields come first, in the same order as the other activity injectors in this
    // package.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // Each static helper below writes one field directly, so those fields on WelcomeActivity must
    // stay non-private.
    injectLogger(instance, loggerProvider.get());
    injectContext(instance, contextProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectInnitApiUnlogged(instance, innitApiUnloggedProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector with all seven providers.
   */
  public static void injectLogger(WelcomeActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectContext(WelcomeActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectInnitApi(WelcomeActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectInnitApiUnlogged(WelcomeActivity instance,
      InnitApiUnlogged innitApiUnlogged) {
    instance.innitApiUnlogged = innitApiUnlogged;
  }
}
