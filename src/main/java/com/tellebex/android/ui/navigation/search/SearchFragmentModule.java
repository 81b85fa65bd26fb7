/*
 * Dagger module that binds SearchFragment as the Fragment provided within FragmentScope.
 */
package com.tellebex.android.ui.navigation.search;

import android.app.Fragment;

import dagger.Binds;
import dagger.Module;

import com.tellebex.android.dagger.scope.FragmentScope;

@Module
public abstract class SearchFragmentModule {

	@Binds
	@FragmentScope
	abstract Fragment fragment(SearchFragment fragment);
}
