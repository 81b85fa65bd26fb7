/*
 * Builds the app's object graph by hand from providers. One root component is built around the
 * Application and holds app-wide providers for the context, logger, Gson, interceptors, HTTP
 * clients and API objects. It gives InnitApplication an activity injector that maps each activity
 * class to a provider of a subcomponent factory. Creating that subcomponent for one activity
 * instance builds per-activity providers (preferences, activity, fragment manager), and its inject
 * method fills the activity's fields. Activities that host fragments nest fragment subcomponents
 * and a larger map, so a fragment is injected from the state of the activity graph that encloses
 * it. Providers wrapped in DoubleCheck keep one object per owning component, and each initialize
 * method must assign a provider before a later line passes it on.
 */
package com.tellebex.android.dagger;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import com.tellebex.android.InnitApplication;
import com.tellebex.android.InnitApplication_MembersInjector;
import com.tellebex.android.network.CustomHeaderInterceptor;
import com.tellebex.android.network.CustomHeaderInterceptor_Factory;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.EnvironmentInterceptor_Factory;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.OkHttpClientUnlogged;
import com.tellebex.android.network.OkHttpClientVendor;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.ui.common.activities.AppRatingActivity;
import com.tellebex.android.ui.common.activities.AppRatingActivity_MembersInjector;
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
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity_MembersInjector;
import com.tellebex.android.ui.mealbuilder.MealBuilderModule_OverviewFragmentInjector;
import com.tellebex.android.ui.mealbuilder.overview.OverviewFragment;
import com.tellebex.android.ui.mealbuilder.overview.OverviewFragment_MembersInjector;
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
import com.tellebex.android.ui.navigation.OfflineHomeActivity;
import com.tellebex.android.ui.navigation.OfflineHomeActivity_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.MyAppliancesFragment;
import com.tellebex.android.ui.navigation.appliance.MyAppliancesFragment_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceConnectActivity;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceConnectActivity_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.BrandDetailFragment;
import com.tellebex.android.ui.navigation.appliance.brand.BrandDetailFragment_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApplianceRegistrationActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApplianceRegistrationActivity_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity_MembersInjector;
import com.tellebex.android.ui.navigation.home.HomePageFragment;
import com.tellebex.android.ui.navigation.home.HomePageFragment_MembersInjector;
import com.tellebex.android.ui.navigation.home.mealslists.FavoritesFragment;
import com.tellebex.android.ui.navigation.home.mealslists.FavoritesFragment_MembersInjector;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment_MembersInjector;
import com.tellebex.android.ui.navigation.plan.MyPlanFragment;
import com.tellebex.android.ui.navigation.plan.MyPlanFragment_MembersInjector;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;
import com.tellebex.android.ui.navigation.plan.PlanIngredientsFragment;
import com.tellebex.android.ui.navigation.plan.PlanIngredientsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.AccountFragment;
import com.tellebex.android.ui.navigation.profile.AccountFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.AppInfoFragment;
import com.tellebex.android.ui.navigation.profile.ChangeNameFragment;
import com.tellebex.android.ui.navigation.profile.ChangeNameFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.ConfirmPhotoFragment;
import com.tellebex.android.ui.navigation.profile.ConfirmPhotoFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.MyInfoFragment;
import com.tellebex.android.ui.navigation.profile.MyInfoFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.VoiceSettingsFragment;
import com.tellebex.android.ui.navigation.profile.VoiceSettingsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.preferences.SelectFragment;
import com.tellebex.android.ui.navigation.profile.preferences.SelectFragment_MembersInjector;
import com.tellebex.android.ui.navigation.search.SearchFragment;
import com.tellebex.android.ui.navigation.search.SearchFragment_MembersInjector;
import com.tellebex.android.ui.onboarding.login.LoginFragment;
import com.tellebex.android.ui.onboarding.login.LoginFragment_MembersInjector;
import com.tellebex.android.ui.onboarding.login.NewSignInActivity;
import com.tellebex.android.ui.onboarding.login.NewSignInActivityModule_LoginFragmentInjector;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity_MembersInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_AdditionalSettingsFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_LoginFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_OnboardingPreferenceFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivityModule_ProfileSettingsFragmentInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity_MembersInjector;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment_MembersInjector;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivityModule_WelcomeFragmentInjector;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity_MembersInjector;
import com.tellebex.android.ui.onboarding.welcome.WelcomeFragment;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment_MembersInjector;
import com.tellebex.android.ui.premium.PremiumDialogActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.InnitPreferences_Factory;

import com.google.gson.Gson;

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

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;

