package com.tellebex.android.network.responsedata;

import com.tellebex.android.data.Selection;

import java.io.Serializable;

/**
 * A diet, allergy or dislike. id is what a profile stores in its preferences list. selected is the
 * state of the item in a picker.
 */
public class PreferenceItem implements Selection, Serializable {
    public int id;
    public String name;
    public String uri;
    private String image;
    private boolean selected;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
