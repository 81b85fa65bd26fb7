/*
 * Lists, as abstract methods, the navigation activity and the fragments shown under it, each
 * tagged with a scope. The activity method maps a NavigationActivity to Activity under
 * ActivityScope. The remaining methods take no arguments, and each returns one fragment type under
 * FragmentScope, covering the home, plan, appliance, profile, search, onboarding and premium
 * screens. Classes such as NavigationActivityModule_HomePageFragmentInjector carry these method
 * names and hold the subcomponent for the fragment type that the method returns.
 */
package com.tellebex.android.ui.navigation;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.appliance.MyAppliancesFragment;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment;
import com.tellebex.android.ui.navigation.appliance.brand.BrandDetailFragment;
import com.tellebex.android.ui.navigation.home.HomePageFragment;
import com.tellebex.android.ui.navigation.home.mealslists.FavoritesFragment;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.ui.navigation.plan.MyPlanFragment;
import com.tellebex.android.ui.navigation.plan.PlanIngredientsFragment;
import com.tellebex.android.ui.navigation.profile.AccountFragment;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;
import com.tellebex.android.ui.navigation.profile.AppInfoFragment;
import com.tellebex.android.ui.navigation.profile.ChangeNameFragment;
import com.tellebex.android.ui.navigation.profile.ConfirmPhotoFragment;
import com.tellebex.android.ui.navigation.profile.MyInfoFragment;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;
import com.tellebex.android.ui.navigation.profile.VoiceSettingsFragment;
import com.tellebex.android.ui.navigation.profile.preferences.SelectFragment;
import com.tellebex.android.ui.navigation.search.SearchFragment;
import com.tellebex.android.ui.onboarding.preferences.OnboardingPreferenceFragment;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment;

public abstract class NavigationActivityModule {
    /**
     * Exposes the activity under its Activity supertype for as long as the activity scope lasts.
     */
    @ActivityScope
    abstract Activity activity(NavigationActivity activity);

    /**
     * Returns the container fragment from this package; its holder class is
     * NavigationActivityModule_HostFragmentInjector.
     */
    @FragmentScope
    abstract HostFragment hostFragmentInjector();

    @FragmentScope
    abstract HomePageFragment homePageFragmentInjector();

    @FragmentScope
    abstract MyPlanFragment myPlanFragmentInjector();

    @FragmentScope
    abstract MyAppliancesFragment myAppliancesFragmentInjector();

    @FragmentScope
    abstract ProfileSettingsFragment profileSettingsFragmentInjector();

    /**
     * Comes from the premium package instead of the navigation packages, yet it is scoped here
     * with the navigation fragments.
     */
    @FragmentScope
    abstract PremiumAppliancesFragment premiumAppliancesFragmentInjector();

    /**
     * Taken from the onboarding package; the method name begins with a capital letter, unlike its
     * neighbours.
     */
    @FragmentScope
    abstract OnboardingPreferenceFragment OnboardingPreferenceFragmentInjector();

    /**
     * The matching holder is NavigationActivityModule_Meals_listFragmentInjector, which follows
     * this method's name with its first letter capitalised, so renaming a method here leaves its
     * holder's name out of step.
     */
    @FragmentScope
    abstract MealsListFragment meals_listFragmentInjector();

    @FragmentScope
    abstract SearchFragment searchFragmentInjector();

    @FragmentScope
    abstract ConfirmPhotoFragment confirmPhotoFragmentInjector();

    @FragmentScope
    abstract FavoritesFragment favoritesFragmentInjector();

    @FragmentScope
    abstract ApplianceTutorialFragment applianceTutorialFragmentInjector();

    /**
     * Returns BrandDetailFragment, but the method name and its holder,
     * NavigationActivityModule_ApplianceBrandDetailFragmentInjector, say appliance brand detail.
     */
    @FragmentScope
    abstract BrandDetailFragment applianceBrandDetailFragmentInjector();

    /**
     * This name has no Fragment suffix, and its holder class,
     * NavigationActivityModule_AdditionalSettingsInjector, has none either.
     */
    @FragmentScope
    abstract AdditionalSettingsFragment additionalSettingsInjector();

    @FragmentScope
    abstract PlanIngredientsFragment planIngredientsFragmentInjector();

    @FragmentScope
    abstract ChangeNameFragment changeNameFragmentInjector();

    @FragmentScope
    abstract MyInfoFragment myInfoFragmentInjector();

    @FragmentScope
    abstract SelectFragment selectFragmentInjector();

    @FragmentScope
    abstract AccountFragment accountFragmentInjector();

    @FragmentScope
    abstract VoiceSettingsFragment voiceSettingsFragmentInjector();

    @FragmentScope
    abstract AppInfoFragment appInfoFragmentInjector();
}
