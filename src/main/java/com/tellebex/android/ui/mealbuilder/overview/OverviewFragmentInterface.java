/*
 * Callbacks for reporting pending network requests, offline mode and data reloads.
 */
package com.tellebex.android.ui.mealbuilder.overview;

public interface OverviewFragmentInterface {
    void isNetworkRequestPending(boolean isPending);

    boolean isOfflineMode();

    void shouldReloadData(boolean reload);
}
