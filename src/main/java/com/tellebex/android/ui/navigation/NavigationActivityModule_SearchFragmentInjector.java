/*
 * Declares the Dagger subcomponent that injects members into a SearchFragment, with a factory that
 * returns one injector per fragment, so @FragmentScope objects are shared only inside that
 * injector.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.search.SearchFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_SearchFragmentInjector {
    private NavigationActivityModule_SearchFragmentInjector() {}

    /**
     * Takes the typed factory and exposes it as a wildcard AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        @Override
        void inject(SearchFragment searchFragment);

        interface Factory extends AndroidInjector.Factory<SearchFragment> {
            @Override
            AndroidInjector<SearchFragment> create(SearchFragment searchFragment);
        }
    }
}
