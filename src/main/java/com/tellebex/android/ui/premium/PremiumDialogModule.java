/*
 * Abstract holder of one activity-scoped method that takes a PremiumDialogActivity parameter and
 * has Activity as its return type.
 */
package com.tellebex.android.ui.premium;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

public abstract class PremiumDialogModule {
    @ActivityScope
    abstract Activity activity(PremiumDialogActivity activity);
}
