package com.tellebex.android.ui.onboarding.login;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

/**
 * Exposes this activity as the Activity type within activity scope.
 */
public abstract class ResetPassEmailActivityModule {
    @ActivityScope
    abstract Activity activity(ResetPassEmailActivity resetPassEmailActivity);
}
