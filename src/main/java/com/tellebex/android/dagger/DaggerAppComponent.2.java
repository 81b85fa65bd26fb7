package com.tellebex.android.dagger;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.google.gson.Gson;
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
import com.tellebex.android.ui.common.activities.BaseActivityModule_ActivityFragmentManagerFactory;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.InnitPreferences_Factory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;

/**
 * Root component that builds the app-wide object graph once for the given Application and hands
 * out per-activity subcomponent factories. Every provider field is assigned in initialize, so no
 * field should be read before initialization finishes.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Logger> provideLoggerProvider;

  private Provider<InnitApi> provideInnitApiProvider;

  private Provider<OkHttpClientUnlogged> provideOkHttpClientUnloggedProvider;

  private Provider<InnitApiUnlogged> provideInnitApiUnloggedProvider;

  private Provider<OkHttpClient> provideOkHttpClientNoRedirectsProvider;

  private Provider<InnitApi> provideInnitApiNoRedirectProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<OkHttpClientVendor> provideOkHttpClientVendorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<VendorApi> provideVendorApiProvider;

  private Provider<EnvironmentInterceptor> environmentInterceptorProvider;

  private Provider<Application> applicationProvider;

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

  @SuppressWarnings("unchecked")
  private void initialize(final Application application) {
    // Each get() returns a new factory object. The factories are inner classes, so they reach this
    // component's providers when creating subcomponents.
    this.navigationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory get() {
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
    this.partnerModalActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory get() {
        return new PartnerModalActivitySubcomponentFactory();
      }
    };
    // Assignment order below matters: each factory receives the current value of the fields it
    // depends on, so a provider must be assigned before any line that passes it along. Moving a
    // line above its dependency would hand a null provider to the factory.
    this.applicationProvider = InstanceFactory.create(application);
    // DoubleCheck caches the first result, so each wrapped binding yields a single shared instance
    // for the life of this component, created lazily on first get().
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(this.applicationProvider));
    this.environmentInterceptorProvider = DoubleCheck.provider(EnvironmentInterceptor_Factory.create());
    this.provideLoggerProvider = DoubleCheck.provider(AppModule_ProvideLoggerFactory.create(provideContextProvider));
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create());
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(AppModule_ProvideLoggingInterceptorFactory.create(provideLoggerProvider));
    // Not wrapped in DoubleCheck, so nothing is cached here. Each client that asks for the header
    // interceptor goes through the factory again instead of reusing one stored instance.
    this.customHeaderInterceptorProvider = CustomHeaderInterceptor_Factory.create(provideContextProvider);
    // Main client: environment, logging and custom header interceptors. The clients below differ
    // only in which of these they receive.
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(environmentInterceptorProvider, provideLoggingInterceptorProvider, customHeaderInterceptorProvider));
    this.provideInnitApiProvider = DoubleCheck.provider(AppModule_ProvideInnitApiFactory.create(provideGsonProvider, provideOkHttpClientProvider));
    // Vendor client gets logging and headers but not the environment interceptor.
    this.provideOkHttpClientVendorProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientVendorFactory.create(provideLoggingInterceptorProvider, customHeaderInterceptorProvider));
    this.provideVendorApiProvider = DoubleCheck.provider(AppModule_ProvideVendorApiFactory.create(provideGsonProvider, provideOkHttpClientVendorProvider));
    // Unlogged client leaves out the logging interceptor, so traffic through InnitApiUnlogged is
    // not passed to it.
    this.provideOkHttpClientUnloggedProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientUnloggedFactory.create(environmentInterceptorProvider, customHeaderInterceptorProvider));
    this.provideInnitApiUnloggedProvider = DoubleCheck.provider(AppModule_ProvideInnitApiUnloggedFactory.create(provideGsonProvider, provideOkHttpClientUnloggedProvider));
    // Derived from the main client's provider, so asking for the no-redirect client first creates,
    // or reuses, the cached main client.
    this.provideOkHttpClientNoRedirectsProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientNoRedirectsFactory.create(provideOkHttpClientProvider));
    // Shares the single Gson instance with the other APIs. Only the HTTP client differs.
    this.provideInnitApiNoRedirectProvider = DoubleCheck.provider(AppModule_ProvideInnitApiNoRedirectFactory.create(provideGsonProvider, provideOkHttpClientNoRedirectsProvider));
  }

  @Override
  public void inject(InnitApplication application) {
    injectInnitApplication(application);
  }

  /**
   * Returns the same instance it was given. inject ignores the result.
   */
  private InnitApplication injectInnitApplication(InnitApplication instance) {
    // The application receives the activity injector, which it uses to inject activities later.
    InnitApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Per-activity graph for PartnerModalActivity. It is created through
   * PartnerModalActivitySubcomponentFactory with one activity instance, and it reads the outer
   * component's shared providers.
   */
  private final class PartnerModalActivitySubcomponentImpl implements ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent {
    private Provider<PartnerModalActivity> arg0Provider;

    private Provider<Activity> activityProvider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    private Provider<FragmentManager> activityFragmentManagerProvider;

    /**
     * All providers are set up here, so inject can be called as soon as the subcomponent exists.
     */
    private PartnerModalActivitySubcomponentImpl(PartnerModalActivity activity) {
      initialize(activity);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment(
        ) {
      // Builds a new dispatching injector on each call. The string-keyed map is empty, so only the
      // class-keyed factories take part in fragment injection.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PartnerModalActivity activity) {
      // The DoubleCheck lives in this subcomponent, so InnitPreferences is shared within one
      // activity's injection but each new PartnerModalActivity subcomponent builds its own.
      this.innitPreferencesProvider = DoubleCheck.provider(InnitPreferences_Factory.create(provideContextProvider, environmentInterceptorProvider));
      this.arg0Provider = InstanceFactory.create(activity);
      // Raw cast widens the activity instance provider to Provider<Activity> for the
      // fragment-manager factory. This is why the method suppresses unchecked warnings.
      // DoubleCheck over InstanceFactory still returns that same activity.
      this.activityProvider = DoubleCheck.provider((Provider) arg0Provider);
      // The fragment manager is resolved from the activity passed to the factory and cached for
      // this subcomponent.
      this.activityFragmentManagerProvider = DoubleCheck.provider(BaseActivityModule_ActivityFragmentManagerFactory.create(activityProvider));
    }

    @Override
    public void inject(PartnerModalActivity activity) {
      injectPartnerModalActivity(activity);
    }

    /**
     * Fills the BaseActivity fields: preferences, fragment manager and fragment injector. Each
     * call asks for a new fragment injector, while preferences and fragment manager come from this
     * subcomponent's caches.
     */
    private PartnerModalActivity injectPartnerModalActivity(PartnerModalActivity instance) {
      BaseActivity_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFragmentManager(instance, activityFragmentManagerProvider.get());
      BaseActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Stateless. Every create call yields a separate subcomponent with its own cached providers.
   */
  private final class PartnerModalActivitySubcomponentFactory implements ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_PartnerModalActivity.PartnerModalActivitySubcomponent create(
        PartnerModalActivity activity) {
      // A null activity fails here with a NullPointerException before any subcomponent state is
      // built.
      Preconditions.checkNotNull(activity);
      return new PartnerModalActivitySubcomponentImpl(activity);
    }
  }
}
