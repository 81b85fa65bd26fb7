/*
 * Writes the three fields NewSignInActivity inherits from BaseActivity: preferences, the fragment
 * manager and the dispatching fragment injector. Each value is read from its provider when
 * injectMembers runs and passed to BaseActivity_MembersInjector, which does the assignment.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NewSignInActivity_MembersInjector implements MembersInjector<NewSignInActivity> {
    private final Provider<InnitPreferences> prefsProvider;
    private final Provider<FragmentManager> fragmentManagerProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public NewSignInActivity_MembersInjector(
        Provider<InnitPreferences> prefsProvider,
        Provider<FragmentManager> fragmentManagerProvider,
        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider
    ) {
        this.prefsProvider = prefsProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    /**
     * Static factory that forwards the three providers unchanged to the constructor.
     */
    public static MembersInjector<NewSignInActivity> create(
        Provider<InnitPreferences> prefsProvider,
        Provider<FragmentManager> fragmentManagerProvider,
        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider
    ) {
        return new NewSignInActivity_MembersInjector(
            prefsProvider,
            fragmentManagerProvider,
            fragmentInjectorProvider
        );
    }

    @Override
    public void injectMembers(NewSignInActivity instance) {
        // Only base-class setters are called here, and the fragment manager set here is the one
        // onCreate later uses to add the login fragment.
        BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
        BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
        BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    }
}
