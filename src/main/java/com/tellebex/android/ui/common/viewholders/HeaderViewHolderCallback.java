/*
 * Lets header rows report clicks and ask for expansion state by adapter position.
 */
package com.tellebex.android.ui.common.viewholders;

public interface HeaderViewHolderCallback {
  boolean isExpanded(int position);

  void onHeaderClick(int position);
}
