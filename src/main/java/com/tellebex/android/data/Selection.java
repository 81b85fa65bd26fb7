package com.tellebex.android.data;

/**
 * An item of a picker list that can be selected or cleared.
 */
public interface Selection {
    void setSelected(boolean selected);
}
