package com.tellebex.android.ui.navigation.search;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

/**
 * Exposes SearchFragment as the Fragment binding in fragment scope.
 */
public abstract class SearchFragmentModule {

	@FragmentScope
	abstract Fragment fragment(SearchFragment fragment);
}
