/*
 * A Dagger module binding AppRatingActivity as the Activity within its activity scope, so scoped
 * Activity requests receive this screen.
 */
package com.tellebex.android.ui.common.activities;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppRatingActivityModule {

    @ActivityScope
    @Binds
    abstract Activity activity(AppRatingActivity activity);
}
