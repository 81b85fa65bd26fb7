/*
 * Dagger module that binds PartnerModalActivity as the Activity type in the activity scope.
 */
package com.tellebex.android.ui.navigation.plan;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartnerModalActivityModule {

    @ActivityScope
    @Binds
    abstract Activity activity(PartnerModalActivity activity);
}
