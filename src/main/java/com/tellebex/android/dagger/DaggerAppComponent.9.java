package com.tellebex.android.dagger;

import android.app.Fragment;
import android.app.FragmentManager;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.ui.common.fragments.BaseFragmentModule_ChildFragmentManagerFactory;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.ui.navigation.HostFragment;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ApplianceTutorialFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_HostFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_Meals_listFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_MyPlanFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_PlanIngredientsFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_PremiumAppliancesFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_SearchFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_VoiceSettingsFragmentInjector;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment_MembersInjector;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment_MembersInjector;
import com.tellebex.android.ui.navigation.plan.MyPlanFragment;
import com.tellebex.android.ui.navigation.plan.MyPlanFragment_MembersInjector;
import com.tellebex.android.ui.navigation.plan.PlanIngredientsFragment;
import com.tellebex.android.ui.navigation.plan.PlanIngredientsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.VoiceSettingsFragment;
import com.tellebex.android.ui.navigation.profile.VoiceSettingsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.search.SearchFragment;
import com.tellebex.android.ui.navigation.search.SearchFragment_MembersInjector;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Root component for the app. Every nested subcomponent reads the Provider fields declared here
 * directly rather than keeping its own copies.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<InnitApi> provideInnitApiProvider;

  private Provider<VendorApi> provideVendorApiProvider;

  private Provider<Logger> provideLoggerProvider;

  /**
   * Activity-level subcomponent. The fragment subcomponents below are inner, non-static classes,
   * so they can reach this activity's preferences provider as well as the app-wide providers.
   */
  private final class NavigationActivitySubcomponentImpl
      implements ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent {
    private Provider<NavigationActivity> arg0Provider;

    private Provider<InnitPreferences> innitPreferencesProvider;

    /**
     * Each create call builds a new subcomponent bound to one fragment instance. Anything cached
     * inside it is therefore per fragment, not shared across fragments.
     */
    private final class ApplianceTutorialFragmentSubcomponentFactory
        implements NavigationActivityModule_ApplianceTutorialFragmentInjector.ApplianceTutorialFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ApplianceTutorialFragmentInjector.ApplianceTutorialFragmentSubcomponent
          create(ApplianceTutorialFragment arg0) {
        // A null fragment fails here with a NullPointerException, before initialize or injection
        // runs.
        Preconditions.checkNotNull(arg0);
        return new ApplianceTutorialFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Binds one ApplianceTutorialFragment and caches the fragment and its child fragment manager
     * for as long as this subcomponent is kept.
     */
    private final class ApplianceTutorialFragmentSubcomponentImpl
        implements NavigationActivityModule_ApplianceTutorialFragmentInjector.ApplianceTutorialFragmentSubcomponent {
      private Provider<ApplianceTutorialFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      /**
       * All providers are wired at construction. No dependency is fetched until inject runs.
       */
      private ApplianceTutorialFragmentSubcomponentImpl(ApplianceTutorialFragment arg0) {
        initialize(arg0);
      }

      /**
       * Order matters here. Each provider wraps the field assigned just before it, and
       * DoubleCheck.provider rejects a null delegate, so moving a line up makes construction fail.
       */
      private void initialize(final ApplianceTutorialFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        // The raw cast lets the bound fragment object also serve as the plain Fragment that the
        // child fragment manager factory expects.
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // DoubleCheck defers the factory call until the first get(), which happens during inject.
        // Every later get() on this subcomponent then returns the same child fragment manager.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(ApplianceTutorialFragment fragment) {
        injectApplianceTutorialFragment(fragment);
      }

      /**
       * Fields declared by BaseFragment are set first, then those declared by
       * ApplianceTutorialFragment. The returned instance is the same object that was passed in.
       */
      private ApplianceTutorialFragment injectApplianceTutorialFragment(
          ApplianceTutorialFragment instance) {
        // This makes a fresh get() on every injection. Whether fragments share one logger depends
        // on how the app-level provider is scoped.
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        // This is called on every injection and is not cached in this subcomponent.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        ApplianceTutorialFragment_MembersInjector.injectInnitApi(
            instance, provideInnitApiProvider.get());
        // Preferences come from the enclosing activity subcomponent, so all fragments under one
        // activity draw from the same provider.
        ApplianceTutorialFragment_MembersInjector.injectPrefs(
            instance, innitPreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Has the same shape as the appliance tutorial factory: it rejects null, then builds a
     * subcomponent for that one fragment.
     */
    private final class VoiceSettingsFragmentSubcomponentFactory
        implements NavigationActivityModule_VoiceSettingsFragmentInjector.VoiceSettingsFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_VoiceSettingsFragmentInjector.VoiceSettingsFragmentSubcomponent
          create(VoiceSettingsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new VoiceSettingsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * VoiceSettingsFragment gets the BaseFragment members plus preferences, and no InnitApi.
     */
    private final class VoiceSettingsFragmentSubcomponentImpl
        implements NavigationActivityModule_VoiceSettingsFragmentInjector.VoiceSettingsFragmentSubcomponent {
      private Provider<VoiceSettingsFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private VoiceSettingsFragmentSubcomponentImpl(VoiceSettingsFragment arg0) {
        initialize(arg0);
      }

      /**
       * Uses the same ordering rule as the other initialize methods, since each line depends on
       * the field set before it.
       */
      private void initialize(final VoiceSettingsFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(VoiceSettingsFragment fragment) {
        injectVoiceSettingsFragment(fragment);
      }

      private VoiceSettingsFragment injectVoiceSettingsFragment(VoiceSettingsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        VoiceSettingsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null fragment, then builds a subcomponent for that one PremiumAppliancesFragment.
     */
    private final class PremiumAppliancesFragmentSubcomponentFactory
        implements NavigationActivityModule_PremiumAppliancesFragmentInjector.PremiumAppliancesFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_PremiumAppliancesFragmentInjector.PremiumAppliancesFragmentSubcomponent
          create(PremiumAppliancesFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PremiumAppliancesFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * PremiumAppliancesFragment gets the BaseFragment members, InnitApi, preferences and its own
     * logger field.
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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(PremiumAppliancesFragment fragment) {
        injectPremiumAppliancesFragment(fragment);
      }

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
        // The subclass logger field is filled by a separate get() from the one used for the
        // BaseFragment logger. Both calls go to the same provider.
        PremiumAppliancesFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null fragment, then builds a subcomponent for that one MealsListFragment.
     */
    private final class MealsListFragmentSubcomponentFactory
        implements NavigationActivityModule_Meals_listFragmentInjector.MealsListFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_Meals_listFragmentInjector.MealsListFragmentSubcomponent
          create(MealsListFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new MealsListFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * MealsListFragment gets the BaseFragment members, InnitApi, preferences and its own logger
     * field.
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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(MealsListFragment fragment) {
        injectMealsListFragment(fragment);
      }

      private MealsListFragment injectMealsListFragment(MealsListFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        MealsListFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        MealsListFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        // This is a second logger get(), separate from the BaseFragment one above.
        MealsListFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null fragment, then builds a subcomponent for that one HostFragment.
     */
    private final class HostFragmentSubcomponentFactory
        implements NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent create(
          HostFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new HostFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * HostFragment receives only the BaseFragment members. It gets no API, preferences or subclass
     * logger.
     */
    private final class HostFragmentSubcomponentImpl
        implements NavigationActivityModule_HostFragmentInjector.HostFragmentSubcomponent {
      private Provider<HostFragment> arg0Provider;

      private Provider<Fragment> fragmentProvider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private HostFragmentSubcomponentImpl(HostFragment arg0) {
        initialize(arg0);
      }

      /**
       * Even with no subclass fields, the child fragment manager is still wired and cached per
       * fragment.
       */
      private void initialize(final HostFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(HostFragment fragment) {
        injectHostFragment(fragment);
      }

      private HostFragment injectHostFragment(HostFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        return instance;
      }
    }

    /**
     * Rejects a null fragment, then builds a subcomponent for that one SearchFragment.
     */
    private final class SearchFragmentSubcomponentFactory
        implements NavigationActivityModule_SearchFragmentInjector.SearchFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_SearchFragmentInjector.SearchFragmentSubcomponent
          create(SearchFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SearchFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * SearchFragment gets the BaseFragment members, InnitApi, preferences and its own logger
     * field.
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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
      }

      private SearchFragment injectSearchFragment(SearchFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        SearchFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        SearchFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        // This is a second logger get(), separate from the BaseFragment one above.
        SearchFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null fragment, then builds a subcomponent for that one PlanIngredientsFragment.
     */
    private final class PlanIngredientsFragmentSubcomponentFactory
        implements NavigationActivityModule_PlanIngredientsFragmentInjector.PlanIngredientsFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_PlanIngredientsFragmentInjector.PlanIngredientsFragmentSubcomponent
          create(PlanIngredientsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PlanIngredientsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * PlanIngredientsFragment gets the BaseFragment members, preferences and its own logger, and
     * no InnitApi.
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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(PlanIngredientsFragment fragment) {
        injectPlanIngredientsFragment(fragment);
      }

      private PlanIngredientsFragment injectPlanIngredientsFragment(
          PlanIngredientsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        PlanIngredientsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        // This is a second logger get(), separate from the BaseFragment one above.
        PlanIngredientsFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null fragment, then builds a subcomponent for that one MyPlanFragment.
     */
    private final class MyPlanFragmentSubcomponentFactory
        implements NavigationActivityModule_MyPlanFragmentInjector.MyPlanFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_MyPlanFragmentInjector.MyPlanFragmentSubcomponent create(
          MyPlanFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new MyPlanFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * MyPlanFragment is the only fragment in this activity subcomponent that also receives
     * VendorApi.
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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      @Override
      public void inject(MyPlanFragment fragment) {
        injectMyPlanFragment(fragment);
      }

      private MyPlanFragment injectMyPlanFragment(MyPlanFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        MyPlanFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        MyPlanFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        MyPlanFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        // VendorApi comes from the app-level provider, like InnitApi. It is set last, after all
        // BaseFragment and other subclass fields.
        MyPlanFragment_MembersInjector.injectVendorApi(instance, provideVendorApiProvider.get());
        return instance;
      }
    }
  }
}
