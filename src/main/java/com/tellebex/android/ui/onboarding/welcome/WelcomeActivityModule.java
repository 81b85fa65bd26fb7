/*
 * Declares, through abstract scoped methods, WelcomeActivity as the activity-scoped Activity and a
 * fragment-scoped WelcomeFragment injector.
 */
package com.tellebex.android.ui.onboarding.welcome;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class WelcomeActivityModule {

    @ActivityScope
    abstract Activity activity(WelcomeActivity activity);

    @FragmentScope
    abstract WelcomeFragment welcomeFragmentInjector();
}
