/*
 * Declares, under FragmentScope, an abstract mapping from ConfirmPhotoFragment to the platform
 * Fragment type.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class ConfirmPhotoFragmentModule {

	@FragmentScope
	abstract Fragment fragment(ConfirmPhotoFragment activity);

}
