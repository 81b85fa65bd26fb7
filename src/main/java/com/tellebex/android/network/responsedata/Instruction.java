/*
 * Serializable cooking step holding the user-facing text, an icon image and the Timer bindings
 * attached to the step.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class Instruction implements Serializable {
    /**
     * Timers bound to this step; the getter returns the stored list itself, so callers share it.
     */
    private List<Timer> bindings;
    private String icon_image;
    private String user_instruction;

    public List<Timer> getBindings() {
        return this.bindings;
    }

    public String getIconImage() {
        return this.icon_image;
    }

    public String getUserInstruction() {
        return this.user_instruction;
    }

    public void setBindings(List<Timer> bindings) {
        this.bindings = bindings;
    }

    public void setIconImage(String icon_image) {
        this.icon_image = icon_image;
    }

    public void setUserInstruction(String user_instruction) {
        this.user_instruction = user_instruction;
    }
}
