/*
 * Host callbacks for plate animation, header refresh, ingredient clicks and scroll capture;
 * extends Serializable.
 */
package com.tellebex.android.ui.navigation.plan;

import com.tellebex.android.network.responsedata.InnitItem;

import java.io.Serializable;

public interface IngredientFragmentListener extends Serializable {

    void animatePlatesLayout(boolean animate);

    void updateStickyHeader();

    void onIngredientClick(InnitItem innitItem);

    void captureLinearLayoutScrollPosition();
}
