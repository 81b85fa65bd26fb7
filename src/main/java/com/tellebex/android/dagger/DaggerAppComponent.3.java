package com.tellebex.android.dagger;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.activities.AppRatingActivity;
import com.tellebex.android.ui.common.activities.AppRatingActivity_MembersInjector;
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
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;
import com.tellebex.android.ui.onboarding.login.LoginFragment;
import com.tellebex.android.ui.onboarding.login.LoginFragment_MembersInjector;
import com.tellebex.android.ui.onboarding.login.NewSignInActivity;
import com.tellebex.android.ui.onboarding.login.NewSignInActivityModule_LoginFragmentInjector;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;
import com.tellebex.android.ui.premium.PremiumDialogActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity_MembersInjector;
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
 * The root component. Its fields are read lazily by every nested subcomponent when injection
 * happens, so they must all be assigned before the first activity or fragment is injected.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory> appRatingActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory> applianceConnectActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory> applianceRegistrationActivitySubcomponentFactoryProvider;
  private Provider<EnvironmentInterceptor> environmentInterceptorProvider;
  private Provider<ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory> mealBuilderActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory> navigationActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory> newCookingSubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory> newSignInActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent.Factory> offlineHomeActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory> onboardingActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory> partnerModalActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory> premiumDialogActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory> productNumberActivitySubcomponentFactoryProvider;
  private Provider<Context> provideContextProvider;
  private Provider<InnitApi> provideInnitApiProvider;
  private Provider<InnitApiUnlogged> provideInnitApiUnloggedProvider;
  private Provider<Logger> provideLoggerProvider;
  private Provider<ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory> resetPassEmailActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory> stepsAndTimersSubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory> takeAppliancePictureActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory> webSubscriptionActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;
  private Provider<ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory> welcomeActivitySubcomponentFactoryProvider;

  private final class NewSignInActivitySubcomponentFactory implements ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent create(NewSignInActivity arg0) {
      // A null activity throws NullPointerException here, before any subcomponent or provider is
      // created.
      Preconditions.checkNotNull(arg0);
      return new NewSignInActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * One instance per NewSignInActivity object. As an inner class it reads the root's providers
   * directly, and it adds a LoginFragment factory to the fragment map that the other activities
   * lack.
   */
  private final class NewSignInActivitySubcomponentImpl implements ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent {
    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<NewSignInActivity> arg0Provider;

    private Provider<NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    private NewSignInActivitySubcomponentImpl(NewSignInActivity arg0) {

      initialize(arg0);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // A new DispatchingAndroidInjector and a new map are built on every call. Lookup is by exact
      // class key, and the empty second map means no string-keyed injectors exist. A fragment
      // class missing from the map cannot be injected from this activity.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    // Activity injector factories plus the login fragment factory of this subcomponent.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Capacity 19 matches the entries below: 18 activity keys plus LoginFragment. Adding or
      // removing a put without changing this number leaves the size hint out of step with the map.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(19);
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
      mapBuilder.put(LoginFragment.class, loginFragmentSubcomponentFactoryProvider);
      return mapBuilder.build();
    }

    private void initialize(NewSignInActivity arg0) {

      // DoubleCheck caches one InnitPreferences per activity subcomponent. It is shared by every
      // injection made through this activity and its LoginFragments. Another activity's
      // subcomponent builds its own instance from the same context and interceptor providers.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));

      // The raw cast lets the Provider<NewSignInActivity> serve as Provider<Activity>. This must
      // run before the next statement, which captures activityProvider as it stands at that
      // moment; reversing the order would hand the factory a null provider.
      this.activityProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

      // The FragmentManager is fetched from the activity on the first get() and cached for the
      // life of this subcomponent. Later calls return the same manager.
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));

      // This provider has no caching. Each get() returns a fresh factory, and each create() on it
      // builds a separate LoginFragment subcomponent, so no state carries over between fragment
      // instances.
      this.loginFragmentSubcomponentFactoryProvider = new Provider<NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>(){
        @Override
        public NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory get(){
          return new NSIAM_LFI_LoginFragmentSubcomponentFactory();
        }
      };

    }

    private NewSignInActivity injectNewSignInActivity(NewSignInActivity instance) {
      // Base members are injected first: prefs, then fragment manager, then fragment injector.
      // Subclass fields are never injected for this activity.
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(NewSignInActivity arg0) {
      injectNewSignInActivity(arg0);
    }

    private final class NSIAM_LFI_LoginFragmentSubcomponentFactory implements NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory {
      @Override
      public NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent create(LoginFragment arg0) {
        // A null fragment throws NullPointerException before its subcomponent is built.
        Preconditions.checkNotNull(arg0);
        return new NSIAM_LFI_LoginFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * One instance per LoginFragment object. Being nested in the activity subcomponent, it reuses
     * that activity's cached InnitPreferences and fragment map.
     */
    private final class NSIAM_LFI_LoginFragmentSubcomponentImpl implements NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent {
      private Provider<LoginFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private NSIAM_LFI_LoginFragmentSubcomponentImpl(LoginFragment arg0) {

        initialize(arg0);

      }

      private void initialize(LoginFragment arg0) {

        // The same cast pattern as the activity scope lets the LoginFragment provider stand in as
        // Provider<Fragment>. It must be assigned before the child manager provider below captures
        // it.
        this.fragmentProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

        // The child FragmentManager is looked up on the first get() and then cached per
        // LoginFragment instance.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));

      }

      private LoginFragment injectLoginFragment(LoginFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        // Nested fragments inside LoginFragment resolve through the same activity-level map. So
        // only classes listed there, including LoginFragment itself, can be injected as its
        // children.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, NewSignInActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The logger is requested twice, once for the base-class field and once for this field.
        // Whether both get the same object depends on how provideLoggerProvider is scoped.
        LoginFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        LoginFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        LoginFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        LoginFragment_MembersInjector.injectInnitApiUnlogged(instance, provideInnitApiUnloggedProvider.get());
        // This is the activity's InnitPreferences provider, not a new one. The fragment and its
        // host NewSignInActivity therefore receive the same instance.
        LoginFragment_MembersInjector.injectPrefs(instance, NewSignInActivitySubcomponentImpl.this.innitPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(LoginFragment arg0) {
        injectLoginFragment(arg0);
      }
    }
  }

  private final class AppRatingActivitySubcomponentFactory implements ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent create(AppRatingActivity arg0) {
      // A null activity throws NullPointerException before a subcomponent is built. Each call
      // creates a fresh subcomponent, so nothing is shared between activity instances except
      // root-level providers.
      Preconditions.checkNotNull(arg0);
      return new AppRatingActivitySubcomponentImpl(arg0);
    }
  }

  private final class AppRatingActivitySubcomponentImpl implements ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent {
    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<AppRatingActivity> arg0Provider;

    private AppRatingActivitySubcomponentImpl(AppRatingActivity arg0) {

      initialize(arg0);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // AppRatingActivity declares no fragment subcomponents of its own, so it uses the
      // component-wide map. LoginFragment is only registered under NewSignInActivity and cannot be
      // injected here.
      return DispatchingAndroidInjector_Factory.newInstance(DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(AppRatingActivity arg0) {

      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));

      this.activityProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));

    }

    /**
     * Base members come first, then AppRatingActivity's own API, logger and prefs fields.
     */
    private AppRatingActivity injectAppRatingActivity(AppRatingActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AppRatingActivity_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
      AppRatingActivity_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      // Both the base-class field and this field receive the single instance cached at
      // subcomponent creation, because of the DoubleCheck wrapper.
      AppRatingActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      return instance;
    }

    @Override
    public void inject(AppRatingActivity arg0) {
      injectAppRatingActivity(arg0);
    }
  }

  private final class PremiumDialogActivitySubcomponentFactory implements ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent create(PremiumDialogActivity arg0) {
      // A null activity throws NullPointerException before a subcomponent is built. Each call
      // creates a fresh subcomponent, so nothing is shared between activity instances except
      // root-level providers.
      Preconditions.checkNotNull(arg0);
      return new PremiumDialogActivitySubcomponentImpl(arg0);
    }
  }

  private final class PremiumDialogActivitySubcomponentImpl implements ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent {
    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<PremiumDialogActivity> arg0Provider;

    private PremiumDialogActivitySubcomponentImpl(PremiumDialogActivity arg0) {

      initialize(arg0);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Same as the other activities without fragment subcomponents: the component-wide map is
      // used, and a new injector is built per call.
      return DispatchingAndroidInjector_Factory.newInstance(DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(PremiumDialogActivity arg0) {

      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));

      this.activityProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));

    }

    /**
     * PremiumDialogActivity receives only the three base-activity members and has no fields of its
     * own.
     */
    private PremiumDialogActivity injectPremiumDialogActivity(PremiumDialogActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(PremiumDialogActivity arg0) {
      injectPremiumDialogActivity(arg0);
    }
  }

  private final class WebSubscriptionActivitySubcomponentFactory implements ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent create(WebSubscriptionActivity arg0) {
      // A null activity throws NullPointerException before a subcomponent is built. Each call
      // creates a fresh subcomponent, so nothing is shared between activity instances except
      // root-level providers.
      Preconditions.checkNotNull(arg0);
      return new WebSubscriptionActivitySubcomponentImpl(arg0);
    }
  }

  private final class WebSubscriptionActivitySubcomponentImpl implements ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent {
    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<WebSubscriptionActivity> arg0Provider;

    private WebSubscriptionActivitySubcomponentImpl(WebSubscriptionActivity arg0) {

      initialize(arg0);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Same as the other activities without fragment subcomponents: the component-wide map is
      // used, and a new injector is built per call.
      return DispatchingAndroidInjector_Factory.newInstance(DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(WebSubscriptionActivity arg0) {

      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));

      this.activityProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));

    }

    /**
     * Base members come first, then WebSubscriptionActivity's own fields. The prefs field gets the
     * same cached instance as the base prefs.
     */
    private WebSubscriptionActivity injectWebSubscriptionActivity(WebSubscriptionActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      WebSubscriptionActivity_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
      // Both the base-class field and this field receive the single instance cached at
      // subcomponent creation, because of the DoubleCheck wrapper.
      WebSubscriptionActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      WebSubscriptionActivity_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      return instance;
    }

    @Override
    public void inject(WebSubscriptionActivity arg0) {
      injectWebSubscriptionActivity(arg0);
    }
  }
}
