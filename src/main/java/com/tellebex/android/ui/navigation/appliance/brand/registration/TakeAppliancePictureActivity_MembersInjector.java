/*
 * Fills the injected fields of TakeAppliancePictureActivity from one Provider per dependency, all
 * held from construction. injectMembers calls get on each provider at injection time. It first
 * sets the three fields declared on BaseActivity through BaseActivity_MembersInjector, then
 * innitApi and logger. The static inject methods write a field directly, which works because those
 * fields are package-private and this class shares the activity's package.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class TakeAppliancePictureActivity_MembersInjector implements MembersInjector<TakeAppliancePictureActivity> {

    /**
     * Factory taking its arguments in the same order as the constructor.
     */
    public static MembersInjector<TakeAppliancePictureActivity> create(
            Provider<InnitPreferences> prefsProvider,
            Provider<FragmentManager> fragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<Logger> loggerProvider) {
        return new TakeAppliancePictureActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, loggerProvider);
    }

    /**
     * Providers are kept rather than resolved early, so nothing is fetched until injectMembers
     * runs.
     */
    private final Provider<InnitPreferences> prefsProvider;

    private final Provider<FragmentManager> fragmentManagerProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    private final Provider<InnitApi> innitApiProvider;

    private final Provider<Logger> loggerProvider;

    public TakeAppliancePictureActivity_MembersInjector(Provider<InnitPreferences> prefsProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
        this.prefsProvider = prefsProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.innitApiProvider = innitApiProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each get happens per call, so the provider's scope decides whether activities share an
     * instance; base-class fields are set before this class's own fields.
     */
    @Override
    public void injectMembers(TakeAppliancePictureActivity instance) {
        BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
        BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
        BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        injectLogger(instance, loggerProvider.get());
    }

    /**
     * Sets this one field without needing the providers, which is how injectMembers applies the
     * value it fetched.
     */
    public static void injectInnitApi(TakeAppliancePictureActivity instance, InnitApi innitApi) {
        instance.innitApi = innitApi;
    }

    public static void injectLogger(TakeAppliancePictureActivity instance, Logger logger) {
        instance.logger = logger;
    }
}
