/*
 * Dagger module that supplies this WebSubscriptionActivity wherever an activity-scoped Activity is
 * requested.
 */
package com.tellebex.android.ui.premium;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WebSubscriptionActivityModule {
    @Binds
    @ActivityScope
    abstract Activity activity(WebSubscriptionActivity webActivity);
}
