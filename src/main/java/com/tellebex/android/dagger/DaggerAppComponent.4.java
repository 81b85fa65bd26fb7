package com.tellebex.android.dagger;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.AppRatingActivity;
import com.tellebex.android.ui.common.activities.BaseActivityModule_ActivityFragmentManagerFactory;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.fragments.BaseFragmentModule_ChildFragmentManagerFactory;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.ui.cooking.NewCooking;
import com.tellebex.android.ui.cooking.NewCookingModule_StepFragmentInjector;
import com.tellebex.android.ui.cooking.NewCooking_MembersInjector;
import com.tellebex.android.ui.cooking.StepFragment;
import com.tellebex.android.ui.cooking.StepFragment_MembersInjector;
import com.tellebex.android.ui.cooking.timer.StepsAndTimers;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.OfflineHomeActivity;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceConnectActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApplianceRegistrationActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;
import com.tellebex.android.ui.onboarding.login.LoginFragment;
import com.tellebex.android.ui.onboarding.login.NewSignInActivity;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_AdditionalSettingsFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_LoginFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_OnboardingPreferenceFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_ProfileSettingsFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;
import com.tellebex.android.ui.premium.PremiumDialogActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.InnitPreferences_Factory;

import e.e.c.f_2;

import f.b.b_2;
import f.b.c_2;
import f.b.d_2;
import f.c.e_2;

import java.util.Collections;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Root implementation of AppComponent. It holds one provider per activity subcomponent factory
 * plus the app-wide providers that every nested subcomponent reads through
 * DaggerAppComponent.this. Nested subcomponents take these fields as they stand when they run, so
 * the fields must be assigned before any subcomponent is created.
 */
public final class DaggerAppComponent implements AppComponent {
  private h.a.a_2<ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory> appRatingActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory> applianceConnectActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory> applianceRegistrationActivitySubcomponentFactoryProvider;
  private h.a.a_2<EnvironmentInterceptor> environmentInterceptorProvider;
  private h.a.a_2<ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory> mealBuilderActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory> navigationActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory> newCookingSubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory> newSignInActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent.Factory> offlineHomeActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory> onboardingActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory> partnerModalActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory> premiumDialogActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory> productNumberActivitySubcomponentFactoryProvider;
  private h.a.a_2<Context> provideContextProvider;
  private h.a.a_2<f_2> provideGsonProvider;
  private h.a.a_2<InnitApi> provideInnitApiProvider;
  private h.a.a_2<Logger> provideLoggerProvider;
  private h.a.a_2<ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory> resetPassEmailActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory> stepsAndTimersSubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory> takeAppliancePictureActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory> webSubscriptionActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;
  private h.a.a_2<ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory> welcomeActivitySubcomponentFactoryProvider;

