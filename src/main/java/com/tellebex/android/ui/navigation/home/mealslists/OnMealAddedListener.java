/*
 * Callback given the list position of a meal once it has been added.
 */
package com.tellebex.android.ui.navigation.home.mealslists;

public interface OnMealAddedListener {

    void onMealAdded(int addedMealPosition);
}
