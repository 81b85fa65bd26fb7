/*
 * Abstract, fragment-scoped declaration that maps PremiumAppliancesFragment to the Fragment type.
 */
package com.tellebex.android.ui.premium;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class PremiumAppliancesFragmentModule {
	@FragmentScope abstract Fragment fragment(PremiumAppliancesFragment fragment);
}