  /**
   * Subcomponent for OnboardingActivity. Its fragment map adds four onboarding fragments to the
   * activity entries shared with the other subcomponents.
   */
  private final class OnboardingActivitySubcomponentImpl
      implements ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent {
    private h.a.a_2<OnboardingActivityModule_AdditionalSettingsFragmentInjector
            .AdditionalSettingsFragmentSubcomponent.Factory>
        additionalSettingsFragmentSubcomponentFactoryProvider;

    private h.a.a_2<OnboardingActivityModule_OnboardingPreferenceFragmentInjector
            .OnboardingPreferenceFragmentSubcomponent.Factory>
        onboardingPreferenceFragmentSubcomponentFactoryProvider;

    private h.a.a_2<OnboardingActivityModule_ProfileSettingsFragmentInjector
            .ProfileSettingsFragmentSubcomponent.Factory>
        profileSettingsFragmentSubcomponentFactoryProvider;

    private h.a.a_2<OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>
        loginFragmentSubcomponentFactoryProvider;

    private h.a.a_2<OnboardingActivity> arg0Provider;

    private h.a.a_2<Activity> activityProvider;

    private h.a.a_2<FragmentManager> activityFragmentManagerProvider;

    private h.a.a_2<InnitPreferences> innitPreferencesProvider;

    private OnboardingActivitySubcomponentImpl(OnboardingActivity activity) {
      initialize(activity);
    }

    /**
     * The map is rebuilt on every call. Each injection that asks for a fragment injector gets its
     * own map, holding whatever the provider fields point to at that moment.
     */
    private c_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return d_2.a(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Map<Class<?>, h.a.a_2<b_2.a_2<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The argument matches the number of c calls below: 18 activity entries plus 4 fragment
      // entries gives 22. Keep the two in step when an entry is added or removed.
      e_2 mapBuilder = e_2.b(22);
      mapBuilder.c(NavigationActivity.class, navigationActivitySubcomponentFactoryProvider);
      mapBuilder.c(OfflineHomeActivity.class, offlineHomeActivitySubcomponentFactoryProvider);
      mapBuilder.c(ResetPassEmailActivity.class, resetPassEmailActivitySubcomponentFactoryProvider);
      mapBuilder.c(ApplianceConnectActivity.class, applianceConnectActivitySubcomponentFactoryProvider);
      mapBuilder.c(MealBuilderActivity.class, mealBuilderActivitySubcomponentFactoryProvider);
      mapBuilder.c(WelcomeActivity.class, welcomeActivitySubcomponentFactoryProvider);
      mapBuilder.c(ProductNumberActivity.class, productNumberActivitySubcomponentFactoryProvider);
      mapBuilder.c(
          TakeAppliancePictureActivity.class,
          takeAppliancePictureActivitySubcomponentFactoryProvider);
      mapBuilder.c(
          ApplianceRegistrationActivity.class,
          applianceRegistrationActivitySubcomponentFactoryProvider);
      mapBuilder.c(WebViewActivity.class, webViewActivitySubcomponentFactoryProvider);
      mapBuilder.c(OnboardingActivity.class, onboardingActivitySubcomponentFactoryProvider);
      mapBuilder.c(NewCooking.class, newCookingSubcomponentFactoryProvider);
      mapBuilder.c(StepsAndTimers.class, stepsAndTimersSubcomponentFactoryProvider);
      mapBuilder.c(WebSubscriptionActivity.class, webSubscriptionActivitySubcomponentFactoryProvider);
      mapBuilder.c(PremiumDialogActivity.class, premiumDialogActivitySubcomponentFactoryProvider);
      mapBuilder.c(AppRatingActivity.class, appRatingActivitySubcomponentFactoryProvider);
      mapBuilder.c(NewSignInActivity.class, newSignInActivitySubcomponentFactoryProvider);
      mapBuilder.c(PartnerModalActivity.class, partnerModalActivitySubcomponentFactoryProvider);
      // These four keys are what this subcomponent adds to the shared activity entries. They must
      // match the factory providers declared in this class.
      mapBuilder.c(ProfileSettingsFragment.class, profileSettingsFragmentSubcomponentFactoryProvider);
      mapBuilder.c(
          AdditionalSettingsFragment.class,
          additionalSettingsFragmentSubcomponentFactoryProvider);
      mapBuilder.c(
          OnboardingPreferenceFragment.class,
          onboardingPreferenceFragmentSubcomponentFactoryProvider);
      mapBuilder.c(LoginFragment.class, loginFragmentSubcomponentFactoryProvider);
      return mapBuilder.a();
    }
  }

  /**
   * Builds a new NewCookingSubcomponentImpl on every create call, so each NewCooking instance gets
   * its own provider chain.
   */
  private final class NewCookingSubcomponentFactory
      implements ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory {
    @Override
    public ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent create(NewCooking cooking) {
      f.c.f_2.b(cooking);
      return new NewCookingSubcomponentImpl(cooking);
    }
  }

