package com.tellebex.android.dagger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import com.tellebex.android.network.CustomHeaderInterceptor;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.OkHttpClientUnlogged;
import com.tellebex.android.network.OkHttpClientVendor;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.ui.common.activities.AppRatingActivity;
import com.tellebex.android.ui.common.activities.WebViewActivity;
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
import com.tellebex.android.ui.onboarding.login.NewSignInActivity;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;
import com.tellebex.android.ui.premium.PremiumDialogActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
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
 */
public final class DaggerAppComponent implements AppComponent {

  private Provider<ActivityBuilderModule_AppRatingActivityInjector.AppRatingActivitySubcomponent.Factory> appRatingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_GeActivityInjector.ApplianceConnectActivitySubcomponent.Factory> applianceConnectActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ApplianceRegistrationActivityInjector.ApplianceRegistrationActivitySubcomponent.Factory> applianceRegistrationActivitySubcomponentFactoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider;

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

  private Provider<Gson> provideGsonProvider;

  /**
   * Two providers share the InnitApi type and two share OkHttpClient; each is a separate binding,
   * so wiring one field to the other's provider changes which client a consumer receives.
   */
  private Provider<InnitApi> provideInnitApiNoRedirectProvider;

  private Provider<InnitApi> provideInnitApiProvider;

  private Provider<InnitApiUnlogged> provideInnitApiUnloggedProvider;

  private Provider<Logger> provideLoggerProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientNoRedirectsProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<OkHttpClientUnlogged> provideOkHttpClientUnloggedProvider;

  private Provider<OkHttpClientVendor> provideOkHttpClientVendorProvider;

  private Provider<VendorApi> provideVendorApiProvider;

  private Provider<ActivityBuilderModule_ResetPassEmailActivityInjector.ResetPassEmailActivitySubcomponent.Factory> resetPassEmailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_StepsAndTimersActivityInjector.StepsAndTimersSubcomponent.Factory> stepsAndTimersSubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_TakeAppliancePictureActivityInjector.TakeAppliancePictureActivitySubcomponent.Factory> takeAppliancePictureActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WebSubscriptionActivityInjector.WebSubscriptionActivitySubcomponent.Factory> webSubscriptionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Factory> welcomeActivitySubcomponentFactoryProvider;

  /**
   * Reachable only through Builder, which guarantees a non-null Application before initialize
   * fills the provider fields.
   */
  private DaggerAppComponent(Application applicationParam) {

    initialize(applicationParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A fresh dispatching injector is built on each call over the same provider fields, so
   * subcomponent factories are still created only when an activity is injected.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // The string-keyed map is empty because every activity here is bound by its Class.
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * An activity class missing from this map cannot be injected, and the dispatching injector fails
   * for it, so each new injectable activity needs its own entry.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The capacity of 18 matches the number of put calls below; keep them in step when adding or
    // removing an activity.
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

  /**
   * Collects the single required input, the Application, before the component can exist.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null right away, so a bad argument fails at this call rather than later during
      // build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if application() was never called, since every provider depends on the Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }

}
