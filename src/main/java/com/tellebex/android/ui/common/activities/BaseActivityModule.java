package com.tellebex.android.ui.common.activities;

import android.app.Activity;
import android.app.FragmentManager;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies each activity's platform FragmentManager for injection into BaseActivity.
 */
@Module
public abstract class BaseActivityModule {

    /**
     * Scoped, so one manager is reused within a single activity's component.
     */
    @Provides
    @ActivityScope
    static FragmentManager activityFragmentManager(Activity activity) {
        return activity.getFragmentManager();
    }
}
