/*
 * Dagger module that binds ApplianceRegistrationActivity as the Activity in activity scope, so
 * anything injected there asking for an Activity gets this screen.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ApplianceRegistrationActivityModule {
    @ActivityScope
    @Binds
    abstract Activity activity(ApplianceRegistrationActivity activity);
}
