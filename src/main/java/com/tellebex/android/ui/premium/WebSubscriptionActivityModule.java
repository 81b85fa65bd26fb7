package com.tellebex.android.ui.premium;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

/**
 * Exposes WebSubscriptionActivity as the Activity within its activity scope.
 */
public abstract class WebSubscriptionActivityModule {
    @ActivityScope
    abstract Activity activity(WebSubscriptionActivity webActivity);
}