  /**
   * Subcomponent for one NewCooking activity. It owns that activity's preferences and fragment
   * manager providers and is the parent of the StepFragment subcomponents created under it.
   */
  private final class NewCookingSubcomponentImpl
      implements ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent {
    private h.a.a_2<NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent.Factory>
        stepFragmentSubcomponentFactoryProvider;

    private h.a.a_2<NewCooking> arg0Provider;

    private h.a.a_2<Activity> activityProvider;

    private h.a.a_2<FragmentManager> activityFragmentManagerProvider;

    private h.a.a_2<InnitPreferences> innitPreferencesProvider;

    private NewCookingSubcomponentImpl(NewCooking cooking) {
      initialize(cooking);
    }

    private c_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return d_2.a(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Map<Class<?>, h.a.a_2<b_2.a_2<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The argument matches the entry count: the same 18 activity entries plus StepFragment gives
      // 19.
      e_2 mapBuilder = e_2.b(19);
      mapBuilder.c(NavigationActivity.class, navigationActivitySubcomponentFactoryProvider);
      mapBuilder.c(OfflineHomeActivity.class, offlineHomeActivitySubcomponentFactoryProvider);
      mapBuilder.c(ResetPassEmailActivity.class, resetPassEmailActivitySubcomponentFactoryProvider);
      mapBuilder.c(ApplianceConnectActivity.class, applianceConnectActivitySubcomponentFactoryProvider);
      mapBuilder.c(MealBuilderActivity.class, mealBuilderActivitySubcomponentFactoryProvider);
      mapBuilder.c(WelcomeActivity.class, welcomeActivitySubcomponentFactoryProvider);
      mapBuilder.c(ProductNumberActivity.class, productNumberActivitySubcomponentFactoryProvider);
      mapBuilder.c(
          TakeAppliancePictureActivity.class,
          takeAppliancePictureActivitySubcomponentFactoryProvider);
      mapBuilder.c(
          ApplianceRegistrationActivity.class,
          applianceRegistrationActivitySubcomponentFactoryProvider);
      mapBuilder.c(WebViewActivity.class, webViewActivitySubcomponentFactoryProvider);
      mapBuilder.c(OnboardingActivity.class, onboardingActivitySubcomponentFactoryProvider);
      mapBuilder.c(NewCooking.class, newCookingSubcomponentFactoryProvider);
      mapBuilder.c(StepsAndTimers.class, stepsAndTimersSubcomponentFactoryProvider);
      mapBuilder.c(WebSubscriptionActivity.class, webSubscriptionActivitySubcomponentFactoryProvider);
      mapBuilder.c(PremiumDialogActivity.class, premiumDialogActivitySubcomponentFactoryProvider);
      mapBuilder.c(AppRatingActivity.class, appRatingActivitySubcomponentFactoryProvider);
      mapBuilder.c(NewSignInActivity.class, newSignInActivitySubcomponentFactoryProvider);
      mapBuilder.c(PartnerModalActivity.class, partnerModalActivitySubcomponentFactoryProvider);
      mapBuilder.c(StepFragment.class, stepFragmentSubcomponentFactoryProvider);
      return mapBuilder.a();
    }

    /**
     * The order of assignment matters. Each create or wrap call receives the current value of the
     * field passed to it. If activityProvider were assigned after activityFragmentManagerProvider,
     * the fragment manager factory would capture null.
     */
    private void initialize(final NewCooking cooking) {
      this.stepFragmentSubcomponentFactoryProvider =
          new h.a.a_2<NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent.Factory>() {
            @Override
            public NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent.Factory get() {
              return new StepFragmentSubcomponentFactory();
            }
          };

      this.arg0Provider = f.c.d_2.a(cooking);
      // Each activity subcomponent builds its own preferences provider chain from the root context
      // and environment interceptor providers. It does not take one from the root component.
      this.innitPreferencesProvider =
          f.c.b_2.a(
              InnitPreferences_Factory.create(
                  DaggerAppComponent.this.provideContextProvider,
                  DaggerAppComponent.this.environmentInterceptorProvider));
      // The raw cast is needed because Java generics are invariant: a provider of NewCooking is
      // not a provider of Activity at compile time. The cast compiles with an unchecked warning
      // and relies on the instance being usable as an Activity.
      this.activityProvider = f.c.b_2.a((h.a.a_2) arg0Provider);
      this.activityFragmentManagerProvider =
          f.c.b_2.a(
              BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    /**
     * Fills the inherited base-activity fields first, then the NewCooking fields. All values come
     * from provider get() calls at injection time, not at construction.
     */
    private NewCooking injectNewCooking(NewCooking instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      // This builds a fresh map of fragment factories for every injection.
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      NewCooking_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      NewCooking_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      NewCooking_MembersInjector.injectGson(instance, DaggerAppComponent.this.provideGsonProvider.get());
      return instance;
    }

    @Override
    public void inject(NewCooking cooking) {
      injectNewCooking(cooking);
    }

    private final class StepFragmentSubcomponentFactory
        implements NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent.Factory {
      @Override
      public NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent create(StepFragment fragment) {
        f.c.f_2.b(fragment);
        return new StepFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for one StepFragment inside a NewCooking activity. Only the fragment and its
     * child fragment manager are its own; everything else reads through the enclosing cooking
     * subcomponent or the root.
     */
    private final class StepFragmentSubcomponentImpl
        implements NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent {
      private h.a.a_2<StepFragment> arg0Provider;

      private h.a.a_2<Fragment> fragmentProvider;

      private h.a.a_2<FragmentManager> childFragmentManagerProvider;

      private StepFragmentSubcomponentImpl(StepFragment fragment) {
        initialize(fragment);
      }

      /**
       * Same ordering rule as the activity initialize. The fragment provider wraps arg0Provider
       * and must exist before the child fragment manager factory receives it.
       */
      private void initialize(StepFragment fragment) {
        this.arg0Provider = f.c.d_2.a(fragment);
        // The raw cast bridges the invariant generic types, the same way as in the activity
        // subcomponent.
        this.fragmentProvider = f.c.b_2.a((h.a.a_2) arg0Provider);
        this.childFragmentManagerProvider =
            f.c.b_2.a(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      private StepFragment injectStepFragment(StepFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        // Nested fragments resolve through the parent activity's map, which includes StepFragment.
        // This lets a StepFragment host further StepFragments.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, NewCookingSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The preferences come through the cooking subcomponent's provider rather than a new
        // chain. The fragment and its activity therefore read from the same provider.
        StepFragment_MembersInjector.injectPrefs(
            instance, NewCookingSubcomponentImpl.this.innitPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(StepFragment fragment) {
        injectStepFragment(fragment);
      }
    }
  }

  /**
   * Builds a new StepsAndTimersSubcomponentImpl on every create call.
   */
  private final class StepsAndTimersSubcomponentFactory
      implements ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory {
    @Override
    public ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent create(StepsAndTimers timers) {
      f.c.f_2.b(timers);
      return new StepsAndTimersSubcomponentImpl(timers);
    }
  }

  /**
   * Subcomponent for the StepsAndTimers activity. It has no fragment subcomponents of its own.
   */
  private final class StepsAndTimersSubcomponentImpl
      implements ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent {
    private h.a.a_2<StepsAndTimers> arg0Provider;

    private h.a.a_2<Activity> activityProvider;

    private h.a.a_2<FragmentManager> activityFragmentManagerProvider;

    private h.a.a_2<InnitPreferences> innitPreferencesProvider;

    private StepsAndTimersSubcomponentImpl(StepsAndTimers timers) {
      initialize(timers);
    }

    /**
     * Unlike the cooking and onboarding subcomponents, this one builds no map of its own and
     * reuses the enclosing component's. Fragments hosted here resolve only through entries
     * registered at that level.
     */
    private c_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return d_2.a(DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.emptyMap());
    }

    /**
     * Same ordering rule as the other activity subcomponents. arg0Provider, then activityProvider,
     * then the fragment manager provider that receives it.
     */
    private void initialize(final StepsAndTimers timers) {
      this.arg0Provider = f.c.d_2.a(timers);
      this.innitPreferencesProvider =
          f.c.b_2.a(
              InnitPreferences_Factory.create(
                  DaggerAppComponent.this.provideContextProvider,
                  DaggerAppComponent.this.environmentInterceptorProvider));
      // The raw cast is needed because a provider of StepsAndTimers is not a provider of Activity
      // under Java's invariant generics.
      this.activityProvider = f.c.b_2.a((h.a.a_2) arg0Provider);
      this.activityFragmentManagerProvider =
          f.c.b_2.a(
              BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    /**
     * Fills only the inherited base-activity fields. This activity declares no injected fields of
     * its own here.
     */
    private StepsAndTimers injectStepsAndTimers(StepsAndTimers instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(StepsAndTimers timers) {
      injectStepsAndTimers(timers);
    }
  }

}
