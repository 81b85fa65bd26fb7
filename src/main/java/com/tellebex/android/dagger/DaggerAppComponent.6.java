package com.tellebex.android.dagger;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.activities.AppRatingActivity;
import com.tellebex.android.ui.common.activities.BaseActivityModule_ActivityFragmentManagerFactory;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.fragments.BaseFragmentModule_ChildFragmentManagerFactory;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.ui.cooking.NewCooking;
import com.tellebex.android.ui.cooking.timer.StepsAndTimers;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.OfflineHomeActivity;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceConnectActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApplianceRegistrationActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApplianceRegistrationActivity_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity_MembersInjector;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;
import com.tellebex.android.ui.onboarding.login.NewSignInActivity;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivityModule_WelcomeFragmentInjector;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity_MembersInjector;
import com.tellebex.android.ui.onboarding.welcome.WelcomeFragment;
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
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Root component. The inner subcomponents are non-static, so they read the app-wide providers
 * through DaggerAppComponent.this and all share the same provider objects.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Logger> provideLoggerProvider;

  /**
   * Passed, together with the context provider, into the InnitPreferences factory of every
   * activity subcomponent.
   */
  private Provider<EnvironmentInterceptor> environmentInterceptorProvider;

  private Provider<ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory> navigationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent.Factory> offlineHomeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory> resetPassEmailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory> applianceConnectActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory> mealBuilderActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory> welcomeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory> productNumberActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory> takeAppliancePictureActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory> applianceRegistrationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory> onboardingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory> newCookingSubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory> stepsAndTimersSubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory> webSubscriptionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory> premiumDialogActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory> appRatingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory> newSignInActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory> partnerModalActivitySubcomponentFactoryProvider;

  /**
   * Serves as the context for InnitPreferences in every subcomponent and is also injected directly
   * into WelcomeActivity.
   */
  private Provider<Context> provideContextProvider;

  private Provider<InnitApi> provideInnitApiProvider;

  /**
   * Among the shown injectees, only WelcomeActivity takes this alongside InnitApi.
   */
  private Provider<InnitApiUnlogged> provideInnitApiUnloggedProvider;

  private final class ApplianceRegistrationActivitySubcomponentFactory implements ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent create(ApplianceRegistrationActivity activity) {
      // Throws NullPointerException before anything is built, so a null activity never reaches
      // initialize().
      Preconditions.checkNotNull(activity);
      return new ApplianceRegistrationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Per-activity graph, built once per create() call. It holds that activity's memoized
   * preferences and FragmentManager.
   */
  private final class ApplianceRegistrationActivitySubcomponentImpl implements ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent {
    private Provider<ApplianceRegistrationActivity> instanceProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private ApplianceRegistrationActivitySubcomponentImpl(ApplianceRegistrationActivity activity) {

      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // This class declares no map of its own, so the call goes to the enclosing
      // DaggerAppComponent's method. Fragments of this activity can resolve only the keys that map
      // holds. The second, empty map means lookups go by class alone, and every call builds a new
      // injector.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(final ApplianceRegistrationActivity activity) {
      // DoubleCheck memoizes per subcomponent, and each create() builds a new subcomponent, so
      // every activity gets its own InnitPreferences rather than one shared instance. The factory
      // captures the component's context and interceptor providers here, so those fields must be
      // assigned before any create() runs.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(/* context */ DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));
      this.instanceProvider = InstanceFactory.create(activity);
      // The raw cast lets the activity-specific provider serve as Provider<Activity> for the base
      // module. It wraps instanceProvider, so it must come after that line.
      this.activityProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      // Built from activityProvider, so it must follow it. Memoized, so repeated get() calls
      // return one FragmentManager for this activity.
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(ApplianceRegistrationActivity activity) {
      injectApplianceRegistrationActivity(activity);
    }

    /**
     * Base-class members are set before the activity's own. The component-level providers are read
     * at inject time, not at create time.
     */
    private ApplianceRegistrationActivity injectApplianceRegistrationActivity(ApplianceRegistrationActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ApplianceRegistrationActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      ApplianceRegistrationActivity_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      return instance;
    }
  }

  private final class ProductNumberActivitySubcomponentFactory implements ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent create(ProductNumberActivity activity) {
      // Throws NullPointerException on a null activity before the subcomponent is constructed.
      Preconditions.checkNotNull(activity);
      return new ProductNumberActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Same layout as the ApplianceRegistration subcomponent. It takes InnitApi and Logger after the
   * base-class members.
   */
  private final class TakeAppliancePictureActivitySubcomponentImpl implements ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent {
    private Provider<TakeAppliancePictureActivity> instanceProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private TakeAppliancePictureActivitySubcomponentImpl(TakeAppliancePictureActivity activity) {

      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // As in the ApplianceRegistration subcomponent: the map comes from the enclosing component,
      // there are no string keys, and a new injector is built per call.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(final TakeAppliancePictureActivity activity) {
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(/* context */ DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));
      this.instanceProvider = InstanceFactory.create(activity);
      this.activityProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(TakeAppliancePictureActivity activity) {
      injectTakeAppliancePictureActivity(activity);
    }

    private TakeAppliancePictureActivity injectTakeAppliancePictureActivity(TakeAppliancePictureActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      TakeAppliancePictureActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      TakeAppliancePictureActivity_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      return instance;
    }
  }

  private final class TakeAppliancePictureActivitySubcomponentFactory implements ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent create(TakeAppliancePictureActivity activity) {
      // Throws NullPointerException on a null activity before the subcomponent is constructed.
      Preconditions.checkNotNull(activity);
      return new TakeAppliancePictureActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Same layout as the ApplianceRegistration subcomponent. It injects Logger before InnitApi; the
   * two calls are independent.
   */
  private final class ProductNumberActivitySubcomponentImpl implements ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent {
    private Provider<ProductNumberActivity> instanceProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private ProductNumberActivitySubcomponentImpl(ProductNumberActivity activity) {

      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // As in the ApplianceRegistration subcomponent: the map comes from the enclosing component,
      // there are no string keys, and a new injector is built per call.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(final ProductNumberActivity activity) {
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(/* context */ DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));
      this.instanceProvider = InstanceFactory.create(activity);
      this.activityProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(ProductNumberActivity activity) {
      injectProductNumberActivity(activity);
    }

    private ProductNumberActivity injectProductNumberActivity(ProductNumberActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ProductNumberActivity_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      ProductNumberActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      return instance;
    }
  }

  /**
   * Unlike the other activity subcomponents shown, this one builds its own injector map, which is
   * what lets WelcomeFragment be injected under this activity.
   */
  private final class WelcomeActivitySubcomponentImpl implements ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent {
    private Provider<WelcomeActivity> instanceProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;

    private WelcomeActivitySubcomponentImpl(WelcomeActivity activity) {

      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(final WelcomeActivity activity) {
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(/* context */ DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));
      this.instanceProvider = InstanceFactory.create(activity);
      this.activityProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
      // Not memoized: every get() returns a new factory, and each create() on that factory builds
      // a new fragment subcomponent.
      this.welcomeFragmentSubcomponentFactoryProvider = new Provider<WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent.Factory>() {
        @Override
        public WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent.Factory get() {
          return new WelcomeFragmentSubcomponentFactory();
        }
      } ;
    }

    // The app-wide activity injector factories plus the fragment injector scoped to this activity.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Sized for exactly the 19 puts below: the 18 activity factories read from the component
      // plus WelcomeFragment. Keep the count in step when an entry is added or removed.
      MapBuilder mapBuilder = 
          MapBuilder.newMapBuilder(19);
      mapBuilder.put(NavigationActivity.class, DaggerAppComponent.this.navigationActivitySubcomponentFactoryProvider);
      mapBuilder.put(OfflineHomeActivity.class, DaggerAppComponent.this.offlineHomeActivitySubcomponentFactoryProvider);
      mapBuilder.put(ResetPassEmailActivity.class, DaggerAppComponent.this.resetPassEmailActivitySubcomponentFactoryProvider);
      mapBuilder.put(ApplianceConnectActivity.class, DaggerAppComponent.this.applianceConnectActivitySubcomponentFactoryProvider);
      mapBuilder.put(MealBuilderActivity.class, DaggerAppComponent.this.mealBuilderActivitySubcomponentFactoryProvider);
      mapBuilder.put(WelcomeActivity.class, DaggerAppComponent.this.welcomeActivitySubcomponentFactoryProvider);
      mapBuilder.put(ProductNumberActivity.class, DaggerAppComponent.this.productNumberActivitySubcomponentFactoryProvider);
      mapBuilder.put(TakeAppliancePictureActivity.class, DaggerAppComponent.this.takeAppliancePictureActivitySubcomponentFactoryProvider);
      mapBuilder.put(ApplianceRegistrationActivity.class, DaggerAppComponent.this.applianceRegistrationActivitySubcomponentFactoryProvider);
      mapBuilder.put(WebViewActivity.class, DaggerAppComponent.this.webViewActivitySubcomponentFactoryProvider);
      mapBuilder.put(OnboardingActivity.class, DaggerAppComponent.this.onboardingActivitySubcomponentFactoryProvider);
      mapBuilder.put(NewCooking.class, DaggerAppComponent.this.newCookingSubcomponentFactoryProvider);
      mapBuilder.put(StepsAndTimers.class, DaggerAppComponent.this.stepsAndTimersSubcomponentFactoryProvider);
      mapBuilder.put(WebSubscriptionActivity.class, DaggerAppComponent.this.webSubscriptionActivitySubcomponentFactoryProvider);
      mapBuilder.put(PremiumDialogActivity.class, DaggerAppComponent.this.premiumDialogActivitySubcomponentFactoryProvider);
      mapBuilder.put(AppRatingActivity.class, DaggerAppComponent.this.appRatingActivitySubcomponentFactoryProvider);
      mapBuilder.put(NewSignInActivity.class, DaggerAppComponent.this.newSignInActivitySubcomponentFactoryProvider);
      mapBuilder.put(PartnerModalActivity.class, DaggerAppComponent.this.partnerModalActivitySubcomponentFactoryProvider);
      // This is the only key local to this subcomponent. Without it, a WelcomeFragment would find
      // no factory in this activity's dispatching injector.
      mapBuilder.put(WelcomeFragment.class, welcomeFragmentSubcomponentFactoryProvider);
      return mapBuilder.build();
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    /**
     * Besides preferences built from the component Context, this activity also receives that
     * Context directly, plus both API clients.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      WelcomeActivity_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      WelcomeActivity_MembersInjector.injectContext(instance, DaggerAppComponent.this.provideContextProvider.get());
      WelcomeActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      WelcomeActivity_MembersInjector.injectInnitApiUnlogged(instance, DaggerAppComponent.this.provideInnitApiUnloggedProvider.get());
      return instance;
    }

    /**
     * Nested inside the activity subcomponent, so each fragment subcomponent can reach the
     * activity's map as well as the component's logger.
     */
    private final class WelcomeFragmentSubcomponentFactory implements WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent.Factory {
      @Override
      public WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent create(WelcomeFragment fragment) {
        // Throws NullPointerException on a null fragment before the subcomponent is constructed.
        Preconditions.checkNotNull(fragment);
        return new WelcomeFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph, built once per create() call, holding the fragment's memoized child
     * FragmentManager.
     */
    private final class WelcomeFragmentSubcomponentImpl implements WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent {
      private Provider<WelcomeFragment> instanceProvider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private WelcomeFragmentSubcomponentImpl(WelcomeFragment fragment) {

        initialize(fragment);

      }

      private void initialize(final WelcomeFragment fragment) {
        this.instanceProvider = InstanceFactory.create(fragment);
        // The same raw cast as on the activity side exposes the fragment as Provider<Fragment> for
        // the base fragment module. The next line wraps this provider, so the order matters.
        this.fragmentProvider = DoubleCheck.provider((Provider) this.instanceProvider);
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(WelcomeFragment fragment) {
        injectWelcomeFragment(fragment);
      }

      /**
       * The logger comes from the component and the child FragmentManager from this fragment's own
       * memoized provider. Nothing from the activity's preferences is injected here.
       */
      private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        // Uses the activity's map, not a fragment-level one, so fragments nested in
        // WelcomeFragment resolve against the same 19 keys. Each call builds a new injector.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, WelcomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        return instance;
      }
    }
  }
}
