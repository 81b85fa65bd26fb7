package com.tellebex.android.dagger;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.fragments.BaseFragmentModule_ChildFragmentManagerFactory;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.NavigationActivityModule_AccountFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_AdditionalSettingsInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_AppInfoFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ApplianceBrandDetailFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ChangeNameFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_FavoritesFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_MyAppliancesFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_MyInfoFragmentInjector;
import com.tellebex.android.ui.navigation.appliance.MyAppliancesFragment;
import com.tellebex.android.ui.navigation.appliance.MyAppliancesFragment_MembersInjector;
import com.tellebex.android.ui.navigation.appliance.brand.BrandDetailFragment;
import com.tellebex.android.ui.navigation.appliance.brand.BrandDetailFragment_MembersInjector;
import com.tellebex.android.ui.navigation.home.mealslists.FavoritesFragment;
import com.tellebex.android.ui.navigation.home.mealslists.FavoritesFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.AccountFragment;
import com.tellebex.android.ui.navigation.profile.AccountFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.AppInfoFragment;
import com.tellebex.android.ui.navigation.profile.ChangeNameFragment;
import com.tellebex.android.ui.navigation.profile.ChangeNameFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.MyInfoFragment;
import com.tellebex.android.ui.navigation.profile.MyInfoFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * This is the root component and holds the app-wide providers. The activity and fragment
 * subcomponents below are inner classes so they can read these fields directly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Nested fragment subcomponents read these providers when they inject, not when they are
   * created. They must be assigned before the first inject call, or injection throws a
   * NullPointerException.
   */
  private Provider<Logger> provideLoggerProvider;

  private Provider<InnitApiUnlogged> provideInnitApiUnloggedProvider;

  private Provider<InnitApi> provideInnitApiProvider;

  /**
   * This is the subcomponent for NavigationActivity. Each nested pair of Impl and Factory classes
   * serves one fragment type. A Factory builds a fresh Impl per fragment, and inject fills that
   * fragment's members.
   */
  private final class NavigationActivitySubcomponentImpl
      implements ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent {
    private Provider<NavigationActivity> arg0Provider;

    /**
     * This provider is held at activity level. Every fragment subcomponent created under one
     * NavigationActivity reads preferences through it.
     */
    private Provider<InnitPreferences> innitPreferencesProvider;

    private final class AppInfoFragmentSubcomponentImpl
        implements NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent {
      /**
       * This field only exists to build fragmentProvider, and InstanceFactory returns the fragment
       * passed in.
       */
      private Provider<AppInfoFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private AppInfoFragmentSubcomponentImpl(final AppInfoFragment arg0) {
        initialize(arg0);
      }

      /**
       * Order matters here. fragmentProvider must be assigned before the child fragment manager
       * factory is created, because the factory receives the provider reference at this point. If
       * it were still null, the first get() would fail.
       */
      private void initialize(final AppInfoFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        // The raw cast is needed because Java generics are invariant. A Provider of
        // AppInfoFragment cannot be assigned to a Provider of Fragment directly, even though it
        // hands out the same object. DoubleCheck caches the first get(), so every later request in
        // this subcomponent sees one instance.
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // This is cached per subcomponent, and each create call builds a new subcomponent. So each
        // fragment instance gets exactly one child FragmentManager, however often it is requested.
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      /**
       * Base class members are set first, then members declared on the subclass. The same instance
       * that was passed in is returned.
       */
      private AppInfoFragment injectAppInfoFragment(final AppInfoFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        // The fragment injector comes from the enclosing activity subcomponent, so fragments
        // nested inside this one resolve against the activity's bindings. It is fetched again on
        // every injection.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        return instance;
      }

      /**
       * Injection happens in place. The helper returns the argument itself, so nothing is lost by
       * discarding its result.
       */
      @Override
      public void inject(final AppInfoFragment arg0) {
        injectAppInfoFragment(arg0);
      }
    }

    /**
     * Every call returns a new subcomponent, so nothing is shared between two fragment instances
     * except the activity and app-level providers.
     */
    private final class AppInfoFragmentSubcomponentFactory
        implements NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_AppInfoFragmentInjector.AppInfoFragmentSubcomponent create(
          final AppInfoFragment arg0) {
        // A null fragment is rejected here before any provider is built, instead of failing later
        // during injection.
        checkNotNull(arg0);
        return new AppInfoFragmentSubcomponentImpl(arg0);
      }
    }

    private final class NAM_ASI_AdditionalSettingsFragmentSubcomponentImpl
        implements NavigationActivityModule_AdditionalSettingsInjector.AdditionalSettingsFragmentSubcomponent {
      private Provider<AdditionalSettingsFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private NAM_ASI_AdditionalSettingsFragmentSubcomponentImpl(
          final AdditionalSettingsFragment arg0) {
        initialize(arg0);
      }

      /**
       * This follows the same order as the other initialize methods: the fragment is wrapped
       * before the child fragment manager factory is built from it.
       */
      private void initialize(final AdditionalSettingsFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      private AdditionalSettingsFragment injectAdditionalSettingsFragment(
          final AdditionalSettingsFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // This runs after the base class members are set, and reads preferences from the provider
        // shared at activity level.
        AdditionalSettingsFragment_MembersInjector.injectPrefs(
            instance, innitPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(final AdditionalSettingsFragment arg0) {
        injectAdditionalSettingsFragment(arg0);
      }
    }

    private final class NAM_ASI_AdditionalSettingsFragmentSubcomponentFactory
        implements NavigationActivityModule_AdditionalSettingsInjector
                .AdditionalSettingsFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_AdditionalSettingsInjector.AdditionalSettingsFragmentSubcomponent create(
          final AdditionalSettingsFragment arg0) {
        checkNotNull(arg0);
        return new NAM_ASI_AdditionalSettingsFragmentSubcomponentImpl(arg0);
      }
    }

    private final class AccountFragmentSubcomponentImpl
        implements NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent {
      private Provider<AccountFragment> arg0Provider;

      private Provider<FragmentManager> childFragmentManagerProvider;

      private Provider<Fragment> fragmentProvider;

      private AccountFragmentSubcomponentImpl(final AccountFragment arg0) {
        initialize(arg0);
      }

      /**
       * The fragment is wrapped before the child fragment manager factory is built.
       */
      private void initialize(final AccountFragment arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      private AccountFragment injectAccountFragment(final AccountFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The logged and unlogged API clients come from two distinct app-wide providers and are
        // injected separately.
        AccountFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        AccountFragment_MembersInjector.injectInnitApiUnlogged(
            instance, provideInnitApiUnloggedProvider.get());
        AccountFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        // The logger is injected twice: once into the base class field above and once into this
        // class's own member. Both calls go through provideLoggerProvider, and whether they yield
        // one object depends on how that provider is scoped.
        AccountFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }

      @Override
      public void inject(final AccountFragment arg0) {
        injectAccountFragment(arg0);
      }
    }

    private final class AccountFragmentSubcomponentFactory
        implements NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_AccountFragmentInjector.AccountFragmentSubcomponent create(
          final AccountFragment arg0) {
        checkNotNull(arg0);
        return new AccountFragmentSubcomponentImpl(arg0);
      }
    }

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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      private ChangeNameFragment injectChangeNameFragment(final ChangeNameFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ChangeNameFragment_MembersInjector.injectPrefs(
            instance, innitPreferencesProvider.get());
        // The API clients are injected after preferences here. The order differs from the other
        // fragments but has no effect, since each call sets an independent member.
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

    private final class ChangeNameFragmentSubcomponentFactory
        implements NavigationActivityModule_ChangeNameFragmentInjector.ChangeNameFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ChangeNameFragmentInjector.ChangeNameFragmentSubcomponent create(
          final ChangeNameFragment arg0) {
        checkNotNull(arg0);
        return new ChangeNameFragmentSubcomponentImpl(arg0);
      }
    }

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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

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

    private final class MyInfoFragmentSubcomponentFactory
        implements NavigationActivityModule_MyInfoFragmentInjector.MyInfoFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_MyInfoFragmentInjector.MyInfoFragmentSubcomponent create(
          final MyInfoFragment arg0) {
        checkNotNull(arg0);
        return new MyInfoFragmentSubcomponentImpl(arg0);
      }
    }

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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

      private FavoritesFragment injectFavoritesFragment(final FavoritesFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
            instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            NavigationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // This fragment receives only the logged API client, not the unlogged one.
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

    private final class FavoritesFragmentSubcomponentFactory
        implements NavigationActivityModule_FavoritesFragmentInjector.FavoritesFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_FavoritesFragmentInjector.FavoritesFragmentSubcomponent create(
          final FavoritesFragment arg0) {
        checkNotNull(arg0);
        return new FavoritesFragmentSubcomponentImpl(arg0);
      }
    }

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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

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
        // As in AccountFragment, the logger reaches both the base class and this class through two
        // separate get() calls.
        MyAppliancesFragment_MembersInjector.injectLogger(
            instance, provideLoggerProvider.get());
        return instance;
      }

      @Override
      public void inject(final MyAppliancesFragment arg0) {
        injectMyAppliancesFragment(arg0);
      }
    }

    private final class MyAppliancesFragmentSubcomponentFactory
        implements NavigationActivityModule_MyAppliancesFragmentInjector.MyAppliancesFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_MyAppliancesFragmentInjector.MyAppliancesFragmentSubcomponent create(
          final MyAppliancesFragment arg0) {
        checkNotNull(arg0);
        return new MyAppliancesFragmentSubcomponentImpl(arg0);
      }
    }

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
        this.childFragmentManagerProvider =
            DoubleCheck.provider(
                BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }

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
        // The logger reaches both the base class and this class through two separate get() calls.
        BrandDetailFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }

      @Override
      public void inject(final BrandDetailFragment arg0) {
        injectBrandDetailFragment(arg0);
      }
    }

    private final class BrandDetailFragmentSubcomponentFactory
        implements NavigationActivityModule_ApplianceBrandDetailFragmentInjector.BrandDetailFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ApplianceBrandDetailFragmentInjector.BrandDetailFragmentSubcomponent create(
          final BrandDetailFragment arg0) {
        checkNotNull(arg0);
        return new BrandDetailFragmentSubcomponentImpl(arg0);
      }
    }
  }
}
