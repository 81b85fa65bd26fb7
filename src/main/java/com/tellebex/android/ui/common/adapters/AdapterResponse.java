/*
 * Callback that adapters invoke with an item and its list position.
 */
package com.tellebex.android.ui.common.adapters;

public interface AdapterResponse<E> {
    public void onResponse(E response, int position);
}
