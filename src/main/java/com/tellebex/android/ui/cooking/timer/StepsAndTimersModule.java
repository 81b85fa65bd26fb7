/*
 * Lets Dagger supply StepsAndTimers wherever an activity-scoped Activity is requested.
 */
package com.tellebex.android.ui.cooking.timer;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StepsAndTimersModule {
    @Binds
    @ActivityScope
    abstract Activity activity(StepsAndTimers activity);
}
