/*
 * Serializable cook program made of an id, a version number and an ordered list of CookAction
 * steps that can be searched by notification sequence number.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class CookProgram implements Serializable {
    private List<CookAction> cook_actions;
    private String cook_program_id;
    private int cook_program_version;

    /**
     * Scans cook_actions in list order and returns the first action whose notification sequence
     * number equals sequenceId, or null if none matches. For actions numbered 1, 2 and 3, an
     * argument of 2 returns the second action. The Integer argument is unboxed for the comparison.
     */
    public CookAction getCookActionBySequenceId(Integer sequenceId) {
        for (CookAction action : cook_actions) {
            if (action.getCookActionNotification().getSequenceNumber() == sequenceId)
                return action;
        }
        return null;
    }

    public List<CookAction> getCookActions() {
        return cook_actions;
    }

    public String getCook_program_id() {
        return cook_program_id;
    }

    public int getCook_program_version() {
        return cook_program_version;
    }

    public void setCookActions(List<CookAction> cook_actions) {
        this.cook_actions = cook_actions;
    }

    public void setCook_program_id(String cook_program_id) {
        this.cook_program_id = cook_program_id;
    }

    public void setCook_program_version(int cook_program_version) {
        this.cook_program_version = cook_program_version;
    }
}
