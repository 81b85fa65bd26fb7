package com.tellebex.android.ui.onboarding.login;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import f.a_2;
import f.b.c_2;

import org.slf4j.Logger;

/**
 * Sets the activity's injected fields from the providers. The base-class prefs, fragment manager
 * and fragment injector are set first, then logger, API and context.
 */
public final class ResetPassEmailActivity_MembersInjector implements a_2<ResetPassEmailActivity> {
  private final h.a.a_2<InnitPreferences> prefsProvider;

  private final h.a.a_2<FragmentManager> fragmentManagerProvider;

  private final h.a.a_2<c_2<Fragment>> fragmentInjectorProvider;

  private final h.a.a_2<Logger> loggerProvider;

  private final h.a.a_2<InnitApi> innitApiProvider;

  private final h.a.a_2<Context> contextProvider;

  public ResetPassEmailActivity_MembersInjector(h.a.a_2<InnitPreferences> prefsProvider,
      h.a.a_2<FragmentManager> fragmentManagerProvider,
      h.a.a_2<c_2<Fragment>> fragmentInjectorProvider, h.a.a_2<Logger> loggerProvider,
      h.a.a_2<InnitApi> innitApiProvider, h.a.a_2<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.loggerProvider = loggerProvider;
    this.innitApiProvider = innitApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are stored here and only resolved when injectMembers runs.
   */
  public static a_2<ResetPassEmailActivity> create(
      h.a.a_2<InnitPreferences> prefsProvider, h.a.a_2<FragmentManager> fragmentManagerProvider,
      h.a.a_2<c_2<Fragment>> fragmentInjectorProvider, h.a.a_2<Logger> loggerProvider,
      h.a.a_2<InnitApi> innitApiProvider, h.a.a_2<Context> contextProvider) {
    return new ResetPassEmailActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, loggerProvider, innitApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(ResetPassEmailActivity instance) {
    // Each provider's get() is called once per injection. send() reads prefs for the client id and
    // domain, and the success callback uses logger, so injection must finish before send can run.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * These setters write package-private fields directly, so context, innitApi and logger must stay
   * visible in this package.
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
