/*
 * Binds the Activity type to TakeAppliancePictureActivity in activity scope, so dependencies
 * asking for an Activity receive this instance.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TakeAppliancePictureActivityModule {

    @ActivityScope
    @Binds
    abstract Activity activity(TakeAppliancePictureActivity activity);

}
