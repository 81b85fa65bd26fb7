package com.tellebex.android.dagger;

import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.fragments.BaseFragmentModule_ChildFragmentManagerFactory;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ConfirmPhotoFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_HomePageFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_ProfileSettingsFragmentInjector;
import com.tellebex.android.ui.navigation.NavigationActivityModule_SelectFragmentInjector;
import com.tellebex.android.ui.navigation.home.HomePageFragment;
import com.tellebex.android.ui.navigation.home.HomePageFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.ConfirmPhotoFragment;
import com.tellebex.android.ui.navigation.profile.ConfirmPhotoFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment_MembersInjector;
import com.tellebex.android.ui.navigation.profile.preferences.SelectFragment;
import com.tellebex.android.ui.navigation.profile.preferences.SelectFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Application-wide component. The nested subcomponent classes are non-static, so every activity
 * and fragment subcomponent reads these four providers directly and shares them.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<InnitApi> provideInnitApiProvider;

  private Provider<InnitApiUnlogged> provideInnitApiUnloggedProvider;

  private Provider<Logger> provideLoggerProvider;

  /**
   * Collects the Application before build(). A second call to application() replaces the first
   * value.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application fails here with a NullPointerException, at the call site.
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, so a component is never
      // built without its Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
  
  /**
   * One subcomponent per NavigationActivity instance. The fragment subcomponents nested inside it
   * read innitPreferencesProvider from here and the API, logger and context providers from the
   * outer component.
   */
  private final class NavigationActivitySubcomponentImpl
      implements ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent {
    private Provider<NavigationActivity> arg0Provider;
    
    private Provider<InnitPreferences> innitPreferencesProvider;
    
    /**
     * Each create() call builds a new fragment subcomponent, so a fragment's bindings are never
     * reused for another fragment instance.
     */
    private final class NAM_PSFI_ProfileSettingsFragmentSubcomponentFactory
        implements NavigationActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent create(ProfileSettingsFragment instance) {
        // A null fragment is rejected here, before any provider is built around it.
        Preconditions.checkNotNull(instance);
        return new NAM_PSFI_ProfileSettingsFragmentSubcomponentImpl(instance);
      }
    }
    
    private final class HomePageFragmentSubcomponentFactory
        implements NavigationActivityModule_HomePageFragmentInjector.HomePageFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_HomePageFragmentInjector.HomePageFragmentSubcomponent create(HomePageFragment instance) {
        Preconditions.checkNotNull(instance);
        return new HomePageFragmentSubcomponentImpl(instance);
      }
    }
    
    private final class ConfirmPhotoFragmentSubcomponentFactory
        implements NavigationActivityModule_ConfirmPhotoFragmentInjector.ConfirmPhotoFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_ConfirmPhotoFragmentInjector.ConfirmPhotoFragmentSubcomponent create(ConfirmPhotoFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ConfirmPhotoFragmentSubcomponentImpl(instance);
      }
    }
    
    private final class SelectFragmentSubcomponentFactory
        implements NavigationActivityModule_SelectFragmentInjector.SelectFragmentSubcomponent.Factory {
      @Override
      public NavigationActivityModule_SelectFragmentInjector.SelectFragmentSubcomponent create(SelectFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SelectFragmentSubcomponentImpl(instance);
      }
    }
    
    /**
     * Bindings scoped to one ConfirmPhotoFragment: the fragment itself and its child
     * FragmentManager.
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
        // InstanceFactory always returns the same fragment passed to create().
        this.arg0Provider = InstanceFactory.create(arg0);
        // The raw cast is needed because Provider<ConfirmPhotoFragment> is not a
        // Provider<Fragment> under Java generics. DoubleCheck also memoizes the fragment for the
        // lifetime of this subcomponent.
        this.fragmentProvider = DoubleCheck.provider((Provider) arg0Provider);
        // The base module derives the child FragmentManager from the Fragment provider.
        // DoubleCheck makes every injection through this subcomponent receive the same manager
        // instead of asking the fragment again.
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }
      
      @Override
      public void inject(ConfirmPhotoFragment arg0) {
        injectConfirmPhotoFragment(arg0);
      }
      
      /**
       * BaseFragment members are set before the subclass members. Calling this more than once on
       * the same instance overwrites the fields, but the child FragmentManager stays the memoized
       * one.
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
     * Same per-fragment layout as ConfirmPhotoFragmentSubcomponentImpl, for
     * ProfileSettingsFragment.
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
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }
      
      @Override
      public void inject(ProfileSettingsFragment arg0) {
        injectProfileSettingsFragment(arg0);
      }
      
      private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment instance) {
        // The logger is set twice, once in the BaseFragment field and again in the subclass field.
        // Both values come from provideLoggerProvider, so whether they are the same object depends
        // on how that provider is scoped.
        BaseFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        ProfileSettingsFragment_MembersInjector.injectPrefs(instance, innitPreferencesProvider.get());
        ProfileSettingsFragment_MembersInjector.injectInnitApi(instance, provideInnitApiProvider.get());
        // This fragment also receives the application Context from provideContextProvider.
        ProfileSettingsFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        ProfileSettingsFragment_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
      }
    }
    
    /**
     * Same per-fragment layout, for HomePageFragment.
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
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }
      
      @Override
      public void inject(HomePageFragment arg0) {
        injectHomePageFragment(arg0);
      }
      
      private HomePageFragment injectHomePageFragment(HomePageFragment instance) {
        // As in ProfileSettingsFragment, the logger is set twice: once in the base field and once
        // in the subclass field.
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
     * Same per-fragment layout, for SelectFragment.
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
        this.childFragmentManagerProvider = DoubleCheck.provider(BaseFragmentModule_ChildFragmentManagerFactory.create(fragmentProvider));
      }
      
      @Override
      public void inject(SelectFragment arg0) {
        injectSelectFragment(arg0);
      }
      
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
  
  /**
   * Builds a fresh NavigationActivity subcomponent for each activity instance passed in.
   */
  private final class NavigationActivitySubcomponentFactory
      implements ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_NavigationActivityInjector.NavigationActivitySubcomponent create(NavigationActivity instance) {
      // A null activity fails here with a NullPointerException, before a subcomponent is created.
      Preconditions.checkNotNull(instance);
      return new NavigationActivitySubcomponentImpl(instance);
    }
  }
}
