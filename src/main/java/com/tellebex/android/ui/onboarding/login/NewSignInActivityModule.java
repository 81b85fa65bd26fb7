/*
 * Lists activity-scoped bindings for the sign-in screen: the activity as a plain Activity, its
 * FragmentManager taken from getFragmentManager, and an entry for LoginFragment injection.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Activity;
import android.app.FragmentManager;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class NewSignInActivityModule {


    @ActivityScope
    abstract Activity activity(NewSignInActivity activity);

    @ActivityScope
    static FragmentManager activityFragmentManager(Activity activity) {
        return activity.getFragmentManager();
    }

    //region Fragment Injectors

    @FragmentScope
    abstract LoginFragment loginFragmentInjector();
    //endregion
}
