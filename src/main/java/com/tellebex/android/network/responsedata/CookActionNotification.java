/*
 * Serializable notification data for one cook action: a category, a title, a status, separate
 * in-app and out-of-app bodies, and a sequence number.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class CookActionNotification implements Serializable {
    /**
     * The fields are public and also have getters and setters, so they can be changed either way.
     */
    public String category;
    public String in_app_body;
    public String out_app_body;
    /**
     * CookProgram.getCookActionBySequenceId compares this value with ==. As a primitive int it
     * reads 0 when unset, so an action left unset matches a lookup for sequence 0.
     */
    public int sequence_number;
    public String status;
    public String title;

    public String getCategory() {
        return category;
    }

    public String getInAppBody() {
        return in_app_body;
    }

    public String getOutAppBody() {
        return out_app_body;
    }

    public int getSequenceNumber() {
        return sequence_number;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setInAppBody(String in_app_body) {
        this.in_app_body = in_app_body;
    }

    public void setOutAppBody(String out_app_body) {
        this.out_app_body = out_app_body;
    }

    public void setSequenceNumber(int sequence_number) {
        this.sequence_number = sequence_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
