package com.tellebex.android.ui.navigation.appliance.brand;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

/**
 * Binds this activity as the Activity available within its activity scope.
 */
public abstract class ApplianceConnectActivityModule {

    @ActivityScope
    abstract Activity activity(ApplianceConnectActivity  activity);

}
