package com.tellebex.android.dagger;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.activities.BaseActivityModule_ActivityFragmentManagerFactory;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.fragments.BaseFragmentModule_ChildFragmentManagerFactory;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment_MembersInjector;
import com.tellebex.android.ui.onboarding.login.LoginFragment;
import com.tellebex.android.ui.onboarding.login.LoginFragment_MembersInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_AdditionalSettingsFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_LoginFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_OnboardingPreferenceFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_ProfileSettingsFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity_MembersInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.InnitPreferences_Factory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Implements AppComponent. The provider fields below are shared by every activity and fragment
 * subcomponent created through the inner factory classes, so whatever these providers hand out is
 * what all screens receive.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<Logger> provideLoggerProvider;

  private Provider<EnvironmentInterceptor> environmentInterceptorProvider;

  private Provider<InnitApi> provideInnitApiProvider;

  private Provider<InnitApiUnlogged> provideInnitApiUnloggedProvider;

  /**
   * Builds one OnboardingActivity subcomponent per activity instance passed in. A null activity
   * fails at checkNotNull, before any subcomponent exists.
   */
  private final class OnboardingActivitySubcomponentFactory implements ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent create(OnboardingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OnboardingActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Holds per-activity state for an OnboardingActivity and the factories for its four fragment
   * subcomponents. The fragment subcomponents are inner classes, so they read this instance's
   * innitPreferencesProvider and share one InnitPreferences with the activity.
   */
  private final class OnboardingActivitySubcomponentImpl implements ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent {
    private Provider<OnboardingActivity> arg0Provider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory>
      profileSettingsFragmentSubcomponentFactoryProvider;

    private Provider<OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent.Factory>
      additionalSettingsFragmentSubcomponentFactoryProvider;

    private Provider<OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent.Factory>
      onboardingPreferenceFragmentSubcomponentFactoryProvider;

    private Provider<OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>
      loginFragmentSubcomponentFactoryProvider;

    /**
     * The raw Provider casts are why unchecked warnings are suppressed. They are sound only
     * because OnboardingActivity is an Activity.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingActivity activity) {
      // DoubleCheck memoizes, so one InnitPreferences is built per subcomponent, not per get(). A
      // second OnboardingActivity gets its own subcomponent and so its own InnitPreferences.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(provideContextProvider, environmentInterceptorProvider));
      this.arg0Provider = InstanceFactory.create(activity);
      // activityProvider must be assigned before the next line. The factory captures the provider
      // reference when it is created, and a reference taken before assignment would stay null.
      this.activityProvider = DoubleCheck.provider((Provider) this.arg0Provider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
      // Each get() returns a new factory object. This is harmless because the factories hold no
      // state and only wrap the fragment handed to create().
      this.profileSettingsFragmentSubcomponentFactoryProvider = new Provider<OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory>() {
        @Override
        public OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory get() {
          return new OAM_PSFI_ProfileSettingsFragmentSubcomponentFactory();
        }
      };
      this.additionalSettingsFragmentSubcomponentFactoryProvider = new Provider<OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent.Factory>() {
        @Override
        public OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent.Factory get() {
          return new OAM_ASFI_AdditionalSettingsFragmentSubcomponentFactory();
        }
      };
      this.onboardingPreferenceFragmentSubcomponentFactoryProvider = new Provider<OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent.Factory>() {
        @Override
        public OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent.Factory get() {
          return new OAM_OPFI_OnboardingPreferenceFragmentSubcomponentFactory();
        }
      };
      this.loginFragmentSubcomponentFactoryProvider = new Provider<OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>() {
        @Override
        public OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory get() {
          return new OAM_LFI_LoginFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * inject and the private helper are split so the helper can return the instance. Callers here
     * ignore that return value.
     */
    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    /**
     * Base-class members are injected before OnboardingActivity's own fields. A subclass field
     * injected later with the same key would overwrite the base value.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      OnboardingActivity_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
      OnboardingActivity_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      return instance;
    }

    /**
     * Creates a fresh ProfileSettingsFragment subcomponent for each fragment instance. A null
     * fragment fails at checkNotNull.
     */
    private final class OAM_PSFI_ProfileSettingsFragmentSubcomponentFactory implements OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory {
      @Override
      public OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent create(ProfileSettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OAM_PSFI_ProfileSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment scope. The fragment and its child FragmentManager are fixed for this
     * subcomponent's lifetime, while preferences, API and logger come from the enclosing activity
     * or app.
     */
    private final class OAM_PSFI_ProfileSettingsFragmentSubcomponentImpl implements OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent {
      private Provider<ProfileSettingsFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private OAM_PSFI_ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragment fragment) {

        initialize(fragment);
      }

      /**
       * The order matters as in the activity: fragmentProvider must exist before the child
       * FragmentManager factory captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ProfileSettingsFragment fragment) {
        this.arg0Provider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) this.arg0Provider);
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(ProfileSettingsFragment fragment) {
        injectProfileSettingsFragment(fragment);
      }

      /**
       * The logger is requested twice, once for the BaseFragment field and once for the
       * ProfileSettingsFragment field. Each call is a separate get(), so both fields hold the same
       * object only if provideLoggerProvider is itself memoized.
       */
      private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        ProfileSettingsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        ProfileSettingsFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        ProfileSettingsFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        ProfileSettingsFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    private final class OAM_ASFI_AdditionalSettingsFragmentSubcomponentFactory implements OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent.Factory {
      @Override
      public OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent create(AdditionalSettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OAM_ASFI_AdditionalSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same per-fragment scope as the profile settings subcomponent. This fragment additionally
     * receives only preferences.
     */
    private final class OAM_ASFI_AdditionalSettingsFragmentSubcomponentImpl implements OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent {
      private Provider<AdditionalSettingsFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private OAM_ASFI_AdditionalSettingsFragmentSubcomponentImpl(AdditionalSettingsFragment fragment) {

        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final AdditionalSettingsFragment fragment) {
        this.arg0Provider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) this.arg0Provider);
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(AdditionalSettingsFragment fragment) {
        injectAdditionalSettingsFragment(fragment);
      }

      /**
       * Base fields come first, then the single AdditionalSettingsFragment field.
       */
      private AdditionalSettingsFragment injectAdditionalSettingsFragment(AdditionalSettingsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        AdditionalSettingsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        return instance;
      }
    }

    private final class OAM_OPFI_OnboardingPreferenceFragmentSubcomponentFactory implements OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent.Factory {
      @Override
      public OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent create(OnboardingPreferenceFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same per-fragment scope pattern for OnboardingPreferenceFragment.
     */
    private final class OAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl implements OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent {
      private Provider<OnboardingPreferenceFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private OAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl(OnboardingPreferenceFragment fragment) {

        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OnboardingPreferenceFragment fragment) {
        this.arg0Provider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) this.arg0Provider);
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(OnboardingPreferenceFragment fragment) {
        injectOnboardingPreferenceFragment(fragment);
      }

      /**
       * As with the profile fragment, the logger is fetched separately for the base field and the
       * subclass field.
       */
      private OnboardingPreferenceFragment injectOnboardingPreferenceFragment(OnboardingPreferenceFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        OnboardingPreferenceFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        OnboardingPreferenceFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        OnboardingPreferenceFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    private final class OAM_LFI_LoginFragmentSubcomponentFactory implements OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory {
      @Override
      public OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent create(LoginFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OAM_LFI_LoginFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same per-fragment scope pattern for LoginFragment. It is the only one that also receives
     * InnitApiUnlogged.
     */
    private final class OAM_LFI_LoginFragmentSubcomponentImpl implements OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent {
      private Provider<LoginFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private OAM_LFI_LoginFragmentSubcomponentImpl(LoginFragment fragment) {

        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LoginFragment fragment) {
        this.arg0Provider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) this.arg0Provider);
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
      }

      /**
       * Both API clients are injected. The logged and unlogged variants come from separate
       * app-level providers.
       */
      private LoginFragment injectLoginFragment(LoginFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        LoginFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        LoginFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        LoginFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        LoginFragment_MembersInjector.injectInnitApiUnlogged(instance, provideInnitApiUnloggedProvider.get());
        LoginFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builds one WebViewActivity subcomponent per activity. A null activity fails at checkNotNull.
   */
  private final class WebViewActivitySubcomponentFactory implements ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent create(WebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebViewActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Unlike the onboarding subcomponent, this one holds no fragment factories of its own. Fragments
   * inside WebViewActivity can only be injected through the app-level map.
   */
  private final class WebViewActivitySubcomponentImpl implements ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent {
    private Provider<WebViewActivity> arg0Provider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    /**
     * Per-activity InnitPreferences, separate from the one any OnboardingActivity holds.
     */
    private Provider<InnitPreferences> innitPreferencesProvider;

    private WebViewActivitySubcomponentImpl(WebViewActivity activity) {

      initialize(activity);
    }

    /**
     * A new DispatchingAndroidInjector is built on every call. The fragment factories are looked
     * up in the app component's class-keyed map, and the string-keyed map is always empty. The
     * onboarding fragment factories held by OnboardingActivitySubcomponentImpl are not part of
     * that map.
     */
    private DispatchingAndroidInjector<Fragment>
      getDispatchingAndroidInjectorOfFragment() {

      return DispatchingAndroidInjector_Factory.newInstance(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.emptyMap());
    }

    /**
     * The raw cast is sound only because WebViewActivity is an Activity.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WebViewActivity activity) {
      // Memoized per subcomponent, like the onboarding activity's preferences.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(provideContextProvider, environmentInterceptorProvider));
      this.arg0Provider = InstanceFactory.create(activity);
      // This must run before the FragmentManager factory line, which captures activityProvider by
      // reference.
      this.activityProvider = DoubleCheck.provider((Provider) this.arg0Provider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * Only base-activity members are injected. WebViewActivity declares no extra injected fields
     * in this component.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }
}
