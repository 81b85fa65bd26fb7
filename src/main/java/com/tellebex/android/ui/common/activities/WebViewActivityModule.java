/*
 * Declares one activity-scoped abstract method that takes a WebViewActivity and has Activity as
 * its return type.
 */
package com.tellebex.android.ui.common.activities;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

public abstract class WebViewActivityModule {
    @ActivityScope
    abstract Activity activity(WebViewActivity mealBuilderActivity);

}
