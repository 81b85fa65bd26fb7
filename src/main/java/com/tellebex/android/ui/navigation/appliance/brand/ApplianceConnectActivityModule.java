/*
 * Binds ApplianceConnectActivity as the Activity of its activity-scoped graph, so Activity
 * dependencies there receive this instance.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ApplianceConnectActivityModule {

    @Binds
    @ActivityScope
    abstract Activity activity(ApplianceConnectActivity  activity);

}
