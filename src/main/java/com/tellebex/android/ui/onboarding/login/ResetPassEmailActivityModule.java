/*
 * Binds ResetPassEmailActivity as the activity-scoped Activity dependency for this screen's
 * injected objects.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ResetPassEmailActivityModule {
    @Binds
    @ActivityScope
    abstract Activity activity(ResetPassEmailActivity resetPassEmailActivity);
}
