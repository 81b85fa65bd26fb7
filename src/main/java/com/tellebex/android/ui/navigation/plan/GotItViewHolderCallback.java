/*
 * Lets a view holder report header clicks and ask whether it is expanded.
 */
package com.tellebex.android.ui.navigation.plan;

public interface GotItViewHolderCallback {

    void onGotItHeaderClick();
    boolean isGotItExpanded();
}