/**
 * Root component built once around the Application; it holds one provider per binding, and each
 * activity gets a subcomponent factory that the dispatching injector looks up by class.
 * Raw Provider casts let each typed subcomponent factory provider be stored in the map of
 * Provider<AndroidInjector.Factory<?>>, so unchecked and raw-type warnings are suppressed
 * class-wide.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Each activity factory provider field is assigned once in the root initialize and is then read
  // by every map builder in this class, including the maps inside the subcomponents. A new
  // activity therefore needs a field here, an entry in initialize, and a put in each of those
  // maps, or some injectors will not find it.
  private Provider<ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory> appRatingActivitySubcomponentFactoryProvider;

  // The maps key this provider by ApplianceConnectActivity.class, while its factory type belongs
  // to ActivityBuilderModule_GeActivityInjector; the key, not the module name, decides which
  // activity it serves.
  private Provider<ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory> applianceConnectActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory> applianceRegistrationActivitySubcomponentFactoryProvider;

  // Wraps the Application handed to the builder. It is the only outside input of the graph, and
  // every other root provider depends on it directly or through the context provider.
  private Provider<Application> applicationProvider;

  // This provider is not wrapped in DoubleCheck, so each get asks the factory for a new
  // interceptor, as unscoped Dagger factories do. The main, vendor and unlogged clients are each
  // cached, so each of them ends up holding its own CustomHeaderInterceptor built from the shared
  // context.
  private Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider;

  // Cached once for the whole app. The same EnvironmentInterceptor object goes to the main client,
  // the unlogged client and every InnitPreferences factory that any activity subcomponent creates.
  private Provider<EnvironmentInterceptor> environmentInterceptorProvider;

  // Like its siblings, the subcomponent factory provider is only asked for a factory when a
  // MealBuilderActivity instance is injected through a map that contains this entry.
  private Provider<ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory> mealBuilderActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory> navigationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory> newCookingSubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory> newSignInActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent.Factory> offlineHomeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory> onboardingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory> partnerModalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory> premiumDialogActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory> productNumberActivitySubcomponentFactoryProvider;

  // Cached context derived from applicationProvider. The logger, the custom header interceptor and
  // every InnitPreferences are built from it, and several inject methods also hand it straight to
  // activities and fragments.
  private Provider<Context> provideContextProvider;

  // A single Gson shared by all four API providers. NewCooking also receives it directly, so it is
  // the same object.
  private Provider<Gson> provideGsonProvider;

  // InnitApi built on the no-redirect client. Only ApplianceConnectActivity receives this one;
  // every other InnitApi consumer in this class gets provideInnitApiProvider, so the two never
  // share an object.
  private Provider<InnitApi> provideInnitApiNoRedirectProvider;

  // The default InnitApi, built on the main client. Most activities and fragments receive it, and
  // because it is cached they all hold the same object.
  private Provider<InnitApi> provideInnitApiProvider;

  // API built over the client that was created without the logging interceptor. The login,
  // welcome, account, change-name, my-info, confirm-photo, select and home-page screens receive it
  // next to the regular InnitApi.
  private Provider<InnitApiUnlogged> provideInnitApiUnloggedProvider;

  // App-wide logger built from the context. Many inject methods set a logger twice, once through
  // the base class injector and once through the subclass injector, and both calls get this same
  // cached object.
  private Provider<Logger> provideLoggerProvider;

  // Built from the logger. It is passed only to the main client and the vendor client; the
  // unlogged client factory is not given it.
  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  // Derived from the main client provider rather than built from the interceptors, so its first
  // get also builds, or reuses, the cached main client.
  private Provider<OkHttpClient> provideOkHttpClientNoRedirectsProvider;

  // Main client, given the environment, logging and custom header interceptors in that order. The
  // default InnitApi and the no-redirect client both depend on it.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Client given only the environment and custom header interceptors, without the logging
  // interceptor.
  private Provider<OkHttpClientUnlogged> provideOkHttpClientUnloggedProvider;

  // Client given the logging and custom header interceptors, without the environment interceptor.
  private Provider<OkHttpClientVendor> provideOkHttpClientVendorProvider;

  // Vendor API over the vendor client. It is injected into NavigationActivity, MyPlanFragment and
  // OverviewFragment, and into nothing else in this class.
  private Provider<VendorApi> provideVendorApiProvider;

  private Provider<ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory> resetPassEmailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory> stepsAndTimersSubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory> takeAppliancePictureActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory> webSubscriptionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory> welcomeActivitySubcomponentFactoryProvider;

  // Private, so Builder.build is the only way to create the component. Every root provider is set
  // once initialize returns, before any subcomponent can exist.
  private DaggerAppComponent(Application applicationParam) {

    initialize(applicationParam);
  }

  // Entry point: call application(...) with a non-null Application, then build(), then inject the
  // InnitApplication with the result.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new map and a new DispatchingAndroidInjector on every call. Its only caller is
  // injectInnitApplication, so the application holds a single instance. The string-keyed map is
  // empty, so lookups use only the class-keyed entries.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Returns the 18 activity entries. Each value is the field's provider itself, not a factory, so
  // the fields must already be set; initialize guarantees this before any injection can run.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The size hint 18 matches the put calls below. The raw (Provider) casts let each typed
    // factory provider sit in a map whose values are Provider<AndroidInjector.Factory<?>>.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
        .put(NavigationActivity.class, (Provider) navigationActivitySubcomponentFactoryProvider)
        .put(OfflineHomeActivity.class, (Provider) offlineHomeActivitySubcomponentFactoryProvider)
        .put(
            ResetPassEmailActivity.class, (Provider) resetPassEmailActivitySubcomponentFactoryProvider)
        .put(
            ApplianceConnectActivity.class,
            (Provider) applianceConnectActivitySubcomponentFactoryProvider)
        .put(MealBuilderActivity.class, (Provider) mealBuilderActivitySubcomponentFactoryProvider)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
        .put(ProductNumberActivity.class, (Provider) productNumberActivitySubcomponentFactoryProvider)
        .put(
            TakeAppliancePictureActivity.class,
            (Provider) takeAppliancePictureActivitySubcomponentFactoryProvider)
        .put(
            ApplianceRegistrationActivity.class,
            (Provider) applianceRegistrationActivitySubcomponentFactoryProvider)
        .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider)
        .put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider)
        .put(NewCooking.class, (Provider) newCookingSubcomponentFactoryProvider)
        .put(StepsAndTimers.class, (Provider) stepsAndTimersSubcomponentFactoryProvider)
        .put(WebSubscriptionActivity.class, (Provider) webSubscriptionActivitySubcomponentFactoryProvider)
        .put(PremiumDialogActivity.class, (Provider) premiumDialogActivitySubcomponentFactoryProvider)
        .put(AppRatingActivity.class, (Provider) appRatingActivitySubcomponentFactoryProvider)
        .put(NewSignInActivity.class, (Provider) newSignInActivitySubcomponentFactoryProvider)
        .put(PartnerModalActivity.class, (Provider) partnerModalActivitySubcomponentFactoryProvider)
        .build();
  }

  // Collects the one required input. It is a nested static class, so it holds no component state
  // until build creates the component.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException right here, so a null application fails at the
      // call site instead of later inside a provider.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application(...) was never called; for example,
      // builder().build() fails here before any provider is made.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build produces a separate component with its own cached singletons. Two builds give
      // two loggers, two clients and so on.
      return new DaggerAppComponent(application);
    }
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Application application) {
    // Each get returns a new factory object with no state of its own; nothing is cached. The
    // factory reaches the root fields through the enclosing instance.
    this.navigationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory get() {
        // A new factory per lookup means each NavigationActivity instance gets its own
        // subcomponent and therefore its own cached preferences and fragment manager.
        return new NavigationActivitySubcomponentFactory();
      }
    };
    this.offlineHomeActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent.Factory get() {
        return new OfflineHomeActivitySubcomponentFactory();
      }
    };
    this.resetPassEmailActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory get() {
        return new ResetPassEmailActivitySubcomponentFactory();
      }
    };
    // The field and map key name ApplianceConnectActivity, while the factory interface comes from
    // ActivityBuilderModule_GeActivityInjector; keep both in step when either is renamed.
    this.applianceConnectActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory get() {
        return new ApplianceConnectActivitySubcomponentFactory();
      }
    };
    this.mealBuilderActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory get() {
        return new MealBuilderActivitySubcomponentFactory();
      }
    };
    this.welcomeActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory get() {
        return new WelcomeActivitySubcomponentFactory();
      }
    };
    this.productNumberActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory get() {
        return new ProductNumberActivitySubcomponentFactory();
      }
    };
    this.takeAppliancePictureActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory get() {
        return new TakeAppliancePictureActivitySubcomponentFactory();
      }
    };
    this.applianceRegistrationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory get() {
        return new ApplianceRegistrationActivitySubcomponentFactory();
      }
    };
    this.webViewActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory get() {
        return new WebViewActivitySubcomponentFactory();
      }
    };
    this.onboardingActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory get() {
        return new OnboardingActivitySubcomponentFactory();
      }
    };
    // NewCooking is keyed by its own class name, which does not end in Activity, in every map.
    this.newCookingSubcomponentFactoryProvider = new Provider<ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory get() {
        return new NewCookingSubcomponentFactory();
      }
    };
    this.stepsAndTimersSubcomponentFactoryProvider = new Provider<ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory get() {
        return new StepsAndTimersSubcomponentFactory();
      }
    };
    this.webSubscriptionActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory get() {
        return new WebSubscriptionActivitySubcomponentFactory();
      }
    };
    // The module type here is ActivityBuilderModule_PremiumDialogActivity; only its nested
    // subcomponent Factory is used.
    this.premiumDialogActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory get() {
        return new PremiumDialogActivitySubcomponentFactory();
      }
    };
    this.appRatingActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory get() {
        return new AppRatingActivitySubcomponentFactory();
      }
    };
    this.newSignInActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory get() {
        return new NewSignInActivitySubcomponentFactory();
      }
    };
    // Last activity factory provider. All 18 are set before the first map can be built, because
    // maps are only built during injection.
    this.partnerModalActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory get() {
        return new PartnerModalActivitySubcomponentFactory();
      }
    };
    // InstanceFactory returns the same Application on every get, so it needs no DoubleCheck
    // wrapper.
    this.applicationProvider = InstanceFactory.create(application);
    // Must follow applicationProvider. The first get calls the context factory with the
    // application, and later gets return that cached context.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(this.applicationProvider));
    // Has no dependencies, so its position only matters relative to the later lines that read it.
    this.environmentInterceptorProvider = DoubleCheck.provider(EnvironmentInterceptor_Factory.create());
    // Reads provideContextProvider, so it has to come after the context line.
    this.provideLoggerProvider = DoubleCheck.provider(AppModule_ProvideLoggerFactory.create(provideContextProvider));
    // No inputs; it is placed before the API providers that take it.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create());
    // Depends on the logger, so it follows the logger line.
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(AppModule_ProvideLoggingInterceptorFactory.create(provideLoggerProvider));
    // Left uncached on purpose in terms of behavior: each client factory below gets its own
    // interceptor from it.
    this.customHeaderInterceptorProvider = CustomHeaderInterceptor_Factory.create(provideContextProvider);
    // Needs the environment, logging and custom header providers; all three are assigned above,
    // otherwise the factory would receive null.
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(environmentInterceptorProvider, provideLoggingInterceptorProvider, customHeaderInterceptorProvider));
    // Both inputs are cached singletons, so this InnitApi is built once, on the first get, from
    // the one Gson and the one main client.
    this.provideInnitApiProvider = DoubleCheck.provider(AppModule_ProvideInnitApiFactory.create(provideGsonProvider, provideOkHttpClientProvider));
    // The vendor client takes only two of the three interceptor providers, without the environment
    // one.
    this.provideOkHttpClientVendorProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientVendorFactory.create(provideLoggingInterceptorProvider, customHeaderInterceptorProvider));
    // Must follow the vendor client line it reads.
    this.provideVendorApiProvider = DoubleCheck.provider(AppModule_ProvideVendorApiFactory.create(provideGsonProvider, provideOkHttpClientVendorProvider));
    // The unlogged client takes the environment and custom header providers, without the logging
    // one.
    this.provideOkHttpClientUnloggedProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientUnloggedFactory.create(environmentInterceptorProvider, customHeaderInterceptorProvider));
    // Pairs the shared Gson with the unlogged client.
    this.provideInnitApiUnloggedProvider = DoubleCheck.provider(AppModule_ProvideInnitApiUnloggedFactory.create(provideGsonProvider, provideOkHttpClientUnloggedProvider));
    // Takes the main client provider, so it must follow the main client line.
    this.provideOkHttpClientNoRedirectsProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientNoRedirectsFactory.create(provideOkHttpClientProvider));
    // Last root provider. It depends on the no-redirect client, which in turn depends on the main
    // client.
    this.provideInnitApiNoRedirectProvider = DoubleCheck.provider(AppModule_ProvideInnitApiNoRedirectFactory.create(provideGsonProvider, provideOkHttpClientNoRedirectsProvider));
  }

  @Override
  public void inject(InnitApplication application) {
    // This is the only app-level injection; without it the application never receives its activity
    // injector.
    injectInnitApplication(application);
  }

  private InnitApplication injectInnitApplication(InnitApplication instance) {
    // The injector is built at this moment from the current field values, which initialize has
    // already filled.
    InnitApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  // Graph for one PartnerModalActivity instance. It has no fragment bindings of its own, so the
  // fragment injector it hands out sees only the root activity entries.
  private final class PartnerModalActivitySubcomponentImpl implements ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent {
    /**
     * The typed instance provider. activityProvider wraps it under the wider Activity type.
     */
    private Provider<PartnerModalActivity> arg0Provider;

    private Provider<Activity> activityProvider;

    /**
     * Created per subcomponent, so each PartnerModalActivity instance gets its own
     * InnitPreferences object, built from the shared context and environment interceptor.
     */
    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private PartnerModalActivitySubcomponentImpl(PartnerModalActivity activity) {
      initialize(activity);
    }

    /**
     * This class declares no map method, so the unqualified call resolves to the root component's
     * 18-entry activity map. A fragment injected through it finds no fragment entry.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PartnerModalActivity activity) {
      // A new cached InnitPreferences provider per activity graph. Two PartnerModalActivity
      // instances, for example before and after recreation, each get their own object.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(provideContextProvider, environmentInterceptorProvider));
      // InstanceFactory returns the activity passed to create on every get.
      this.arg0Provider = InstanceFactory.create(activity);
      // The raw cast reuses the typed provider as a Provider<Activity>. DoubleCheck memoises the
      // same value that InstanceFactory already returns.
      this.activityProvider = DoubleCheck.provider((Provider) arg0Provider);
      // Reads activityProvider, so it comes after it. The manager is derived on the first get and
      // then cached for this activity graph.
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(PartnerModalActivity activity) {
      // Delegates to the private method, which returns the instance; the interface method returns
      // nothing.
      injectPartnerModalActivity(activity);
    }

    /**
     * Sets the base-class members in order: preferences, fragment manager, then a freshly built
     * fragment injector.
     */
    private PartnerModalActivity injectPartnerModalActivity(PartnerModalActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      // Each call builds a new injector and map. The activity keeps the one it is handed here.
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // Stateless factory. Each create call builds a separate subcomponent, so no state carries over
  // between activity instances.
  private final class PartnerModalActivitySubcomponentFactory implements ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent create(
        PartnerModalActivity activity) {
      // checkNotNull throws NullPointerException on a null activity before any provider is built.
      Preconditions.checkNotNull(activity);
      return new PartnerModalActivitySubcomponentImpl(activity);
    }
  }

  // Produces one NewSignInActivity graph per activity instance.
  private final class NewSignInActivitySubcomponentFactory implements ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent create(NewSignInActivity arg0) {
      // Fails fast on null with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new NewSignInActivitySubcomponentImpl(arg0);
    }
  }

  // Graph for NewSignInActivity with one fragment binding, LoginFragment. The nested login
  // subcomponent reads this instance's preferences, so the activity and its LoginFragment share
  // one InnitPreferences.
  private final class NewSignInActivitySubcomponentImpl implements ActivityBuilderModule_NewSignInActivityInjector.NewSignInActivitySubcomponent {
    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<NewSignInActivity> arg0Provider;

    /**
     * Set in initialize and read only when this subcomponent's map is built.
     */
    private Provider<NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    private NewSignInActivitySubcomponentImpl(NewSignInActivity arg0) {

      initialize(arg0);

    }

    /**
     * The unqualified call resolves to this class's own 19-entry map, so a LoginFragment attached
     * here can be injected.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    // Activity injector factories plus the login fragment factory of this subcomponent.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 19 is the 18 activity entries plus LoginFragment. The raw MapBuilder takes the typed
      // providers without casts; the class-wide suppression covers the unchecked puts.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(19);
      // The DaggerAppComponent.this qualifier reads the root fields; the unqualified forms in
      // other subcomponents reach the same fields.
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
      // The key points at this subcomponent's own field, so a LoginFragment under
      // NewSignInActivity is served by the NSIAM_LFI factory, not by the onboarding one.
      mapBuilder.put(LoginFragment.class, loginFragmentSubcomponentFactoryProvider);
      return mapBuilder.build();
    }

    private void initialize(NewSignInActivity arg0) {

      // Per-activity cached preferences, built from the root context and environment interceptor
      // providers.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));

      // The inner assignment sets arg0Provider first, then the cast turns
      // Provider<NewSignInActivity> into Provider<Activity> for DoubleCheck.
      this.activityProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

      // Must follow the line above, because it reads activityProvider.
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));

      // Assigned last, but only read when the map is built during injection, which happens after
      // the constructor finishes, so its order against the lines above does not matter.
      this.loginFragmentSubcomponentFactoryProvider = new Provider<NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>(){
        @Override
        public NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory get(){
          // A new fragment factory per get, and in turn a new fragment subcomponent per
          // LoginFragment instance.
          return new NSIAM_LFI_LoginFragmentSubcomponentFactory();
        }
      };

    }

    /**
     * Sets only the base-class members; NewSignInActivity receives no fields of its own here.
     */
    private NewSignInActivity injectNewSignInActivity(NewSignInActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      // The injector built here uses the 19-entry map, so fragments of this activity can resolve
      // LoginFragment.
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(NewSignInActivity arg0) {
      // The interface method returns nothing, so the returned instance is dropped.
      injectNewSignInActivity(arg0);
    }

    /**
     * Inner class, so the subcomponents it creates can reach this activity graph's preferences.
     */
    private final class NSIAM_LFI_LoginFragmentSubcomponentFactory implements NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory {
      @Override
      public NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent create(LoginFragment arg0) {
        // Throws NullPointerException on a null fragment.
        Preconditions.checkNotNull(arg0);
        return new NSIAM_LFI_LoginFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * One instance per LoginFragment. Its own fields hold the fragment and its child fragment
     * manager, while preferences come from the enclosing activity graph and the APIs from the
     * root.
     */
    private final class NSIAM_LFI_LoginFragmentSubcomponentImpl implements NewSignInActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent {
      private Provider<LoginFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      /**
       * All providers are set before inject can be called.
       */
      private NSIAM_LFI_LoginFragmentSubcomponentImpl(LoginFragment arg0) {

        initialize(arg0);

      }

      private void initialize(LoginFragment arg0) {

        // Same pattern as the activity: the inner assignment sets arg0Provider, then the raw cast
        // widens it to Provider<Fragment>.
        this.fragmentProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

        // Reads fragmentProvider, so it must follow it. The child fragment manager is derived on
        // the first get and cached per fragment.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));

      }

      /**
       * Sets the base members first, then LoginFragment's own: the logger again (the same cached
       * object), the context, both APIs, and the activity graph's InnitPreferences, which is the
       * same object NewSignInActivity received.
       */
      private LoginFragment injectLoginFragment(LoginFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        // The explicit qualifier selects the activity's injector, so child fragments of the login
        // fragment resolve through the same 19-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, NewSignInActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        LoginFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        LoginFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        LoginFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        // The unlogged API sits next to the regular InnitApi; the two are distinct objects built
        // on different clients.
        LoginFragment_MembersInjector.injectInnitApiUnlogged(instance, provideInnitApiUnloggedProvider.get());
        // Reading the activity's provider, not a new one, is what makes the fragment and its
        // activity share preferences.
        LoginFragment_MembersInjector.injectPrefs(instance, NewSignInActivitySubcomponentImpl.this.innitPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(LoginFragment arg0) {
        injectLoginFragment(arg0);
      }
    }
  }

  // Stateless factory that makes one AppRatingActivity graph per instance.
  private final class AppRatingActivitySubcomponentFactory implements ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent create(AppRatingActivity arg0) {
      // Throws NullPointerException on a null activity.
      Preconditions.checkNotNull(arg0);
      return new AppRatingActivitySubcomponentImpl(arg0);
    }
  }

  // Graph for AppRatingActivity, with no fragment bindings.
  private final class AppRatingActivitySubcomponentImpl implements ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent {
    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<AppRatingActivity> arg0Provider;

    private AppRatingActivitySubcomponentImpl(AppRatingActivity arg0) {

      initialize(arg0);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // The explicit qualifier makes the fallback to the root's 18 activity entries visible; no
      // fragment types are mapped here.
      return DispatchingAndroidInjector_Factory.newInstance(DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(AppRatingActivity arg0) {

      // InnitPreferences is created per activity graph, not app-wide.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));

      // The assignment inside the cast sets arg0Provider and wraps it in one step.
      this.activityProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

      // Depends on activityProvider from the line above.
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));

    }

    /**
     * After the base members, the subclass receives InnitApi, the logger and preferences. The
     * preferences are the same cached object the base class has just received, so both fields
     * point to one InnitPreferences.
     */
    private AppRatingActivity injectAppRatingActivity(AppRatingActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // InnitApi comes from the root and is the object shared with most other screens.
      AppRatingActivity_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
      AppRatingActivity_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      // A second get on a DoubleCheck provider returns the cached value, not a new object.
      AppRatingActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      return instance;
    }

    @Override
    public void inject(AppRatingActivity arg0) {
      injectAppRatingActivity(arg0);
    }
  }

  // Stateless factory for PremiumDialogActivity graphs.
  private final class PremiumDialogActivitySubcomponentFactory implements ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent create(PremiumDialogActivity arg0) {
      // Throws NullPointerException on null.
      Preconditions.checkNotNull(arg0);
      return new PremiumDialogActivitySubcomponentImpl(arg0);
    }
  }

  // Graph for PremiumDialogActivity. It has only base-class members and no fragment bindings.
  private final class PremiumDialogActivitySubcomponentImpl implements ActivityBuilderModule_PremiumDialogActivity.PremiumDialogActivitySubcomponent {
    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<PremiumDialogActivity> arg0Provider;

    private PremiumDialogActivitySubcomponentImpl(PremiumDialogActivity arg0) {

      initialize(arg0);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Falls back to the root activity map; no fragment class is keyed for this activity.
      return DispatchingAndroidInjector_Factory.newInstance(DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(PremiumDialogActivity arg0) {

      // Per-activity InnitPreferences from the shared context and environment interceptor.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));

      // Instance provider set and widened to Provider<Activity> in one expression.
      this.activityProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));

    }

    /**
     * Only the base-class members are injected; PremiumDialogActivity gets no fields of its own
     * here.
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

  // Stateless factory for WebSubscriptionActivity graphs.
  private final class WebSubscriptionActivitySubcomponentFactory implements ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent create(WebSubscriptionActivity arg0) {
      // Throws NullPointerException on a null activity.
      Preconditions.checkNotNull(arg0);
      return new WebSubscriptionActivitySubcomponentImpl(arg0);
    }
  }

  // Graph for WebSubscriptionActivity, without fragment bindings.
  private final class WebSubscriptionActivitySubcomponentImpl implements ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent {
    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<WebSubscriptionActivity> arg0Provider;

    private WebSubscriptionActivitySubcomponentImpl(WebSubscriptionActivity arg0) {

      initialize(arg0);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // The root map has no fragment entries, so fragments under this activity are not mapped.
      return DispatchingAndroidInjector_Factory.newInstance(DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(WebSubscriptionActivity arg0) {

      // A separate InnitPreferences per activity instance.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));

      // Sets arg0Provider inside the expression before wrapping it.
      this.activityProvider = DoubleCheck.provider((Provider)(arg0Provider = InstanceFactory.create(arg0)));

      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));

    }

    /**
     * Base members first, then InnitApi, preferences and logger; the preferences are the same
     * object the base class received.
     */
    private WebSubscriptionActivity injectWebSubscriptionActivity(WebSubscriptionActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Uses the default InnitApi, not the no-redirect one.
      WebSubscriptionActivity_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
      WebSubscriptionActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      WebSubscriptionActivity_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      return instance;
    }

    @Override
    public void inject(WebSubscriptionActivity arg0) {
      injectWebSubscriptionActivity(arg0);
    }
  }

  /**
   * Subcomponent for OnboardingActivity. Its fragment map adds four onboarding fragments to the
   * activity entries shared with the other subcomponents. It holds per-activity state and the
   * factories for its four fragment subcomponents. The fragment subcomponents are inner classes, so
   * they read this instance's innitPreferencesProvider and share one InnitPreferences with the
   * activity.
   */
  private final class OnboardingActivitySubcomponentImpl
      implements ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent {
    /**
     * Four fragment factory providers, assigned in initialize and keyed in this subcomponent's
     * 22-entry map.
     */
    private Provider<OnboardingActivityModule_AdditionalSettingsFragmentInjector
            .AdditionalSettingsFragmentSubcomponent.Factory>
        additionalSettingsFragmentSubcomponentFactoryProvider;

    private Provider<OnboardingActivityModule_OnboardingPreferenceFragmentInjector
            .OnboardingPreferenceFragmentSubcomponent.Factory>
        onboardingPreferenceFragmentSubcomponentFactoryProvider;

    private Provider<OnboardingActivityModule_ProfileSettingsFragmentInjector
            .ProfileSettingsFragmentSubcomponent.Factory>
        profileSettingsFragmentSubcomponentFactoryProvider;

    private Provider<OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>
        loginFragmentSubcomponentFactoryProvider;

    /**
     * Typed instance provider; activityProvider is its widened, memoised view.
     */
    private Provider<OnboardingActivity> arg0Provider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    /**
     * Shared by OnboardingActivity and all four of its fragment subcomponents, because they are
     * inner classes that read this field.
     */
    private Provider<InnitPreferences> innitPreferencesProvider;

    /**
     * All providers, including the fragment factory providers, are set before inject can be
     * called.
     */
    private OnboardingActivitySubcomponentImpl(OnboardingActivity activity) {
      initialize(activity);
    }

    /**
     * Uses this class's own 22-entry map, so the four onboarding fragments, and child fragments of
     * them, resolve here.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The argument matches the number of put calls below: 18 activity entries plus 4 fragment
      // entries gives 22. Keep the two in step when an entry is added or removed.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(22);
      // These unqualified names resolve to the root component's fields, since this class declares
      // none of them.
      mapBuilder.put(NavigationActivity.class, navigationActivitySubcomponentFactoryProvider);
      mapBuilder.put(OfflineHomeActivity.class, offlineHomeActivitySubcomponentFactoryProvider);
      mapBuilder.put(ResetPassEmailActivity.class, resetPassEmailActivitySubcomponentFactoryProvider);
      mapBuilder.put(ApplianceConnectActivity.class, applianceConnectActivitySubcomponentFactoryProvider);
      mapBuilder.put(MealBuilderActivity.class, mealBuilderActivitySubcomponentFactoryProvider);
      mapBuilder.put(WelcomeActivity.class, welcomeActivitySubcomponentFactoryProvider);
      mapBuilder.put(ProductNumberActivity.class, productNumberActivitySubcomponentFactoryProvider);
      mapBuilder.put(
          TakeAppliancePictureActivity.class,
          takeAppliancePictureActivitySubcomponentFactoryProvider);
      mapBuilder.put(
          ApplianceRegistrationActivity.class,
          applianceRegistrationActivitySubcomponentFactoryProvider);
      mapBuilder.put(WebViewActivity.class, webViewActivitySubcomponentFactoryProvider);
      mapBuilder.put(OnboardingActivity.class, onboardingActivitySubcomponentFactoryProvider);
      mapBuilder.put(NewCooking.class, newCookingSubcomponentFactoryProvider);
      mapBuilder.put(StepsAndTimers.class, stepsAndTimersSubcomponentFactoryProvider);
      mapBuilder.put(WebSubscriptionActivity.class, webSubscriptionActivitySubcomponentFactoryProvider);
      mapBuilder.put(PremiumDialogActivity.class, premiumDialogActivitySubcomponentFactoryProvider);
      mapBuilder.put(AppRatingActivity.class, appRatingActivitySubcomponentFactoryProvider);
      mapBuilder.put(NewSignInActivity.class, newSignInActivitySubcomponentFactoryProvider);
      mapBuilder.put(PartnerModalActivity.class, partnerModalActivitySubcomponentFactoryProvider);
      // From here on the keys point at this subcomponent's own fragment factory fields.
      mapBuilder.put(ProfileSettingsFragment.class, profileSettingsFragmentSubcomponentFactoryProvider);
      mapBuilder.put(
          AdditionalSettingsFragment.class,
          additionalSettingsFragmentSubcomponentFactoryProvider);
      mapBuilder.put(
          OnboardingPreferenceFragment.class,
          onboardingPreferenceFragmentSubcomponentFactoryProvider);
      // The same LoginFragment class is served by OAM_LFI here and by NSIAM_LFI under
      // NewSignInActivity; which one runs depends only on which activity's injector the fragment
      // reaches.
      mapBuilder.put(LoginFragment.class, loginFragmentSubcomponentFactoryProvider);
      return mapBuilder.build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingActivity activity) {
      // Per-activity InnitPreferences; the four fragment subcomponents read this same provider.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(provideContextProvider, environmentInterceptorProvider));
      // Returns the injected activity on every get.
      this.arg0Provider = InstanceFactory.create(activity);
      // The raw cast widens the typed provider to Provider<Activity>.
      this.activityProvider = DoubleCheck.provider((Provider) this.arg0Provider);
      // Reads activityProvider, so it must follow it.
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
      // The fragment factory providers are only read when the map is built at injection time, so
      // they may come after the activity providers.
      this.profileSettingsFragmentSubcomponentFactoryProvider = new Provider<OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory>() {
        @Override
        public OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory get() {
          // A new factory per get, and a new fragment subcomponent per fragment instance.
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
      // Fourth fragment factory provider; the size hint 22 already counts it.
      this.loginFragmentSubcomponentFactoryProvider = new Provider<OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>() {
        @Override
        public OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory get() {
          return new OAM_LFI_LoginFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(OnboardingActivity activity) {
      // The returned instance is dropped because the interface method returns nothing.
      injectOnboardingActivity(activity);
    }

    /**
     * Base members first, then the subclass receives InnitApi and the logger; the fragment
     * injector passed is built fresh on this call.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      // Built from the 22-entry map, so the activity can inject its onboarding fragments.
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      OnboardingActivity_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
      OnboardingActivity_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      return instance;
    }

    /**
     * Inner class of the onboarding graph, so the subcomponents it creates share that graph's
     * preferences.
     */
    private final class OAM_PSFI_ProfileSettingsFragmentSubcomponentFactory implements OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory {
      @Override
      public OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent create(ProfileSettingsFragment fragment) {
        // Throws NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        return new OAM_PSFI_ProfileSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph for ProfileSettingsFragment under OnboardingActivity. Its preferences
     * come from the enclosing onboarding graph, so the fragment and the activity share one
     * InnitPreferences.
     */
    private final class OAM_PSFI_ProfileSettingsFragmentSubcomponentImpl implements OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent {
      private Provider<ProfileSettingsFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private OAM_PSFI_ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragment fragment) {

        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProfileSettingsFragment fragment) {
        // Holds the fragment being injected.
        this.arg0Provider = InstanceFactory.create(fragment);
        // The raw cast widens to Provider<Fragment> for the child fragment manager factory.
        this.fragmentProvider = DoubleCheck.provider((Provider) this.arg0Provider);
        // The child fragment manager is derived on the first get and cached for this fragment
        // only.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(ProfileSettingsFragment fragment) {
        injectProfileSettingsFragment(fragment);
      }

      /**
       * Base members, then the subclass receives preferences, InnitApi, context and logger. Both
       * logger fields receive the same cached object.
       */
      private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        // The unqualified call resolves to OnboardingActivitySubcomponentImpl's method, so child
        // fragments use the 22-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        // The enclosing activity's provider, not a new one, so no second InnitPreferences is
        // created.
        ProfileSettingsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        ProfileSettingsFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        ProfileSettingsFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        ProfileSettingsFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Stateless factory for onboarding AdditionalSettingsFragment graphs.
     */
    private final class OAM_ASFI_AdditionalSettingsFragmentSubcomponentFactory implements OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent.Factory {
      @Override
      public OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent create(AdditionalSettingsFragment fragment) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(fragment);
        return new OAM_ASFI_AdditionalSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph for AdditionalSettingsFragment under OnboardingActivity.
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
        // Instance provider for the fragment.
        this.arg0Provider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) this.arg0Provider);
        // Cached per fragment; it depends on fragmentProvider from the line above.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(AdditionalSettingsFragment fragment) {
        injectAdditionalSettingsFragment(fragment);
      }

      /**
       * Injects only preferences beyond the base members, and they are the onboarding activity's
       * shared object.
       */
      private AdditionalSettingsFragment injectAdditionalSettingsFragment(AdditionalSettingsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        // Child fragments resolve through the onboarding activity's 22-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        AdditionalSettingsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Stateless factory for onboarding OnboardingPreferenceFragment graphs.
     */
    private final class OAM_OPFI_OnboardingPreferenceFragmentSubcomponentFactory implements OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent.Factory {
      @Override
      public OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent create(OnboardingPreferenceFragment fragment) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(fragment);
        return new OAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph for OnboardingPreferenceFragment under OnboardingActivity.
     * NavigationActivity has its own separate subcomponent for the same class.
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
        // Holds the injected fragment.
        this.arg0Provider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) this.arg0Provider);
        // Cached child fragment manager for this fragment.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(OnboardingPreferenceFragment fragment) {
        injectOnboardingPreferenceFragment(fragment);
      }

      /**
       * Base members, then InnitApi, preferences and logger.
       */
      private OnboardingPreferenceFragment injectOnboardingPreferenceFragment(OnboardingPreferenceFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        // The default InnitApi, shared app-wide.
        OnboardingPreferenceFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        OnboardingPreferenceFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        OnboardingPreferenceFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Stateless factory for the onboarding LoginFragment graph.
     */
    private final class OAM_LFI_LoginFragmentSubcomponentFactory implements OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory {
      @Override
      public OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent create(LoginFragment fragment) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(fragment);
        return new OAM_LFI_LoginFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Graph for a LoginFragment hosted by OnboardingActivity. Its injection list matches the
     * NewSignInActivity variant, but its preferences come from the onboarding graph.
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
        // Holds the injected fragment.
        this.arg0Provider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) this.arg0Provider);
        // Depends on fragmentProvider, so it is assigned after it.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
      }

      /**
       * Same members as the NewSignInActivity variant: base fields, the logger again, context,
       * both APIs and the activity's preferences.
       */
      private LoginFragment injectLoginFragment(LoginFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        LoginFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        LoginFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        LoginFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        LoginFragment_MembersInjector.injectInnitApiUnlogged(instance, provideInnitApiUnloggedProvider.get());
        // The onboarding activity's cached preferences, so this fragment and OnboardingActivity
        // hold the same object.
        LoginFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        return instance;
      }
    }
  }

  // Stateless factory for NewCooking graphs.
  private final class NewCookingSubcomponentFactory
      implements ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent.Factory {
    @Override
    public ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent create(NewCooking cooking) {
      // Throws NullPointerException on a null activity.
      Preconditions.checkNotNull(cooking);
      return new NewCookingSubcomponentImpl(cooking);
    }
  }

  // Graph for NewCooking with one fragment binding, StepFragment.
  private final class NewCookingSubcomponentImpl
      implements ActivityBuilderModule_NewCookingActivityInjector.NewCookingSubcomponent {
    /**
     * Read only by the map method, which runs during injection.
     */
    private Provider<NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent.Factory>
        stepFragmentSubcomponentFactoryProvider;

    private Provider<NewCooking> arg0Provider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private NewCookingSubcomponentImpl(NewCooking cooking) {
      initialize(cooking);
    }

    /**
     * Uses this class's own 19-entry map, so StepFragment resolves here.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 19 is the 18 activity entries plus StepFragment.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(19);
      mapBuilder.put(NavigationActivity.class, navigationActivitySubcomponentFactoryProvider);
      mapBuilder.put(OfflineHomeActivity.class, offlineHomeActivitySubcomponentFactoryProvider);
      mapBuilder.put(ResetPassEmailActivity.class, resetPassEmailActivitySubcomponentFactoryProvider);
      mapBuilder.put(ApplianceConnectActivity.class, applianceConnectActivitySubcomponentFactoryProvider);
      mapBuilder.put(MealBuilderActivity.class, mealBuilderActivitySubcomponentFactoryProvider);
      mapBuilder.put(WelcomeActivity.class, welcomeActivitySubcomponentFactoryProvider);
      mapBuilder.put(ProductNumberActivity.class, productNumberActivitySubcomponentFactoryProvider);
      mapBuilder.put(
          TakeAppliancePictureActivity.class,
          takeAppliancePictureActivitySubcomponentFactoryProvider);
      mapBuilder.put(
          ApplianceRegistrationActivity.class,
          applianceRegistrationActivitySubcomponentFactoryProvider);
      mapBuilder.put(WebViewActivity.class, webViewActivitySubcomponentFactoryProvider);
      mapBuilder.put(OnboardingActivity.class, onboardingActivitySubcomponentFactoryProvider);
      mapBuilder.put(NewCooking.class, newCookingSubcomponentFactoryProvider);
      mapBuilder.put(StepsAndTimers.class, stepsAndTimersSubcomponentFactoryProvider);
      mapBuilder.put(WebSubscriptionActivity.class, webSubscriptionActivitySubcomponentFactoryProvider);
      mapBuilder.put(PremiumDialogActivity.class, premiumDialogActivitySubcomponentFactoryProvider);
      mapBuilder.put(AppRatingActivity.class, appRatingActivitySubcomponentFactoryProvider);
      mapBuilder.put(NewSignInActivity.class, newSignInActivitySubcomponentFactoryProvider);
      mapBuilder.put(PartnerModalActivity.class, partnerModalActivitySubcomponentFactoryProvider);
      // The only key that is not an activity; it uses this subcomponent's own factory provider.
      mapBuilder.put(StepFragment.class, stepFragmentSubcomponentFactoryProvider);
      return mapBuilder.build();
    }

    /**
     * The step factory provider can come first because it reads nothing. The instance provider
     * must precede activityProvider, which must precede the fragment manager.
     */
    private void initialize(final NewCooking cooking) {
      this.stepFragmentSubcomponentFactoryProvider =
          new Provider<NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent.Factory>() {
            @Override
            public NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent.Factory get() {
              return new StepFragmentSubcomponentFactory();
            }
          };

      // Must be set before the cast on the activityProvider line reads it.
      this.arg0Provider = InstanceFactory.create(cooking);
      // Per-activity preferences, which StepFragment shares.
      this.innitPreferencesProvider =
          DoubleCheck.provider(
              InnitPreferences_Factory.create(
                  DaggerAppComponent.this.provideContextProvider,
                  DaggerAppComponent.this.environmentInterceptorProvider));
      // The raw cast widens Provider<NewCooking> to Provider<Activity>.
      this.activityProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.activityFragmentManagerProvider =
          DoubleCheck.provider(
              BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    /**
     * After the base members, NewCooking receives InnitApi, the logger and Gson from the root
     * graph. The Gson is the same cached object the API providers receive.
     */
    private NewCooking injectNewCooking(NewCooking instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      // The injector here is built from the 19-entry map.
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      NewCooking_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      NewCooking_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      // Only NewCooking receives Gson directly in this class.
      NewCooking_MembersInjector.injectGson(instance, DaggerAppComponent.this.provideGsonProvider.get());
      return instance;
    }

    @Override
    public void inject(NewCooking cooking) {
      injectNewCooking(cooking);
    }

    /**
     * Inner class, so its subcomponents can read NewCooking's preferences.
     */
    private final class StepFragmentSubcomponentFactory
        implements NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent.Factory {
      @Override
      public NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent create(StepFragment fragment) {
        // Throws NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        return new StepFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph for StepFragment. The preferences come from the enclosing NewCooking
     * graph.
     */
    private final class StepFragmentSubcomponentImpl
        implements NewCookingModule_StepFragmentInjector.StepFragmentSubcomponent {
      private Provider<StepFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private StepFragmentSubcomponentImpl(StepFragment fragment) {
        initialize(fragment);
      }

      private void initialize(StepFragment fragment) {
        // Holds the injected fragment.
        this.arg0Provider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached child fragment manager for this fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members plus the activity's preferences; StepFragment gets no API or logger of its
       * own here.
       */
      private StepFragment injectStepFragment(StepFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        // Child fragments of a step resolve through NewCooking's 19-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, NewCookingSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The same InnitPreferences object that NewCooking received.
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

  // Stateless factory for StepsAndTimers graphs.
  private final class StepsAndTimersSubcomponentFactory
      implements ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory {
    @Override
    public ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent create(StepsAndTimers timers) {
      // Throws NullPointerException on null.
      Preconditions.checkNotNull(timers);
      return new StepsAndTimersSubcomponentImpl(timers);
    }
  }

  // Graph for StepsAndTimers. It has no fragment bindings, despite being next to NewCooking in the
  // map.
  private final class StepsAndTimersSubcomponentImpl
      implements ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent {
    private Provider<StepsAndTimers> arg0Provider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private StepsAndTimersSubcomponentImpl(StepsAndTimers timers) {
      initialize(timers);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Falls back to the root's 18 activity entries, so no fragment class resolves through this
      // injector.
      return DispatchingAndroidInjector_Factory.newInstance(DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.emptyMap());
    }

    /**
     * The instance provider comes first because activityProvider casts it two lines down.
     */
    private void initialize(final StepsAndTimers timers) {
      this.arg0Provider = InstanceFactory.create(timers);
      // Per-activity InnitPreferences.
      this.innitPreferencesProvider =
          DoubleCheck.provider(
              InnitPreferences_Factory.create(
                  DaggerAppComponent.this.provideContextProvider,
                  DaggerAppComponent.this.environmentInterceptorProvider));
      this.activityProvider = DoubleCheck.provider((Provider) arg0Provider);
      // Reads activityProvider, set on the line above.
      this.activityFragmentManagerProvider =
          DoubleCheck.provider(
              BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    /**
     * Only the base-class members are injected.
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

  // Each create builds a new onboarding graph, including new fragment factory providers.
  private final class OnboardingActivitySubcomponentFactory implements ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_OnboardingActivityInjector.OnboardingActivitySubcomponent create(OnboardingActivity activity) {
      // Throws NullPointerException on a null activity.
      Preconditions.checkNotNull(activity);
      return new OnboardingActivitySubcomponentImpl(activity);
    }
  }

  // Stateless factory for WebViewActivity graphs.
  private final class WebViewActivitySubcomponentFactory implements ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent create(WebViewActivity activity) {
      // Throws NullPointerException on null.
      Preconditions.checkNotNull(activity);
      return new WebViewActivitySubcomponentImpl(activity);
    }
  }

  // Graph for WebViewActivity, without fragment bindings.
  private final class WebViewActivitySubcomponentImpl implements ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent {
    private Provider<WebViewActivity> arg0Provider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private WebViewActivitySubcomponentImpl(WebViewActivity activity) {

      initialize(activity);
    }

    private DispatchingAndroidInjector<Fragment>
      getDispatchingAndroidInjectorOfFragment() {

      // Root activity map only, so fragments under this activity are not mapped.
      return DispatchingAndroidInjector_Factory.newInstance(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebViewActivity activity) {
      // Per-activity InnitPreferences built from the shared root providers.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(provideContextProvider, environmentInterceptorProvider));
      this.arg0Provider = InstanceFactory.create(activity);
      // Widened, memoised view of the instance provider.
      this.activityProvider = DoubleCheck.provider((Provider) this.arg0Provider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * Base members only.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // Stateless factory for ApplianceRegistrationActivity graphs.
  private final class ApplianceRegistrationActivitySubcomponentFactory implements ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent create(ApplianceRegistrationActivity activity) {
      // Throws NullPointerException on null.
      Preconditions.checkNotNull(activity);
      return new ApplianceRegistrationActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ApplianceRegistrationActivity. Here the instance provider field is called
  // instanceProvider rather than arg0Provider.
  private final class ApplianceRegistrationActivitySubcomponentImpl implements ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent {
    private Provider<ApplianceRegistrationActivity> instanceProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private ApplianceRegistrationActivitySubcomponentImpl(ApplianceRegistrationActivity activity) {

      initialize(activity);

    }

    /**
     * This class has no map method, so the unqualified call reaches the root's 18-entry activity
     * map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(final ApplianceRegistrationActivity activity) {
      // Per-activity preferences; the two arguments are the root context and environment
      // interceptor providers.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(/* context */ DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));
      this.instanceProvider = InstanceFactory.create(activity);
      // Must follow the instance provider line it casts.
      this.activityProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(ApplianceRegistrationActivity activity) {
      injectApplianceRegistrationActivity(activity);
    }

    /**
     * After the base members, InnitApi and the logger come from the root.
     */
    private ApplianceRegistrationActivity injectApplianceRegistrationActivity(ApplianceRegistrationActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The default InnitApi, not the no-redirect variant that ApplianceConnectActivity gets.
      ApplianceRegistrationActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      ApplianceRegistrationActivity_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      return instance;
    }
  }

  // Stateless factory for ProductNumberActivity graphs.
  private final class ProductNumberActivitySubcomponentFactory implements ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent create(ProductNumberActivity activity) {
      // Throws NullPointerException on null.
      Preconditions.checkNotNull(activity);
      return new ProductNumberActivitySubcomponentImpl(activity);
    }
  }

  // Graph for TakeAppliancePictureActivity, without fragment bindings.
  private final class TakeAppliancePictureActivitySubcomponentImpl implements ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent {
    private Provider<TakeAppliancePictureActivity> instanceProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private TakeAppliancePictureActivitySubcomponentImpl(TakeAppliancePictureActivity activity) {

      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // The unqualified name resolves to the root map, since this class declares no map method.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(final TakeAppliancePictureActivity activity) {
      // Per-activity preferences.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(/* context */ DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));
      this.instanceProvider = InstanceFactory.create(activity);
      // Raw cast to Provider<Activity> over the typed instance provider.
      this.activityProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(TakeAppliancePictureActivity activity) {
      injectTakeAppliancePictureActivity(activity);
    }

    /**
     * Base members, then InnitApi and the logger from the root.
     */
    private TakeAppliancePictureActivity injectTakeAppliancePictureActivity(TakeAppliancePictureActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      TakeAppliancePictureActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      TakeAppliancePictureActivity_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      return instance;
    }
  }

  // Stateless factory for TakeAppliancePictureActivity graphs.
  private final class TakeAppliancePictureActivitySubcomponentFactory implements ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent create(TakeAppliancePictureActivity activity) {
      // Throws NullPointerException on null.
      Preconditions.checkNotNull(activity);
      return new TakeAppliancePictureActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ProductNumberActivity, without fragment bindings.
  private final class ProductNumberActivitySubcomponentImpl implements ActivityBuilderModule_ProductNumberActivityInjector.ProductNumberActivitySubcomponent {
    private Provider<ProductNumberActivity> instanceProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private ProductNumberActivitySubcomponentImpl(ProductNumberActivity activity) {

      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Resolves to the root's activity-only map.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(final ProductNumberActivity activity) {
      // Per-activity InnitPreferences.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(/* context */ DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));
      this.instanceProvider = InstanceFactory.create(activity);
      // Reads instanceProvider from the line above.
      this.activityProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(ProductNumberActivity activity) {
      injectProductNumberActivity(activity);
    }

    /**
     * Base members, then the logger and InnitApi; the order between those two has no effect on
     * their values, since both are cached.
     */
    private ProductNumberActivity injectProductNumberActivity(ProductNumberActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ProductNumberActivity_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      ProductNumberActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      return instance;
    }
  }

  // Graph for WelcomeActivity with one fragment binding, WelcomeFragment.
  private final class WelcomeActivitySubcomponentImpl implements ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent {
    private Provider<WelcomeActivity> instanceProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    /**
     * Read only when the map is built during injection.
     */
    private Provider<WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;

    private WelcomeActivitySubcomponentImpl(WelcomeActivity activity) {

      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Uses this class's own 19-entry map, so WelcomeFragment resolves here.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private void initialize(final WelcomeActivity activity) {
      // Per-activity InnitPreferences.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(/* context */ DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.environmentInterceptorProvider));
      this.instanceProvider = InstanceFactory.create(activity);
      // The raw cast widens the typed provider for the fragment manager factory.
      this.activityProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
      // Assigned last; this is safe because the map reads it only after the constructor has
      // finished.
      this.welcomeFragmentSubcomponentFactoryProvider = new Provider<WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent.Factory>() {
        @Override
        public WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent.Factory get() {
          return new WelcomeFragmentSubcomponentFactory();
        }
      } ;
    }

    // The app-wide activity injector factories plus the fragment injector scoped to this activity.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 19 is the 18 activity entries plus WelcomeFragment.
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
      // The only fragment key, pointing at this subcomponent's own field.
      mapBuilder.put(WelcomeFragment.class, welcomeFragmentSubcomponentFactoryProvider);
      return mapBuilder.build();
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    /**
     * Base members, then the logger, context and both APIs from the root.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      WelcomeActivity_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
      WelcomeActivity_MembersInjector.injectContext(instance, DaggerAppComponent.this.provideContextProvider.get());
      WelcomeActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      // WelcomeActivity is the only activity here that receives the unlogged API.
      WelcomeActivity_MembersInjector.injectInnitApiUnlogged(instance, DaggerAppComponent.this.provideInnitApiUnloggedProvider.get());
      return instance;
    }

    /**
     * Inner class of the welcome graph.
     */
    private final class WelcomeFragmentSubcomponentFactory implements WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent.Factory {
      @Override
      public WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent create(WelcomeFragment fragment) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(fragment);
        return new WelcomeFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph for WelcomeFragment.
     */
    private final class WelcomeFragmentSubcomponentImpl implements WelcomeActivityModule_WelcomeFragmentInjector.WelcomeFragmentSubcomponent {
      private Provider<WelcomeFragment> instanceProvider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private WelcomeFragmentSubcomponentImpl(WelcomeFragment fragment) {

        initialize(fragment);

      }

      private void initialize(final WelcomeFragment fragment) {
        // Holds the injected fragment.
        this.instanceProvider = InstanceFactory.create(fragment);
        this.fragmentProvider = DoubleCheck.provider((Provider) this.instanceProvider);
        // Cached child fragment manager for this fragment.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(WelcomeFragment fragment) {
        injectWelcomeFragment(fragment);
      }

      /**
       * Injects only the base-class members; WelcomeFragment receives no preferences or API here.
       */
      private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, DaggerAppComponent.this.provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        // Child fragments resolve through the welcome activity's 19-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, WelcomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        return instance;
      }
    }
  }

  // Stateless factory for ResetPassEmailActivity graphs.
  private final class ResetPassEmailActivitySubcomponentFactory
      implements ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent create(
        ResetPassEmailActivity activity) {
      // The statically imported checkNotNull is the same Preconditions method used elsewhere, and
      // it throws NullPointerException on null.
      checkNotNull(activity);
      return new ResetPassEmailActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ResetPassEmailActivity, without fragment bindings.
  private final class ResetPassEmailActivitySubcomponentImpl
      implements ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent {
    private Provider<ResetPassEmailActivity> arg0Provider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private ResetPassEmailActivitySubcomponentImpl(ResetPassEmailActivity activity) {
      initialize(activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // No local map method, so this resolves to the root's 18 activity entries.
      return DispatchingAndroidInjector_Factory
          .newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          	Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(ResetPassEmailActivity activity) {
      // Per-activity InnitPreferences.
      this.innitPreferencesProvider = DoubleCheck.provider(
          InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.environmentInterceptorProvider));
      // Evaluated from the inside out: arg0Provider is set, then wrapped in DoubleCheck and stored
      // as activityProvider, then passed to the fragment manager factory, so all three fields end
      // up set by this one statement.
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

    /**
     * Base members, then the logger, InnitApi and context from the root.
     */
    private ResetPassEmailActivity injectResetPassEmailActivity(
        ResetPassEmailActivity resetPassEmailActivity) {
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
      // The same cached application context other screens receive.
      ResetPassEmailActivity_MembersInjector.injectContext(resetPassEmailActivity,
          DaggerAppComponent.this.provideContextProvider.get());
      return resetPassEmailActivity;
    }
  }

  // Stateless factory for ApplianceConnectActivity graphs.
  private final class ApplianceConnectActivitySubcomponentFactory
      implements ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent create(
        ApplianceConnectActivity activity) {
      // Throws NullPointerException on a null activity.
      checkNotNull(activity);
      return new ApplianceConnectActivitySubcomponentImpl(activity);
    }
  }

  // Graph for ApplianceConnectActivity. It is the only place where the no-redirect InnitApi is
  // injected.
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
      // Resolves to the root activity-only map.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(ApplianceConnectActivity activity) {
      // Per-activity InnitPreferences.
      this.innitPreferencesProvider = DoubleCheck.provider(
          InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.environmentInterceptorProvider));
      // One nested statement sets arg0Provider, then activityProvider, then the fragment manager
      // provider, in that order.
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

    /**
     * Base members, then the subclass receives preferences, the no-redirect InnitApi and the
     * logger.
     */
    private ApplianceConnectActivity injectApplianceConnectActivity(
        ApplianceConnectActivity applianceConnectActivity) {
      BaseActivity_MembersInjector.injectPrefs(applianceConnectActivity,
          this.innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(applianceConnectActivity,
          this.activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(applianceConnectActivity,
          getDispatchingAndroidInjectorOfFragment());
      // The same cached preferences the base class has just received.
      ApplianceConnectActivity_MembersInjector.injectPrefs(applianceConnectActivity,
          this.innitPreferencesProvider.get());
      // Built on the client derived from the main client; a switch to provideInnitApiProvider
      // would change which client this activity uses.
      ApplianceConnectActivity_MembersInjector.injectInnitApi(applianceConnectActivity,
          DaggerAppComponent.this.provideInnitApiNoRedirectProvider.get());
      ApplianceConnectActivity_MembersInjector.injectLogger(applianceConnectActivity,
          DaggerAppComponent.this.provideLoggerProvider.get());
      return applianceConnectActivity;
    }
  }

  // Stateless factory for MealBuilderActivity graphs.
  private final class MealBuilderActivitySubcomponentFactory
      implements ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent create(
        MealBuilderActivity activity) {
      // Throws NullPointerException on null.
      checkNotNull(activity);
      return new MealBuilderActivitySubcomponentImpl(activity);
    }
  }

  // Graph for MealBuilderActivity with one fragment binding, OverviewFragment.
  private final class MealBuilderActivitySubcomponentImpl
      implements ActivityBuilderModule_MealBuilderInjector.MealBuilderActivitySubcomponent {
    private Provider<MealBuilderActivity> arg0Provider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    /**
     * Read only by the map method during injection.
     */
    private Provider<MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent.Factory> overviewFragmentSubcomponentFactoryProvider;

    private MealBuilderActivitySubcomponentImpl(MealBuilderActivity activity) {
      initialize(activity);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Uses this class's own 19-entry map, so OverviewFragment resolves here.
      return DispatchingAndroidInjector_Factory.newInstance(
      	getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 19 is the 18 activity entries plus OverviewFragment. The typed builder needs raw
      // (Provider) casts, as the root map does.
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

    @SuppressWarnings("unchecked")
    private void initialize(MealBuilderActivity activity) {
      // Per-activity InnitPreferences, which OverviewFragment shares.
      this.innitPreferencesProvider = DoubleCheck.provider(
      	InnitPreferences_Factory.create(DaggerAppComponent.this.provideContextProvider,
      		DaggerAppComponent.this.environmentInterceptorProvider));
      // The nested assignments set arg0Provider and activityProvider before the fragment manager
      // factory receives activityProvider.
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory
      	.create((Provider) (this.activityProvider =
      		(Provider) DoubleCheck.provider((Provider) (this.arg0Provider = InstanceFactory.create(activity))))));
      // Assigned after the activity providers; the map reads it only during injection.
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

    /**
     * Base members, then InnitApi and the logger from the root.
     */
    private MealBuilderActivity injectMealBuilderActivity(MealBuilderActivity mealBuilderActivity) {
      BaseActivity_MembersInjector.injectPrefs(mealBuilderActivity,
          this.innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(mealBuilderActivity,
          this.activityFragmentManagerProvider.get());
      // The injector is built from the 19-entry map.
      BaseActivity_MembersInjector.injectFragmentInjector(mealBuilderActivity,
          getDispatchingAndroidInjectorOfFragment());
      MealBuilderActivity_MembersInjector.injectInnitApi(mealBuilderActivity,
          DaggerAppComponent.this.provideInnitApiProvider.get());
      MealBuilderActivity_MembersInjector.injectLogger(mealBuilderActivity,
          DaggerAppComponent.this.provideLoggerProvider.get());
      return mealBuilderActivity;
    }


    /**
     * Inner class of the meal builder graph.
     */
    private final class OverviewFragmentSubcomponentFactory implements MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent.Factory {
      @Override
      public MealBuilderModule_OverviewFragmentInjector.OverviewFragmentSubcomponent create(OverviewFragment fragment) {
        // Throws NullPointerException on null.
        checkNotNull(fragment);
        return new OverviewFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph for OverviewFragment. Its preferences come from MealBuilderActivity's
     * graph.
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
        // Evaluated from the inside out: the instance provider, then the widened fragment
        // provider, then the cached child fragment manager, all set by one statement.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create((Provider) (this.fragmentProvider = DoubleCheck.provider((Provider) (this.arg0Provider = InstanceFactory.create(fragment))))));
      }

      @Override
      public void inject(OverviewFragment fragment) {
        injectOverviewFragment(fragment);
      }

      /**
       * Base members, then preferences, InnitApi, the logger and the vendor API.
       */
      private OverviewFragment injectOverviewFragment(OverviewFragment builderFragment) {
        BaseFragment_MembersInjector.injectLogger(builderFragment, DaggerAppComponent.this.provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(builderFragment, this.childFragmentManagerProvider.get());
        // This class has no such method, so the call resolves to
        // MealBuilderActivitySubcomponentImpl's and uses the 19-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(builderFragment, getDispatchingAndroidInjectorOfFragment());
        // The same InnitPreferences object MealBuilderActivity received.
        OverviewFragment_MembersInjector.injectPrefs(builderFragment, MealBuilderActivitySubcomponentImpl.this.innitPreferencesProvider.get());
        OverviewFragment_MembersInjector.injectInnitApi(builderFragment, DaggerAppComponent.this.provideInnitApiProvider.get());
        OverviewFragment_MembersInjector.injectLogger(builderFragment, DaggerAppComponent.this.provideLoggerProvider.get());
        // OverviewFragment is the only fragment outside NavigationActivity that receives the
        // vendor API.
        OverviewFragment_MembersInjector.injectVendorApi(builderFragment, DaggerAppComponent.this.provideVendorApiProvider.get());
        return builderFragment;
      }
    }
  }

  // Stateless factory for WelcomeActivity graphs.
  private final class WelcomeActivitySubcomponentFactory implements ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent create(WelcomeActivity activity) {
      // Throws NullPointerException on null.
      checkNotNull(activity);
      return new WelcomeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Object graph for one NavigationActivity instance. Everything wrapped in DoubleCheck here is
   * created at most once per instance of this class, so every fragment injected through it shares
   * those objects. Each nested pair of Impl and Factory classes serves one fragment type. A Factory
   * builds a fresh Impl per fragment, and inject fills that fragment's members. The fragment
   * subcomponents are inner, non-static classes: they read innitPreferencesProvider from here and
   * the API, logger and context providers from the outer component.
   */
  private final class NavigationActivitySubcomponentImpl
      implements ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent {
    /**
     * One cached InnitPreferences for this NavigationActivity. The activity and all 21 fragment
     * subcomponents read this field, so every navigation fragment shares it.
     */
    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<Activity> activityProvider;

    /**
     * Typed instance provider. activityProvider is its memoised, widened view.
     */
    private Provider<NavigationActivity> navigationActivityProvider;

    /**
     * The first of 21 fragment factory providers. Each is set in initialize and keyed in the
     * 39-entry map.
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

    private Provider<NavigationActivity> arg0Provider;

    /**
     * initialize sets every provider before inject can be called.
     */
    private NavigationActivitySubcomponentImpl(NavigationActivity navigationActivityArg) {
      initialize(navigationActivityArg);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Uses this class's own map, so all 21 navigation fragments resolve here, and so do their
      // child fragments.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 39 is the 18 activity entries plus 21 fragment entries.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(39);
      // The activity keys resolve to root fields; this class declares none of them.
      mapBuilder.put(NavigationActivity.class, navigationActivitySubcomponentFactoryProvider);
      mapBuilder.put(OfflineHomeActivity.class, offlineHomeActivitySubcomponentFactoryProvider);
      mapBuilder.put(ResetPassEmailActivity.class, resetPassEmailActivitySubcomponentFactoryProvider);
      mapBuilder.put(ApplianceConnectActivity.class, applianceConnectActivitySubcomponentFactoryProvider);
      mapBuilder.put(MealBuilderActivity.class, mealBuilderActivitySubcomponentFactoryProvider);
      mapBuilder.put(WelcomeActivity.class, welcomeActivitySubcomponentFactoryProvider);
      mapBuilder.put(ProductNumberActivity.class, productNumberActivitySubcomponentFactoryProvider);
      mapBuilder.put(TakeAppliancePictureActivity.class, takeAppliancePictureActivitySubcomponentFactoryProvider);
      mapBuilder.put(ApplianceRegistrationActivity.class, applianceRegistrationActivitySubcomponentFactoryProvider);
      mapBuilder.put(WebViewActivity.class, webViewActivitySubcomponentFactoryProvider);
      mapBuilder.put(OnboardingActivity.class, onboardingActivitySubcomponentFactoryProvider);
      mapBuilder.put(NewCooking.class, newCookingSubcomponentFactoryProvider);
      mapBuilder.put(StepsAndTimers.class, stepsAndTimersSubcomponentFactoryProvider);
      mapBuilder.put(WebSubscriptionActivity.class, webSubscriptionActivitySubcomponentFactoryProvider);
      mapBuilder.put(PremiumDialogActivity.class, premiumDialogActivitySubcomponentFactoryProvider);
      mapBuilder.put(AppRatingActivity.class, appRatingActivitySubcomponentFactoryProvider);
      mapBuilder.put(NewSignInActivity.class, newSignInActivitySubcomponentFactoryProvider);
      mapBuilder.put(PartnerModalActivity.class, partnerModalActivitySubcomponentFactoryProvider);
      // From here on the keys point at this subcomponent's fragment factory fields.
      mapBuilder.put(HomePageFragment.class, homePageFragmentSubcomponentFactoryProvider);
      mapBuilder.put(ProfileSettingsFragment.class, profileSettingsFragmentSubcomponentFactoryProvider);
      mapBuilder.put(ConfirmPhotoFragment.class, confirmPhotoFragmentSubcomponentFactoryProvider);
      mapBuilder.put(SelectFragment.class, selectFragmentSubcomponentFactoryProvider);
      mapBuilder.put(AdditionalSettingsFragment.class, additionalSettingsFragmentSubcomponentFactoryProvider);
      mapBuilder.put(FavoritesFragment.class, favoritesFragmentSubcomponentFactoryProvider);
      mapBuilder.put(MyInfoFragment.class, myInfoFragmentSubcomponentFactoryProvider);
      mapBuilder.put(AccountFragment.class, accountFragmentSubcomponentFactoryProvider);
      mapBuilder.put(ChangeNameFragment.class, changeNameFragmentSubcomponentFactoryProvider);
      mapBuilder.put(AppInfoFragment.class, appInfoFragmentSubcomponentFactoryProvider);
      mapBuilder.put(MyAppliancesFragment.class, myAppliancesFragmentSubcomponentFactoryProvider);
      mapBuilder.put(BrandDetailFragment.class, brandDetailFragmentSubcomponentFactoryProvider);
      mapBuilder.put(ApplianceTutorialFragment.class, applianceTutorialFragmentSubcomponentFactoryProvider);
      mapBuilder.put(VoiceSettingsFragment.class, voiceSettingsFragmentSubcomponentFactoryProvider);
      mapBuilder.put(MealsListFragment.class, mealsListFragmentSubcomponentFactoryProvider);
      mapBuilder.put(MyPlanFragment.class, myPlanFragmentSubcomponentFactoryProvider);
      mapBuilder.put(PlanIngredientsFragment.class, planIngredientsFragmentSubcomponentFactoryProvider);
      // HostFragment is keyed too, so fragments it nests are resolved through this same map.
      mapBuilder.put(HostFragment.class, hostFragmentSubcomponentFactoryProvider);
      mapBuilder.put(SearchFragment.class, searchFragmentSubcomponentFactoryProvider);
      mapBuilder.put(PremiumAppliancesFragment.class, premiumAppliancesFragmentSubcomponentFactoryProvider);
      // This NavigationActivity variant of OnboardingPreferenceFragment is separate from the
      // onboarding one and reads this graph's preferences.
      mapBuilder.put(OnboardingPreferenceFragment.class, onboardingPreferenceFragmentSubcomponentFactoryProvider);
      return mapBuilder.build();
    }

    /**
     * Stateless factory for HostFragment graphs under NavigationActivity.
     */
    private final class HostFragmentSubcomponentFactory
        implements NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent create(
          HostFragment hostFragmentArg) {
        // Throws NullPointerException on a null fragment.
        Preconditions.checkNotNull(hostFragmentArg);
        return new HostFragmentSubcomponentImpl(hostFragmentArg);
      }
    }

    /**
     * Factory for the navigation variant of OnboardingPreferenceFragment; the NAM_OPFI prefix
     * tells it apart from the onboarding OAM_OPFI one.
     */
    private final class NAM_OPFI_OnboardingPreferenceFragmentSubcomponentFactory
        implements NavigationActivityModule_OnboardingPreferenceFragmentInjector
            .OnboardingPreferenceFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_OnboardingPreferenceFragmentInjector
              .OnboardingPreferenceFragmentSubcomponent
          create(OnboardingPreferenceFragment onboardingPreferenceFragmentArg) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(onboardingPreferenceFragmentArg);
        return new NAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl(
            onboardingPreferenceFragmentArg);
      }
    }

    /**
     * Per-fragment graph for OnboardingPreferenceFragment under NavigationActivity.
     */
    private final class NAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl
        implements NavigationActivityModule_OnboardingPreferenceFragmentInjector
            .OnboardingPreferenceFragmentSubcomponent {
      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private Provider<OnboardingPreferenceFragment> onboardingPreferenceFragmentProvider;

      @SuppressWarnings("unchecked")
      private NAM_OPFI_OnboardingPreferenceFragmentSubcomponentImpl(
          OnboardingPreferenceFragment onboardingPreferenceFragmentArg) {

        // initialize sets all three providers before inject runs.
        initialize(onboardingPreferenceFragmentArg);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OnboardingPreferenceFragment onboardingPreferenceFragmentArg) {
        // Holds the injected fragment.
        this.onboardingPreferenceFragmentProvider =
            InstanceFactory.create(onboardingPreferenceFragmentArg);
        // The raw cast widens to Provider<Fragment>.
        this.fragmentProvider = DoubleCheck.provider((Provider) onboardingPreferenceFragmentProvider);
        // Cached per fragment; it depends on fragmentProvider.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members, then InnitApi, preferences and logger, which are the same members the
       * onboarding variant sets.
       */
      private OnboardingPreferenceFragment injectOnboardingPreferenceFragment(
          OnboardingPreferenceFragment instance) {
        BaseFragment_MembersInjector.injectLogger(
            instance, DaggerAppComponent.this.provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        // The explicit qualifier selects NavigationActivity's 39-entry injector for child
        // fragments.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        OnboardingPreferenceFragment_MembersInjector.injectInnitApi(
            instance, DaggerAppComponent.this.provideInnitApiProvider.get());
        // NavigationActivity's preferences, so this fragment and the activity share one object.
        OnboardingPreferenceFragment_MembersInjector.injectPrefs(
            instance, NavigationActivitySubcomponentImpl.this.innitPreferencesProvider.get());
        OnboardingPreferenceFragment_MembersInjector.injectLogger(
            instance, DaggerAppComponent.this.provideLoggerProvider.get());
        return instance;
      }

      @Override
      public void inject(OnboardingPreferenceFragment onboardingPreferenceFragment) {
        injectOnboardingPreferenceFragment(onboardingPreferenceFragment);
      }
    }

    /**
     * Sets the activity providers in dependency order, then 21 fragment factory providers whose
     * mutual order does not matter, since none reads another.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NavigationActivity navigationActivityArg) {
      // Per-activity InnitPreferences from the root context and environment interceptor.
      this.innitPreferencesProvider =
          DoubleCheck.provider(
              InnitPreferences_Factory.create(
                  DaggerAppComponent.this.provideContextProvider,
                  DaggerAppComponent.this.environmentInterceptorProvider));
      // Must precede the cast on the next line.
      this.navigationActivityProvider = InstanceFactory.create(navigationActivityArg);
      this.activityProvider = DoubleCheck.provider((Provider) navigationActivityProvider);
      // Reads activityProvider from the line above.
      this.activityFragmentManagerProvider =
          DoubleCheck.provider(
              BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
      // Each get returns a new factory, so every HomePageFragment instance gets a fresh
      // subcomponent.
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
              // NAM_PSFI is the navigation variant of ProfileSettingsFragment; the onboarding one
              // is OAM_PSFI.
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
              // NAM_ASI is the navigation variant of AdditionalSettingsFragment.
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
              // HostFragment's factory, keyed like the others in the 39-entry map.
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
              // Last fragment factory provider; the size hint 39 counts all 21.
              return new NAM_OPFI_OnboardingPreferenceFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Base members first, then the logger, context, InnitApi and vendor API.
     */
    private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(
          instance, activityFragmentManagerProvider.get());
      // The activity keeps the injector built here. Fragments that reach it get a new fragment
      // subcomponent per instance.
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      NavigationActivity_MembersInjector.injectLogger(
          instance, DaggerAppComponent.this.provideLoggerProvider.get());
      NavigationActivity_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      NavigationActivity_MembersInjector.injectInnitApi(
          instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      // NavigationActivity is the only activity that receives the vendor API.
      NavigationActivity_MembersInjector.injectVendorApi(
          instance, DaggerAppComponent.this.provideVendorApiProvider.get());
      return instance;
    }

    @Override
    public void inject(NavigationActivity navigationActivity) {
      injectNavigationActivity(navigationActivity);
    }

    /**
     * Stateless factory for ApplianceTutorialFragment graphs.
     */
    private final class ApplianceTutorialFragmentSubcomponentFactory
        implements NavigationActivityModule_ApplianceTutorialFragmentInjector.ApplianceTutorialFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ApplianceTutorialFragmentInjector.ApplianceTutorialFragmentSubcomponent
          create(ApplianceTutorialFragment arg0) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(arg0);
        return new ApplianceTutorialFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for ApplianceTutorialFragment.
     */
    private final class ApplianceTutorialFragmentSubcomponentImpl
        implements NavigationActivityModule_ApplianceTutorialFragmentInjector.ApplianceTutorialFragmentSubcomponent {
      private Provider<ApplianceTutorialFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private ApplianceTutorialFragmentSubcomponentImpl(ApplianceTutorialFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final ApplianceTutorialFragment arg0) {
        // Holds the injected fragment.
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached child fragment manager per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(ApplianceTutorialFragment fragment) {
        injectApplianceTutorialFragment(fragment);
      }

      /**
       * Base members, then InnitApi and preferences.
       */
      private ApplianceTutorialFragment injectApplianceTutorialFragment(
          ApplianceTutorialFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        // No such method here, so the unqualified call resolves to NavigationActivity's and its
        // 39-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        ApplianceTutorialFragment_MembersInjector.injectInnitApi(
            instance, provideInnitApiProvider.get());
        // Unqualified, this resolves to NavigationActivity's cached preferences.
        ApplianceTutorialFragment_MembersInjector.injectPrefs(
            instance, innitPreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Stateless factory for VoiceSettingsFragment graphs.
     */
    private final class VoiceSettingsFragmentSubcomponentFactory
        implements NavigationActivityModule_VoiceSettingsFragmentInjector.VoiceSettingsFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_VoiceSettingsFragmentInjector.VoiceSettingsFragmentSubcomponent
          create(VoiceSettingsFragment arg0) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(arg0);
        return new VoiceSettingsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for VoiceSettingsFragment.
     */
    private final class VoiceSettingsFragmentSubcomponentImpl
        implements NavigationActivityModule_VoiceSettingsFragmentInjector.VoiceSettingsFragmentSubcomponent {
      private Provider<VoiceSettingsFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private VoiceSettingsFragmentSubcomponentImpl(VoiceSettingsFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final VoiceSettingsFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Depends on fragmentProvider from the line above.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(VoiceSettingsFragment fragment) {
        injectVoiceSettingsFragment(fragment);
      }

      /**
       * Besides the base members, this fragment only receives preferences.
       */
      private VoiceSettingsFragment injectVoiceSettingsFragment(VoiceSettingsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        // The activity's shared InnitPreferences.
        VoiceSettingsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Stateless factory for PremiumAppliancesFragment graphs.
     */
    private final class PremiumAppliancesFragmentSubcomponentFactory
        implements NavigationActivityModule_PremiumAppliancesFragmentInjector.PremiumAppliancesFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_PremiumAppliancesFragmentInjector.PremiumAppliancesFragmentSubcomponent
          create(PremiumAppliancesFragment arg0) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(arg0);
        return new PremiumAppliancesFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for PremiumAppliancesFragment.
     */
    private final class PremiumAppliancesFragmentSubcomponentImpl
        implements NavigationActivityModule_PremiumAppliancesFragmentInjector.PremiumAppliancesFragmentSubcomponent {
      private Provider<PremiumAppliancesFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private PremiumAppliancesFragmentSubcomponentImpl(PremiumAppliancesFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final PremiumAppliancesFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(PremiumAppliancesFragment fragment) {
        injectPremiumAppliancesFragment(fragment);
      }

      /**
       * Base members, then InnitApi, preferences and the logger, which is set a second time with
       * the same cached object.
       */
      private PremiumAppliancesFragment injectPremiumAppliancesFragment(
          PremiumAppliancesFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        PremiumAppliancesFragment_MembersInjector.injectInnitApi(
            instance, provideInnitApiProvider.get());
        PremiumAppliancesFragment_MembersInjector.injectPrefs(
            instance, innitPreferencesProvider.get());
        PremiumAppliancesFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Factory keyed by MealsListFragment, with its type coming from
     * NavigationActivityModule_Meals_listFragmentInjector.
     */
    private final class MealsListFragmentSubcomponentFactory
        implements NavigationActivityModule_Meals_listFragmentInjector.MealsListFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_Meals_listFragmentInjector.MealsListFragmentSubcomponent
          create(MealsListFragment arg0) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(arg0);
        return new MealsListFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for MealsListFragment.
     */
    private final class MealsListFragmentSubcomponentImpl
        implements NavigationActivityModule_Meals_listFragmentInjector.MealsListFragmentSubcomponent {
      private Provider<MealsListFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private MealsListFragmentSubcomponentImpl(MealsListFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final MealsListFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached child fragment manager.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(MealsListFragment fragment) {
        injectMealsListFragment(fragment);
      }

      /**
       * Base members, then InnitApi, preferences and the logger.
       */
      private MealsListFragment injectMealsListFragment(MealsListFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        MealsListFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        MealsListFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        MealsListFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Per-fragment graph for HostFragment.
     */
    private final class HostFragmentSubcomponentImpl
        implements NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent {
      private Provider<HostFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private HostFragmentSubcomponentImpl(HostFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final HostFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(HostFragment fragment) {
        injectHostFragment(fragment);
      }

      /**
       * Only the base-class members; its own fragments are injected through the injector passed
       * here.
       */
      private HostFragment injectHostFragment(HostFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        // Nested fragments inside HostFragment resolve through NavigationActivity's 39-entry map.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        return instance;
      }
    }

    /**
     * Stateless factory for SearchFragment graphs.
     */
    private final class SearchFragmentSubcomponentFactory
        implements NavigationActivityModule_SearchFragmentInjector.SearchFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_SearchFragmentInjector.SearchFragmentSubcomponent
          create(SearchFragment arg0) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(arg0);
        return new SearchFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for SearchFragment.
     */
    private final class SearchFragmentSubcomponentImpl
        implements NavigationActivityModule_SearchFragmentInjector.SearchFragmentSubcomponent {
      private Provider<SearchFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private SearchFragmentSubcomponentImpl(SearchFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final SearchFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
      }

      /**
       * Base members, then InnitApi, preferences and the logger.
       */
      private SearchFragment injectSearchFragment(SearchFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        SearchFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        SearchFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        SearchFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Stateless factory for PlanIngredientsFragment graphs.
     */
    private final class PlanIngredientsFragmentSubcomponentFactory
        implements NavigationActivityModule_PlanIngredientsFragmentInjector.PlanIngredientsFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_PlanIngredientsFragmentInjector.PlanIngredientsFragmentSubcomponent
          create(PlanIngredientsFragment arg0) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(arg0);
        return new PlanIngredientsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for PlanIngredientsFragment.
     */
    private final class PlanIngredientsFragmentSubcomponentImpl
        implements NavigationActivityModule_PlanIngredientsFragmentInjector.PlanIngredientsFragmentSubcomponent {
      private Provider<PlanIngredientsFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private PlanIngredientsFragmentSubcomponentImpl(PlanIngredientsFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final PlanIngredientsFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(PlanIngredientsFragment fragment) {
        injectPlanIngredientsFragment(fragment);
      }

      /**
       * Base members, then preferences and the logger, without an API.
       */
      private PlanIngredientsFragment injectPlanIngredientsFragment(
          PlanIngredientsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        PlanIngredientsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        PlanIngredientsFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Stateless factory for MyPlanFragment graphs.
     */
    private final class MyPlanFragmentSubcomponentFactory
        implements NavigationActivityModule_MyPlanFragmentInjector.MyPlanFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_MyPlanFragmentInjector.MyPlanFragmentSubcomponent create(
          MyPlanFragment arg0) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(arg0);
        return new MyPlanFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for MyPlanFragment.
     */
    private final class MyPlanFragmentSubcomponentImpl
        implements NavigationActivityModule_MyPlanFragmentInjector.MyPlanFragmentSubcomponent {
      private Provider<MyPlanFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private MyPlanFragmentSubcomponentImpl(MyPlanFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final MyPlanFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(MyPlanFragment fragment) {
        injectMyPlanFragment(fragment);
      }

      /**
       * Base members, then InnitApi, preferences, the logger and the vendor API.
       */
      private MyPlanFragment injectMyPlanFragment(MyPlanFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        MyPlanFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        MyPlanFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        MyPlanFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        // The same cached vendor API that NavigationActivity holds.
        MyPlanFragment_MembersInjector.injectVendorApi(instance, provideVendorApiProvider.get());
        return instance;
      }
    }

    /**
     * Per-fragment graph for AppInfoFragment.
     */
    private final class AppInfoFragmentSubcomponentImpl
        implements NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent {
      private Provider<AppInfoFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private AppInfoFragmentSubcomponentImpl(final AppInfoFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final AppInfoFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Only the base-class members are injected.
       */
      private AppInfoFragment injectAppInfoFragment(final AppInfoFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        return instance;
      }

      @Override
      public void inject(final AppInfoFragment arg0) {
        injectAppInfoFragment(arg0);
      }
    }

    /**
     * Stateless factory for AppInfoFragment graphs.
     */
    private final class AppInfoFragmentSubcomponentFactory
        implements NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent create(
          final AppInfoFragment arg0) {
        // Throws NullPointerException on null.
        checkNotNull(arg0);
        return new AppInfoFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for the navigation variant of AdditionalSettingsFragment.
     */
    private final class NAM_ASI_AdditionalSettingsFragmentSubcomponentImpl
        implements NavigationActivityModule_AdditionalSettingsInjector.AdditionalSettingsFragmentSubcomponent {
      private Provider<AdditionalSettingsFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private NAM_ASI_AdditionalSettingsFragmentSubcomponentImpl(
          final AdditionalSettingsFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final AdditionalSettingsFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members plus NavigationActivity's preferences.
       */
      private AdditionalSettingsFragment injectAdditionalSettingsFragment(
          final AdditionalSettingsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        AdditionalSettingsFragment_MembersInjector.injectPrefs(
            instance, innitPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(final AdditionalSettingsFragment arg0) {
        injectAdditionalSettingsFragment(arg0);
      }
    }

    /**
     * Factory for the navigation AdditionalSettingsFragment graph.
     */
    private final class NAM_ASI_AdditionalSettingsFragmentSubcomponentFactory
        implements NavigationActivityModule_AdditionalSettingsInjector
                .AdditionalSettingsFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_AdditionalSettingsInjector.AdditionalSettingsFragmentSubcomponent create(
          final AdditionalSettingsFragment arg0) {
        // Throws NullPointerException on null.
        checkNotNull(arg0);
        return new NAM_ASI_AdditionalSettingsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for AccountFragment.
     */
    private final class AccountFragmentSubcomponentImpl
        implements NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent {
      private Provider<AccountFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private AccountFragmentSubcomponentImpl(final AccountFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final AccountFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members, then both APIs, preferences and the logger.
       */
      private AccountFragment injectAccountFragment(final AccountFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        AccountFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        AccountFragment_MembersInjector.injectInnitApiUnlogged(
            instance, provideInnitApiUnloggedProvider.get());
        AccountFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        AccountFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }

      @Override
      public void inject(final AccountFragment arg0) {
        injectAccountFragment(arg0);
      }
    }

    /**
     * Stateless factory for AccountFragment graphs.
     */
    private final class AccountFragmentSubcomponentFactory
        implements NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent create(
          final AccountFragment arg0) {
        // Throws NullPointerException on null.
        checkNotNull(arg0);
        return new AccountFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for ChangeNameFragment.
     */
    private final class ChangeNameFragmentSubcomponentImpl
        implements NavigationActivityModule_ChangeNameFragmentInjector.ChangeNameFragmentSubcomponent {
      private Provider<ChangeNameFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private ChangeNameFragmentSubcomponentImpl(final ChangeNameFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final ChangeNameFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members, then preferences and both APIs.
       */
      private ChangeNameFragment injectChangeNameFragment(final ChangeNameFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ChangeNameFragment_MembersInjector.injectPrefs(
            instance, innitPreferencesProvider.get());
        ChangeNameFragment_MembersInjector.injectInnitApi(
            instance, provideInnitApiProvider.get());
        ChangeNameFragment_MembersInjector.injectInnitApiUnlogged(
            instance, provideInnitApiUnloggedProvider.get());
        return instance;
      }

      @Override
      public void inject(final ChangeNameFragment arg0) {
        injectChangeNameFragment(arg0);
      }
    }

    /**
     * Stateless factory for ChangeNameFragment graphs.
     */
    private final class ChangeNameFragmentSubcomponentFactory
        implements NavigationActivityModule_ChangeNameFragmentInjector.ChangeNameFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ChangeNameFragmentInjector.ChangeNameFragmentSubcomponent create(
          final ChangeNameFragment arg0) {
        // Throws NullPointerException on null.
        checkNotNull(arg0);
        return new ChangeNameFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for MyInfoFragment.
     */
    private final class MyInfoFragmentSubcomponentImpl
        implements NavigationActivityModule_MyInfoFragmentInjector.MyInfoFragmentSubcomponent {
      private Provider<MyInfoFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private MyInfoFragmentSubcomponentImpl(final MyInfoFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final MyInfoFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members, then both APIs and preferences.
       */
      private MyInfoFragment injectMyInfoFragment(final MyInfoFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        MyInfoFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        MyInfoFragment_MembersInjector.injectInnitApiUnlogged(
            instance, provideInnitApiUnloggedProvider.get());
        MyInfoFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(final MyInfoFragment arg0) {
        injectMyInfoFragment(arg0);
      }
    }

    /**
     * Stateless factory for MyInfoFragment graphs.
     */
    private final class MyInfoFragmentSubcomponentFactory
        implements NavigationActivityModule_MyInfoFragmentInjector.MyInfoFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_MyInfoFragmentInjector.MyInfoFragmentSubcomponent create(
          final MyInfoFragment arg0) {
        // Throws NullPointerException on null.
        checkNotNull(arg0);
        return new MyInfoFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for FavoritesFragment.
     */
    private final class FavoritesFragmentSubcomponentImpl
        implements NavigationActivityModule_FavoritesFragmentInjector.FavoritesFragmentSubcomponent {
      private Provider<FavoritesFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private FavoritesFragmentSubcomponentImpl(final FavoritesFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final FavoritesFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members, then InnitApi and preferences.
       */
      private FavoritesFragment injectFavoritesFragment(final FavoritesFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        FavoritesFragment_MembersInjector.injectInnitApi(
            instance, provideInnitApiProvider.get());
        FavoritesFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(final FavoritesFragment arg0) {
        injectFavoritesFragment(arg0);
      }
    }

    /**
     * Stateless factory for FavoritesFragment graphs.
     */
    private final class FavoritesFragmentSubcomponentFactory
        implements NavigationActivityModule_FavoritesFragmentInjector.FavoritesFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_FavoritesFragmentInjector.FavoritesFragmentSubcomponent create(
          final FavoritesFragment arg0) {
        // Throws NullPointerException on null.
        checkNotNull(arg0);
        return new FavoritesFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for MyAppliancesFragment.
     */
    private final class MyAppliancesFragmentSubcomponentImpl
        implements NavigationActivityModule_MyAppliancesFragmentInjector.MyAppliancesFragmentSubcomponent {
      private Provider<MyAppliancesFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private MyAppliancesFragmentSubcomponentImpl(final MyAppliancesFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final MyAppliancesFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members, then InnitApi, preferences and the logger.
       */
      private MyAppliancesFragment injectMyAppliancesFragment(
          final MyAppliancesFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        MyAppliancesFragment_MembersInjector.injectInnitApi(
            instance, provideInnitApiProvider.get());
        MyAppliancesFragment_MembersInjector.injectPrefs(
            instance, innitPreferencesProvider.get());
        MyAppliancesFragment_MembersInjector.injectLogger(
            instance, provideLoggerProvider.get());
        return instance;
      }

      @Override
      public void inject(final MyAppliancesFragment arg0) {
        injectMyAppliancesFragment(arg0);
      }
    }

    /**
     * Stateless factory for MyAppliancesFragment graphs.
     */
    private final class MyAppliancesFragmentSubcomponentFactory
        implements NavigationActivityModule_MyAppliancesFragmentInjector.MyAppliancesFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_MyAppliancesFragmentInjector.MyAppliancesFragmentSubcomponent create(
          final MyAppliancesFragment arg0) {
        // Throws NullPointerException on null.
        checkNotNull(arg0);
        return new MyAppliancesFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-fragment graph for BrandDetailFragment. Its factory type comes from
     * NavigationActivityModule_ApplianceBrandDetailFragmentInjector.
     */
    private final class BrandDetailFragmentSubcomponentImpl
        implements NavigationActivityModule_ApplianceBrandDetailFragmentInjector.BrandDetailFragmentSubcomponent {
      private Provider<BrandDetailFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private BrandDetailFragmentSubcomponentImpl(final BrandDetailFragment arg0) {
        initialize(arg0);
      }

      private void initialize(final BrandDetailFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base members, then InnitApi, preferences and the logger.
       */
      private BrandDetailFragment injectBrandDetailFragment(final BrandDetailFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BrandDetailFragment_MembersInjector.injectInnitApi(
            instance, provideInnitApiProvider.get());
        BrandDetailFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        BrandDetailFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }

      @Override
      public void inject(final BrandDetailFragment arg0) {
        injectBrandDetailFragment(arg0);
      }
    }

    /**
     * Stateless factory for BrandDetailFragment graphs.
     */
    private final class BrandDetailFragmentSubcomponentFactory
        implements NavigationActivityModule_ApplianceBrandDetailFragmentInjector.BrandDetailFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ApplianceBrandDetailFragmentInjector.BrandDetailFragmentSubcomponent create(
          final BrandDetailFragment arg0) {
        // Throws NullPointerException on null.
        checkNotNull(arg0);
        return new BrandDetailFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Factory for the navigation ProfileSettingsFragment graph.
     */
    private final class NAM_PSFI_ProfileSettingsFragmentSubcomponentFactory
        implements NavigationActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent create(ProfileSettingsFragment instance) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(instance);
        return new NAM_PSFI_ProfileSettingsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Stateless factory for HomePageFragment graphs.
     */
    private final class HomePageFragmentSubcomponentFactory
        implements NavigationActivityModule_HomePageFragmentInjector.HomePageFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_HomePageFragmentInjector.HomePageFragmentSubcomponent create(HomePageFragment instance) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(instance);
        return new HomePageFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Stateless factory for ConfirmPhotoFragment graphs.
     */
    private final class ConfirmPhotoFragmentSubcomponentFactory
        implements NavigationActivityModule_ConfirmPhotoFragmentInjector.ConfirmPhotoFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ConfirmPhotoFragmentInjector.ConfirmPhotoFragmentSubcomponent create(ConfirmPhotoFragment instance) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(instance);
        return new ConfirmPhotoFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Stateless factory for SelectFragment graphs.
     */
    private final class SelectFragmentSubcomponentFactory
        implements NavigationActivityModule_SelectFragmentInjector.SelectFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_SelectFragmentInjector.SelectFragmentSubcomponent create(SelectFragment instance) {
        // Throws NullPointerException on null.
        Preconditions.checkNotNull(instance);
        return new SelectFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Per-fragment graph for ConfirmPhotoFragment.
     */
    private final class ConfirmPhotoFragmentSubcomponentImpl
        implements NavigationActivityModule_ConfirmPhotoFragmentInjector.ConfirmPhotoFragmentSubcomponent {
      private Provider<ConfirmPhotoFragment> arg0Provider;
      
      private Provider<Fragment> fragmentProvider;
      
      private Provider<FragmentManager> childFragmentManagerProvider;
      
      private ConfirmPhotoFragmentSubcomponentImpl(ConfirmPhotoFragment arg0) {
        initialize(arg0);
      }
      
      private void initialize(final ConfirmPhotoFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }
      
      @Override
      public void inject(ConfirmPhotoFragment arg0) {
        injectConfirmPhotoFragment(arg0);
      }
      
      /**
       * Base members, then preferences and both APIs.
       */
      private ConfirmPhotoFragment injectConfirmPhotoFragment(ConfirmPhotoFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        ConfirmPhotoFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        ConfirmPhotoFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        ConfirmPhotoFragment_MembersInjector.injectInnitApiUnlogged(instance, provideInnitApiUnloggedProvider.get());
        return instance;
      }
    }

    /**
     * Per-fragment graph for ProfileSettingsFragment under NavigationActivity. It reads this
     * graph's preferences, not the onboarding graph's.
     */
    private final class NAM_PSFI_ProfileSettingsFragmentSubcomponentImpl
        implements NavigationActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent {
      private Provider<ProfileSettingsFragment> arg0Provider;
      
      private Provider<Fragment> fragmentProvider;
      
      private Provider<FragmentManager> childFragmentManagerProvider;
      
      private NAM_PSFI_ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragment arg0) {
        initialize(arg0);
      }
      
      private void initialize(final ProfileSettingsFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }
      
      @Override
      public void inject(ProfileSettingsFragment arg0) {
        injectProfileSettingsFragment(arg0);
      }
      
      /**
       * The same member list as the onboarding variant: preferences, InnitApi, context and logger
       * after the base members.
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

    /**
     * Per-fragment graph for HomePageFragment.
     */
    private final class HomePageFragmentSubcomponentImpl
        implements NavigationActivityModule_HomePageFragmentInjector.HomePageFragmentSubcomponent {
      private Provider<HomePageFragment> arg0Provider;
      
      private Provider<Fragment> fragmentProvider;
      
      private Provider<FragmentManager> childFragmentManagerProvider;
      
      private HomePageFragmentSubcomponentImpl(HomePageFragment arg0) {
        initialize(arg0);
      }
      
      private void initialize(final HomePageFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }
      
      @Override
      public void inject(HomePageFragment arg0) {
        injectHomePageFragment(arg0);
      }
      
      /**
       * Base members, then both APIs, preferences and the logger.
       */
      private HomePageFragment injectHomePageFragment(HomePageFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        HomePageFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        HomePageFragment_MembersInjector.injectInnitApiUnlogged(instance, provideInnitApiUnloggedProvider.get());
        HomePageFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        HomePageFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Per-fragment graph for SelectFragment.
     */
    private final class SelectFragmentSubcomponentImpl
        implements NavigationActivityModule_SelectFragmentInjector.SelectFragmentSubcomponent {
      private Provider<SelectFragment> arg0Provider;
      
      private Provider<Fragment> fragmentProvider;
      
      private Provider<FragmentManager> childFragmentManagerProvider;
      
      private SelectFragmentSubcomponentImpl(SelectFragment arg0) {
        initialize(arg0);
      }
      
      private void initialize(final SelectFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // Cached per fragment.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }
      
      @Override
      public void inject(SelectFragment arg0) {
        injectSelectFragment(arg0);
      }
      
      /**
       * Base members, then preferences and both APIs.
       */
      private SelectFragment injectSelectFragment(SelectFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        SelectFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        SelectFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        SelectFragment_MembersInjector.injectInnitApiUnlogged(instance, provideInnitApiUnloggedProvider.get());
        return instance;
      }
    }
  }

  // Stateless factory; each NavigationActivity instance gets a new graph with its own preferences
  // and 21 fragment factory providers.
  private final class NavigationActivitySubcomponentFactory
      implements ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent create(NavigationActivity instance) {
      // Throws NullPointerException on a null activity.
      Preconditions.checkNotNull(instance);
      return new NavigationActivitySubcomponentImpl(instance);
    }
  }

  // Stateless factory for OfflineHomeActivity graphs.
  private final class OfflineHomeActivitySubcomponentFactory implements ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent create(OfflineHomeActivity activity) {
      // Throws NullPointerException on null.
      Preconditions.checkNotNull(activity);
      return new OfflineHomeActivitySubcomponentImpl(activity);
    }
  }

  // Graph for OfflineHomeActivity, without fragment bindings.
  private final class OfflineHomeActivitySubcomponentImpl implements ActivityBuilderModule_OfflineHomeActivityInjector.OfflineHomeActivitySubcomponent {
    private Provider<OfflineHomeActivity> arg0Provider;

    private Provider<Activity> activityProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private OfflineHomeActivitySubcomponentImpl(OfflineHomeActivity activity) {
      initialize(activity);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Falls back to the root's 18 activity entries, so fragments under this activity are not
      // mapped.
      return DispatchingAndroidInjector_Factory.newInstance(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OfflineHomeActivity activity) {
      // Per-activity InnitPreferences.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(provideContextProvider, environmentInterceptorProvider));
      this.arg0Provider = InstanceFactory.create(activity);
      // The raw cast widens the typed instance provider.
      this.activityProvider = DoubleCheck.provider((Provider) this.arg0Provider);
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(OfflineHomeActivity activity) {
      injectOfflineHomeActivity(activity);
    }

    /**
     * Base members, then only InnitApi from the root.
     */
    private OfflineHomeActivity injectOfflineHomeActivity(OfflineHomeActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The same cached default InnitApi the other screens receive.
      OfflineHomeActivity_MembersInjector.injectInnitApi(instance, DaggerAppComponent.this.provideInnitApiProvider.get());
      return instance;
    }
  }
}
