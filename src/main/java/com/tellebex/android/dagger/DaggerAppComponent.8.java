package com.tellebex.android.dagger;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.ui.common.activities.BaseActivityModule_ActivityFragmentManagerFactory;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.ui.common.fragments.BaseFragmentModule_ChildFragmentManagerFactory;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.ui.navigation.HostFragment;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.NavigationActivityModule_AccountFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_AdditionalSettingsInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_AppInfoFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ApplianceBrandDetailFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ApplianceTutorialFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ChangeNameFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ConfirmPhotoFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_FavoritesFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_HomePageFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_HostFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_Meals_listFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_MyAppliancesFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_MyInfoFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_MyPlanFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_OnboardingPreferenceFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_PlanIngredientsFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_PremiumAppliancesFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ProfileSettingsFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_SearchFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_SelectFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_VoiceSettingsFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivity_MembersInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.InnitPreferences_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component holding the application-wide providers; per-activity state lives in the nested
 * subcomponent, which reaches these fields through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read when each activity subcomponent is initialized, not when preferences are first requested,
   * so it must be assigned before any NavigationActivity subcomponent is built.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Handed to the InnitPreferences factory along with the context; the same ordering rule applies
   * as for provideContextProvider.
   */
  private Provider<EnvironmentInterceptor> environmentInterceptorProvider;

  /**
   * Object graph for one NavigationActivity instance. Everything wrapped in DoubleCheck here is
   * created at most once per instance of this class, so every fragment injected through it shares
   * those objects.
   */
  private final class NavigationActivitySubcomponentImpl
      implements ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent {
    /**
     * Scoped to this subcomponent, so each NavigationActivity subcomponent gets its own
     * InnitPreferences, and the activity and all its fragments see that same one.
     */
    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<Activity> activityProvider;

    private Provider<NavigationActivity> navigationActivityProvider;

    /**
     * Fragment subcomponent factory providers. Each get() returns a new, stateless factory object;
     * the factories are inner classes, so whatever they build can read this subcomponent's scoped
     * providers.
     */
    private Provider<
            NavigationActivityModule_HomePageFragmentInjector.HomePageFragmentSubcomponent.Factory>
        homePageFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_ProfileSettingsFragmentInjector
                .ProfileSettingsFragmentSubcomponent.Factory>
        profileSettingsFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_ConfirmPhotoFragmentInjector.ConfirmPhotoFragmentSubcomponent
                .Factory>
        confirmPhotoFragmentSubcomponentFactoryProvider;

    private Provider<NavigationActivityModule_SelectFragmentInjector.SelectFragmentSubcomponent.Factory>
        selectFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_AdditionalSettingsInjector
                .AdditionalSettingsFragmentSubcomponent.Factory>
        additionalSettingsFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_FavoritesFragmentInjector.FavoritesFragmentSubcomponent
                .Factory>
        favoritesFragmentSubcomponentFactoryProvider;

    private Provider<NavigationActivityModule_MyInfoFragmentInjector.MyInfoFragmentSubcomponent.Factory>
        myInfoFragmentSubcomponentFactoryProvider;

    private Provider<NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent.Factory>
        accountFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_ChangeNameFragmentInjector.ChangeNameFragmentSubcomponent
                .Factory>
        changeNameFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent.Factory>
        appInfoFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_MyAppliancesFragmentInjector.MyAppliancesFragmentSubcomponent
                .Factory>
        myAppliancesFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_ApplianceBrandDetailFragmentInjector
                .BrandDetailFragmentSubcomponent.Factory>
        brandDetailFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_ApplianceTutorialFragmentInjector
                .ApplianceTutorialFragmentSubcomponent.Factory>
        applianceTutorialFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_VoiceSettingsFragmentInjector.VoiceSettingsFragmentSubcomponent
                .Factory>
        voiceSettingsFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_Meals_listFragmentInjector.MealsListFragmentSubcomponent
                .Factory>
        mealsListFragmentSubcomponentFactoryProvider;

    private Provider<NavigationActivityModule_MyPlanFragmentInjector.MyPlanFragmentSubcomponent.Factory>
        myPlanFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_PlanIngredientsFragmentInjector
                .PlanIngredientsFragmentSubcomponent.Factory>
        planIngredientsFragmentSubcomponentFactoryProvider;

    private Provider<NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent.Factory>
        hostFragmentSubcomponentFactoryProvider;

    private Provider<NavigationActivityModule_SearchFragmentInjector.SearchFragmentSubcomponent.Factory>
        searchFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_PremiumAppliancesFragmentInjector
                .PremiumAppliancesFragmentSubcomponent.Factory>
        premiumAppliancesFragmentSubcomponentFactoryProvider;

    private Provider<
            NavigationActivityModule_OnboardingPreferenceFragmentInjector
                .OnboardingPreferenceFragmentSubcomponent.Factory>
        onboardingPreferenceFragmentSubcomponentFactoryProvider;

    /**
     * Builds one HostFragment subcomponent per fragment instance passed in.
     */
    private final class HostFragmentSubcomponentFactory
        implements NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent create(
          HostFragment hostFragmentArg) {
        // Rejects a null fragment with a NullPointerException before any subcomponent state is
        // built.
        Preconditions.checkNotNull(hostFragmentArg);
        return new HostFragmentSubcomponentImpl(hostFragmentArg);
      }
    }

    /**
     * Builds one OnboardingPreferenceFragment subcomponent per fragment instance; a null argument
     * is rejected, as in the host fragment factory.
     */
    private final class NAM_OPFI_OnboardingPreferenceFragmentSubcomponentFactory
        implements NavigationActivityModule_OnboardingPreferenceFragmentInjector
            .OnboardingPreferenceFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_OnboardingPreferenceFragmentInjector
              .OnboardingPreferenceFragmentSubcomponent
          create(OnboardingPreferenceFragment onboardingPreferenceFragmentArg) {
        Preconditions.checkNotNull(onboardingPreferenceFragmentArg);
        return new NAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl(
            onboardingPreferenceFragmentArg);
      }
    }

    /**
     * Graph for a single OnboardingPreferenceFragment. Its child fragment manager is scoped to
     * this instance, while preferences and the fragment injector come from the enclosing activity
     * subcomponent.
     */
    private final class NAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl
        implements NavigationActivityModule_OnboardingPreferenceFragmentInjector
            .OnboardingPreferenceFragmentSubcomponent {
      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private Provider<OnboardingPreferenceFragment> onboardingPreferenceFragmentProvider;

      /**
       * All providers are assigned here, before inject can be called, so injection never reads an
       * unset field.
       */
      @SuppressWarnings("unchecked")
      private NAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl(
          OnboardingPreferenceFragment onboardingPreferenceFragmentArg) {

        initialize(onboardingPreferenceFragmentArg);
      }

      /**
       * Order matters: each provider wraps the one assigned just before it, so moving a line up
       * would capture a still-null field.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final OnboardingPreferenceFragment onboardingPreferenceFragmentArg) {
        // Exposes the fragment the subcomponent was created for as a binding.
        this.onboardingPreferenceFragmentProvider =
            InstanceFactory.create(onboardingPreferenceFragmentArg);
        // The raw cast lets the OnboardingPreferenceFragment binding also satisfy requests for a
        // plain Fragment; it is why unchecked warnings are suppressed. DoubleCheck keeps returning
        // that same instance.
        this.fragmentProvider = DoubleCheck.provider((Provider) onboardingPreferenceFragmentProvider);
        // Computed once per fragment subcomponent from the Fragment binding above, then reused on
        // every later get().
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * BaseFragment members are set before the subclass members, so by the time the subclass
       * fields are filled the base ones are already in place.
       */
      private OnboardingPreferenceFragment injectOnboardingPreferenceFragment(
          OnboardingPreferenceFragment instance) {
        // The logger is requested twice from the same provider, once for the BaseFragment field
        // and once for the subclass field; whether both get one object depends on how that
        // provider is scoped.
        BaseFragment_MembersInjector.injectLogger(
            instance, DaggerAppComponent.this.provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        // The fragment injector comes from the enclosing activity subcomponent, fetched again on
        // each injection rather than cached in this class.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // Preferences come from the activity subcomponent, not from a provider of this fragment's
        // own, so the fragment shares the activity's InnitPreferences.
        OnboardingPreferenceFragment_MembersInjector.injectInnitApi(
            instance, DaggerAppComponent.this.provideInnitApiProvider.get());
        OnboardingPreferenceFragment_MembersInjector.injectPrefs(
            instance, NavigationActivitySubcomponentImpl.this.innitPreferencesProvider.get());
        OnboardingPreferenceFragment_MembersInjector.injectLogger(
            instance, DaggerAppComponent.this.provideLoggerProvider.get());
        return instance;
      }

      /**
       * Fills the fields of an existing fragment in place; it does not create the fragment.
       */
      @Override
      public void inject(OnboardingPreferenceFragment onboardingPreferenceFragment) {
        injectOnboardingPreferenceFragment(onboardingPreferenceFragment);
      }
    }

    /**
     * Runs once, from the subcomponent's construction. The first four assignments depend on one
     * another and must stay in this order; the factory providers below refer to nothing assigned
     * here and can go in any order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NavigationActivity navigationActivityArg) {
      // Reads the root's context and interceptor providers at this point; those fields must
      // already be assigned.
      this.innitPreferencesProvider =
          DoubleCheck.provider(
              InnitPreferences_Factory.create(
                  DaggerAppComponent.this.provideContextProvider,
                  DaggerAppComponent.this.environmentInterceptorProvider));
      // Binds the activity this subcomponent was created for, so every get() returns that one
      // instance.
      this.navigationActivityProvider = InstanceFactory.create(navigationActivityArg);
      // Raw cast so the NavigationActivity binding also answers requests for a plain Activity; it
      // depends on navigationActivityProvider being assigned first.
      this.activityProvider = DoubleCheck.provider((Provider) navigationActivityProvider);
      // Created lazily on first get() from the Activity binding, then kept for this subcomponent,
      // so the activity and anything else asking for it get the same FragmentManager.
      this.activityFragmentManagerProvider =
          DoubleCheck.provider(
              BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
      // Each anonymous provider defers building its factory until a fragment of that type is
      // injected; nothing is created up front.
      this.homePageFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_HomePageFragmentInjector.HomePageFragmentSubcomponent
                  .Factory>() {
            @Override
            public NavigationActivityModule_HomePageFragmentInjector.HomePageFragmentSubcomponent
                    .Factory
                get() {
              return new HomePageFragmentSubcomponentFactory();
            }
          };
      this.profileSettingsFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_ProfileSettingsFragmentInjector
                  .ProfileSettingsFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_ProfileSettingsFragmentInjector
                    .ProfileSettingsFragmentSubcomponent.Factory
                get() {
              return new NAM_PSFI_ProfileSettingsFragmentSubcomponentFactory();
            }
          };
      this.confirmPhotoFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_ConfirmPhotoFragmentInjector
                  .ConfirmPhotoFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_ConfirmPhotoFragmentInjector
                    .ConfirmPhotoFragmentSubcomponent.Factory
                get() {
              return new ConfirmPhotoFragmentSubcomponentFactory();
            }
          };
      this.selectFragmentSubcomponentFactoryProvider =
          new Provider<NavigationActivityModule_SelectFragmentInjector.SelectFragmentSubcomponent
              .Factory>() {
            @Override
            public NavigationActivityModule_SelectFragmentInjector.SelectFragmentSubcomponent
                    .Factory
                get() {
              return new SelectFragmentSubcomponentFactory();
            }
          };
      this.additionalSettingsFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_AdditionalSettingsInjector
                  .AdditionalSettingsFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_AdditionalSettingsInjector
                    .AdditionalSettingsFragmentSubcomponent.Factory
                get() {
              return new NAM_ASI_AdditionalSettingsFragmentSubcomponentFactory();
            }
          };
      this.favoritesFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_FavoritesFragmentInjector.FavoritesFragmentSubcomponent
                  .Factory>() {
            @Override
            public NavigationActivityModule_FavoritesFragmentInjector.FavoritesFragmentSubcomponent
                    .Factory
                get() {
              return new FavoritesFragmentSubcomponentFactory();
            }
          };
      this.myInfoFragmentSubcomponentFactoryProvider =
          new Provider<NavigationActivityModule_MyInfoFragmentInjector.MyInfoFragmentSubcomponent
              .Factory>() {
            @Override
            public NavigationActivityModule_MyInfoFragmentInjector.MyInfoFragmentSubcomponent
                    .Factory
                get() {
              return new MyInfoFragmentSubcomponentFactory();
            }
          };
      this.accountFragmentSubcomponentFactoryProvider =
          new Provider<NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent
              .Factory>() {
            @Override
            public NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent
                    .Factory
                get() {
              return new AccountFragmentSubcomponentFactory();
            }
          };
      this.changeNameFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_ChangeNameFragmentInjector.ChangeNameFragmentSubcomponent
                  .Factory>() {
            @Override
            public NavigationActivityModule_ChangeNameFragmentInjector.ChangeNameFragmentSubcomponent
                    .Factory
                get() {
              return new ChangeNameFragmentSubcomponentFactory();
            }
          };
      this.appInfoFragmentSubcomponentFactoryProvider =
          new Provider<NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent
              .Factory>() {
            @Override
            public NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent
                    .Factory
                get() {
              return new AppInfoFragmentSubcomponentFactory();
            }
          };
      this.myAppliancesFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_MyAppliancesFragmentInjector.MyAppliancesFragmentSubcomponent
                  .Factory>() {
            @Override
            public NavigationActivityModule_MyAppliancesFragmentInjector
                    .MyAppliancesFragmentSubcomponent.Factory
                get() {
              return new MyAppliancesFragmentSubcomponentFactory();
            }
          };
      this.brandDetailFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_ApplianceBrandDetailFragmentInjector
                  .BrandDetailFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_ApplianceBrandDetailFragmentInjector
                    .BrandDetailFragmentSubcomponent.Factory
                get() {
              return new BrandDetailFragmentSubcomponentFactory();
            }
          };
      this.applianceTutorialFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_ApplianceTutorialFragmentInjector
                  .ApplianceTutorialFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_ApplianceTutorialFragmentInjector
                    .ApplianceTutorialFragmentSubcomponent.Factory
                get() {
              return new ApplianceTutorialFragmentSubcomponentFactory();
            }
          };
      this.voiceSettingsFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_VoiceSettingsFragmentInjector
                  .VoiceSettingsFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_VoiceSettingsFragmentInjector
                    .VoiceSettingsFragmentSubcomponent.Factory
                get() {
              return new VoiceSettingsFragmentSubcomponentFactory();
            }
          };
      this.mealsListFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_Meals_listFragmentInjector.MealsListFragmentSubcomponent
                  .Factory>() {
            @Override
            public NavigationActivityModule_Meals_listFragmentInjector.MealsListFragmentSubcomponent
                    .Factory
                get() {
              return new MealsListFragmentSubcomponentFactory();
            }
          };
      this.myPlanFragmentSubcomponentFactoryProvider =
          new Provider<NavigationActivityModule_MyPlanFragmentInjector.MyPlanFragmentSubcomponent
              .Factory>() {
            @Override
            public NavigationActivityModule_MyPlanFragmentInjector.MyPlanFragmentSubcomponent
                    .Factory
                get() {
              return new MyPlanFragmentSubcomponentFactory();
            }
          };
      this.planIngredientsFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_PlanIngredientsFragmentInjector
                  .PlanIngredientsFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_PlanIngredientsFragmentInjector
                    .PlanIngredientsFragmentSubcomponent.Factory
                get() {
              return new PlanIngredientsFragmentSubcomponentFactory();
            }
          };
      this.hostFragmentSubcomponentFactoryProvider =
          new Provider<NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent
              .Factory>() {
            @Override
            public NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent.Factory
                get() {
              return new HostFragmentSubcomponentFactory();
            }
          };
      this.searchFragmentSubcomponentFactoryProvider =
          new Provider<NavigationActivityModule_SearchFragmentInjector.SearchFragmentSubcomponent
              .Factory>() {
            @Override
            public NavigationActivityModule_SearchFragmentInjector.SearchFragmentSubcomponent
                    .Factory
                get() {
              return new SearchFragmentSubcomponentFactory();
            }
          };
      this.premiumAppliancesFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_PremiumAppliancesFragmentInjector
                  .PremiumAppliancesFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_PremiumAppliancesFragmentInjector
                    .PremiumAppliancesFragmentSubcomponent.Factory
                get() {
              return new PremiumAppliancesFragmentSubcomponentFactory();
            }
          };
      this.onboardingPreferenceFragmentSubcomponentFactoryProvider =
          new Provider<
              NavigationActivityModule_OnboardingPreferenceFragmentInjector
                  .OnboardingPreferenceFragmentSubcomponent.Factory>() {
            @Override
            public NavigationActivityModule_OnboardingPreferenceFragmentInjector
                    .OnboardingPreferenceFragmentSubcomponent.Factory
                get() {
              return new NAM_OPFI_OnboardingPreferenceFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Base activity members are injected first, then NavigationActivity's own; each provider is
     * read at this moment, so scoped ones are created lazily on the first injection.
     */
    private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
      // Same scoped InnitPreferences instance that this subcomponent's fragments receive.
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(
          instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Logger, context and both API clients come from the root component, so they are not tied to
      // this subcomponent's scope.
      NavigationActivity_MembersInjector.injectLogger(
          instance, DaggerAppComponent.this.provideLoggerProvider.get());
      NavigationActivity_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      NavigationActivity_MembersInjector.injectInnitApi(
          instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      NavigationActivity_MembersInjector.injectVendorApi(
          instance, DaggerAppComponent.this.provideVendorApiProvider.get());
      return instance;
    }

    /**
     * Fills the fields of an existing activity in place; calling it again reuses this
     * subcomponent's scoped objects rather than creating new ones.
     */
    @Override
    public void inject(NavigationActivity navigationActivity) {
      injectNavigationActivity(navigationActivity);
    }
  }
}
