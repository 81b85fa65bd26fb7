package com.tellebex.android.dagger;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.ui.common.activities.AppRatingActivity;
import com.tellebex.android.ui.common.activities.BaseActivityModule_ActivityFragmentManagerFactory;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.fragments.BaseFragmentModule_ChildFragmentManagerFactory;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.ui.cooking.NewCooking;
import com.tellebex.android.ui.cooking.timer.StepsAndTimers;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity_MembersInjector;
import com.tellebex.android.ui.mealbuilder.MealBuilderModule_OverviewFragmentInjector;
import com.tellebex.android.ui.mealbuilder.overview.OverviewFragment;
import com.tellebex.android.ui.mealbuilder.overview.OverviewFragment_MembersInjector;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.OfflineHomeActivity;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceConnectActivity;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceConnectActivity_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApplianceRegistrationActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;
import com.tellebex.android.ui.onboarding.login.NewSignInActivity;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity_MembersInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;
import com.tellebex.android.ui.premium.PremiumDialogActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.InnitPreferences_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Raw Provider casts let each typed subcomponent factory provider be stored in the map of
 * Provider<AndroidInjector.Factory<?>>, so unchecked and raw-type warnings are suppressed
 * class-wide.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // App-level bindings. Subcomponents call get() on these directly and never wrap them again, so
  // any sharing of instances is decided where these fields are assigned.
  private Provider<Context> provideContextProvider;

  private Provider<InnitApi> provideInnitApiProvider;

  private Provider<EnvironmentInterceptor> environmentInterceptorProvider;

  private Provider<InnitApi> provideInnitApiNoRedirectProvider;

  private Provider<Logger> provideLoggerProvider;

  private Provider<VendorApi> provideVendorApiProvider;

  // One factory provider per activity. These are the values of the class-keyed map that the
  // DispatchingAndroidInjector uses to pick a subcomponent for an activity class.
  private Provider<ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory>
      welcomeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory>
      resetPassEmailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory>
      stepsAndTimersSubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory>
      navigationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory>
      onboardingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory>
      premiumDialogActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory>
      newSignInActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory>
      newCookingSubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory>
      appRatingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent.Factory>
      offlineHomeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory>
      applianceConnectActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory>
      mealBuilderActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory>
      webViewActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory>
      productNumberActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory>
      takeAppliancePictureActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory>
      applianceRegistrationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory>
      webSubscriptionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory>
      partnerModalActivitySubcomponentFactoryProvider;

  // Builds a fresh subcomponent for every activity instance, so per-activity providers are never
  // shared between two activities. A null activity fails at checkNotNull before any provider is
  // built.
  private final class ResetPassEmailActivitySubcomponentFactory
      implements ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent create(
        ResetPassEmailActivity activity) {
      checkNotNull(activity);
      return new ResetPassEmailActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity graph. InnitPreferences and the FragmentManager are memoized here, so they live
  // as long as this subcomponent, not the whole app.
  private final class ResetPassEmailActivitySubcomponentImpl
      implements ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent {
    private Provider<ResetPassEmailActivity> arg0Provider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    /**
     * The constructor runs initialize, so every provider is set before inject can call get() on
     * it.
     */
    private ResetPassEmailActivitySubcomponentImpl(ResetPassEmailActivity activity) {
      initialize(activity);

    }

    /**
     * Each call builds a new dispatcher from the class-keyed map. The empty second map means no
     * injector is looked up by class name.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory
          .newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          	Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(ResetPassEmailActivity activity) {
      // DoubleCheck makes this one InnitPreferences per subcomponent. Every get() below returns
      // the same object, but each activity instance gets its own.
      this.innitPreferencesProvider = DoubleCheck.provider(
          InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.environmentInterceptorProvider));
      // The inner assignments run before create: arg0Provider wraps the activity itself,
      // activityProvider memoizes it as Activity, and the FragmentManager is then derived from
      // that activity once and reused.
      this.activityFragmentManagerProvider =
          DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory
              .create((Provider) (this.activityProvider =
                      (Provider) DoubleCheck.provider(
                          (Provider) (this.arg0Provider = InstanceFactory.create(activity))))));

    }

    @Override
    public void inject(ResetPassEmailActivity activity) {
      injectResetPassEmailActivity(activity);
    }

    private ResetPassEmailActivity injectResetPassEmailActivity(
        ResetPassEmailActivity resetPassEmailActivity) {
      // Base-class members are injected before the subclass members. The subclass injectors below
      // can overwrite fields set here, so this order matters.
      BaseActivity_MembersInjector.injectPrefs(resetPassEmailActivity,
          this.innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(resetPassEmailActivity,
          this.activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(resetPassEmailActivity,
          getDispatchingAndroidInjectorOfFragment());
      ResetPassEmailActivity_MembersInjector.injectLogger(resetPassEmailActivity,
          DaggerAppComponent.this.provideLoggerProvider.get());
      ResetPassEmailActivity_MembersInjector.injectInnitApi(resetPassEmailActivity,
          DaggerAppComponent.this.provideInnitApiProvider.get());
      ResetPassEmailActivity_MembersInjector.injectContext(resetPassEmailActivity,
          DaggerAppComponent.this.provideContextProvider.get());
      return resetPassEmailActivity;
    }
  }

  private final class ApplianceConnectActivitySubcomponentFactory
      implements ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent create(
        ApplianceConnectActivity activity) {
      checkNotNull(activity);
      return new ApplianceConnectActivitySubcomponentImpl(activity);
    }
  }

  private final class ApplianceConnectActivitySubcomponentImpl
      implements ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent {
    private Provider<ApplianceConnectActivity> arg0Provider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private ApplianceConnectActivitySubcomponentImpl(ApplianceConnectActivity activity) {
      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(ApplianceConnectActivity activity) {
      this.innitPreferencesProvider = DoubleCheck.provider(
          InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.environmentInterceptorProvider));
      this.activityFragmentManagerProvider =
          DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory
              .create((Provider) (this.activityProvider =
                      (Provider) DoubleCheck.provider(
                          (Provider) (this.arg0Provider = InstanceFactory.create(activity))))));

    }

    @Override
    public void inject(ApplianceConnectActivity activity) {
      injectApplianceConnectActivity(activity);
    }

    private ApplianceConnectActivity injectApplianceConnectActivity(
        ApplianceConnectActivity applianceConnectActivity) {
      BaseActivity_MembersInjector.injectPrefs(applianceConnectActivity,
          this.innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(applianceConnectActivity,
          this.activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(applianceConnectActivity,
          getDispatchingAndroidInjectorOfFragment());
      // Same InnitPreferences instance as the base-class injection above, because the provider is
      // memoized by DoubleCheck.
      ApplianceConnectActivity_MembersInjector.injectPrefs(applianceConnectActivity,
          this.innitPreferencesProvider.get());
      // This activity gets the no-redirect InnitApi, unlike the other activities here, which use
      // provideInnitApiProvider.
      ApplianceConnectActivity_MembersInjector.injectInnitApi(applianceConnectActivity,
          DaggerAppComponent.this.provideInnitApiNoRedirectProvider.get());
      ApplianceConnectActivity_MembersInjector.injectLogger(applianceConnectActivity,
          DaggerAppComponent.this.provideLoggerProvider.get());
      return applianceConnectActivity;
    }
  }

  private final class MealBuilderActivitySubcomponentFactory
      implements ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent create(
        MealBuilderActivity activity) {
      checkNotNull(activity);
      return new MealBuilderActivitySubcomponentImpl(activity);
    }
  }

  private final class MealBuilderActivitySubcomponentImpl
      implements ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent {
    private Provider<MealBuilderActivity> arg0Provider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent.Factory> overviewFragmentSubcomponentFactoryProvider;

    private MealBuilderActivitySubcomponentImpl(MealBuilderActivity activity) {
      initialize(activity);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
      	getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Keys are the classes the dispatcher can inject. 19 is the number of entries below and
     * presizes the map, so keep it in step when adding one. OverviewFragment appears only in this
     * activity's map, so only fragments dispatched through MealBuilderActivity can resolve its
     * injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
          .put(NavigationActivity.class, (Provider) navigationActivitySubcomponentFactoryProvider)
          .put(OfflineHomeActivity.class, (Provider) offlineHomeActivitySubcomponentFactoryProvider)
          .put(ResetPassEmailActivity.class, (Provider) resetPassEmailActivitySubcomponentFactoryProvider)
          .put(ApplianceConnectActivity.class, (Provider) applianceConnectActivitySubcomponentFactoryProvider)
          .put(MealBuilderActivity.class, (Provider) mealBuilderActivitySubcomponentFactoryProvider)
          .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
          .put(ProductNumberActivity.class, (Provider) productNumberActivitySubcomponentFactoryProvider)
          .put(TakeAppliancePictureActivity.class, (Provider) takeAppliancePictureActivitySubcomponentFactoryProvider)
          .put(ApplianceRegistrationActivity.class, (Provider) applianceRegistrationActivitySubcomponentFactoryProvider)
          .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider)
          .put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider)
          .put(NewCooking.class, (Provider) newCookingSubcomponentFactoryProvider)
          .put(StepsAndTimers.class, (Provider) stepsAndTimersSubcomponentFactoryProvider)
          .put(WebSubscriptionActivity.class, (Provider) webSubscriptionActivitySubcomponentFactoryProvider)
          .put(PremiumDialogActivity.class, (Provider) premiumDialogActivitySubcomponentFactoryProvider)
          .put(AppRatingActivity.class, (Provider) appRatingActivitySubcomponentFactoryProvider)
          .put(NewSignInActivity.class, (Provider) newSignInActivitySubcomponentFactoryProvider)
          .put(PartnerModalActivity.class, (Provider) partnerModalActivitySubcomponentFactoryProvider)
          .put(OverviewFragment.class, (Provider) overviewFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Same per-activity setup as the other activities. The extra step registers the
     * OverviewFragment factory, which needs this subcomponent as its enclosing instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(MealBuilderActivity activity) {
      this.innitPreferencesProvider = DoubleCheck.provider(
      	InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider,
      		DaggerAppComponent.this.environmentInterceptorProvider));
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory
      	.create((Provider) (this.activityProvider =
      		(Provider) DoubleCheck.provider((Provider) (this.arg0Provider = InstanceFactory.create(activity))))));
      // Not memoized: every get() returns a new factory. The factory keeps no state, so each
      // fragment still gets its own subcomponent.
      this.overviewFragmentSubcomponentFactoryProvider =
          new Provider<MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent.Factory>() {
        @Override
        public MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent.Factory get() {
          return new OverviewFragmentSubcomponentFactory();
        }
      };

    }

    @Override
    public void inject(MealBuilderActivity activity) {
      injectMealBuilderActivity(activity);
    }

    private MealBuilderActivity injectMealBuilderActivity(MealBuilderActivity mealBuilderActivity) {
      BaseActivity_MembersInjector.injectPrefs(mealBuilderActivity,
          this.innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(mealBuilderActivity,
          this.activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(mealBuilderActivity,
          getDispatchingAndroidInjectorOfFragment());
      MealBuilderActivity_MembersInjector.injectInnitApi(mealBuilderActivity,
          DaggerAppComponent.this.provideInnitApiProvider.get());
      MealBuilderActivity_MembersInjector.injectLogger(mealBuilderActivity,
          DaggerAppComponent.this.provideLoggerProvider.get());
      return mealBuilderActivity;
    }


    /**
     * An inner class of the activity subcomponent, so the fragment subcomponent can reach this
     * activity's memoized providers.
     */
    private final class OverviewFragmentSubcomponentFactory implements MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent.Factory {
      @Override
      public MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent create(OverviewFragment fragment) {
        checkNotNull(fragment);
        return new OverviewFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph nested in the activity graph. It adds only the fragment and its child
     * FragmentManager; everything else comes from the enclosing components.
     */
    private final class OverviewFragmentSubcomponentImpl implements MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent {
      private Provider<OverviewFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private OverviewFragmentSubcomponentImpl(OverviewFragment fragment) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(OverviewFragment fragment) {
        // Same chained assignment as the activity case: the fragment is wrapped, memoized as
        // Fragment, and its child FragmentManager is derived from it once per fragment
        // subcomponent.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create((Provider) (this.fragmentProvider = DoubleCheck.provider((Provider) (this.arg0Provider = InstanceFactory.create(fragment))))));
      }

      @Override
      public void inject(OverviewFragment fragment) {
        injectOverviewFragment(fragment);
      }

      private OverviewFragment injectOverviewFragment(OverviewFragment builderFragment) {
        BaseFragment_MembersInjector.injectLogger(builderFragment, DaggerAppComponent.this.provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(builderFragment, this.childFragmentManagerProvider.get());
        // This resolves to the enclosing activity's dispatcher, so fragments nested under
        // OverviewFragment use the same 19-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(builderFragment, getDispatchingAndroidInjectorOfFragment());
        // Uses the enclosing activity's provider, so the fragment shares the InnitPreferences
        // instance injected into MealBuilderActivity.
        OverviewFragment_MembersInjector.injectPrefs(builderFragment, MealBuilderActivitySubcomponentImpl.this.innitPreferencesProvider.get());
        OverviewFragment_MembersInjector.injectInnitApi(builderFragment, DaggerAppComponent.this.provideInnitApiProvider.get());
        // The logger is injected a second time, for the OverviewFragment field, after the
        // BaseFragment one. It comes from the same app-level provider.
        OverviewFragment_MembersInjector.injectLogger(builderFragment, DaggerAppComponent.this.provideLoggerProvider.get());
        OverviewFragment_MembersInjector.injectVendorApi(builderFragment, DaggerAppComponent.this.provideVendorApiProvider.get());
        return builderFragment;
      }
    }
  }

  // Same contract as the other factories: a null activity is rejected and each call builds a new
  // subcomponent.
  private final class WelcomeActivitySubcomponentFactory implements ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent create(WelcomeActivity activity) {
      checkNotNull(activity);
      return new WelcomeActivitySubcomponentImpl(activity);
    }
  }
}
