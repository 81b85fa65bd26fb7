/*
 * Lists the activities that receive activity-scoped injection, one abstract method per activity,
 * each returning that activity type and marked @ActivityScope. Each method pairs by name with a
 * companion class in this package: ActivityBuilderModule_ followed by the capitalised method name.
 * That class declares the activity's AndroidInjector subcomponent and its Factory, so the pairing
 * goes by method name, not by activity name.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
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

/**
 * Has no fields or concrete methods; every member is an abstract declaration.
 */
public abstract class ActivityBuilderModule {

    @ActivityScope
    abstract OnboardingActivity onboardingActivityInjector();

    @ActivityScope
    abstract NewSignInActivity newSignInActivityInjector();

    @ActivityScope
    abstract StepsAndTimers stepsAndTimersActivityInjector();

    /**
     * Unlike most entries, this name lacks the Injector suffix, and its companion class
     * ActivityBuilderModule_PartnerModalActivity matches it exactly; premiumDialogActivity does
     * the same.
     */
    @ActivityScope
    abstract PartnerModalActivity partnerModalActivity();

    @ActivityScope
    abstract AppRatingActivity appRatingActivityInjector();

    @ActivityScope
    abstract WebViewActivity webViewActivityInjector();

    @ActivityScope
    abstract WebSubscriptionActivity webSubscriptionActivityInjector();

    @ActivityScope
    abstract PremiumDialogActivity premiumDialogActivity();

    @ActivityScope
    abstract NavigationActivity navigationActivityInjector();

    /**
     * Returns ApplianceConnectActivity, yet its companion class is
     * ActivityBuilderModule_GeActivityInjector, named after this method.
     */
    @ActivityScope
    abstract ApplianceConnectActivity geActivityInjector();

    @ActivityScope
    abstract TakeAppliancePictureActivity takeAppliancePictureActivityInjector();

    @ActivityScope
    abstract ApplianceRegistrationActivity applianceRegistrationActivityInjector();

    @ActivityScope
    abstract ProductNumberActivity productNumberActivityInjector();

    @ActivityScope
    abstract WelcomeActivity welcomeActivityInjector();

    @ActivityScope
    abstract ResetPassEmailActivity resetPassEmailActivityInjector();

    /**
     * NewCooking and StepsAndTimers have no Activity suffix; their subcomponents are
     * NewCookingSubcomponent and StepsAndTimersSubcomponent.
     */
    @ActivityScope
    abstract NewCooking newCookingActivityInjector();

    /**
     * Named mealBuilderInjector, so its companion class is
     * ActivityBuilderModule_MealBuilderInjector.
     */
    @ActivityScope
    abstract MealBuilderActivity mealBuilderInjector();

    @ActivityScope
    abstract OfflineHomeActivity offlineHomeActivityInjector();
}
