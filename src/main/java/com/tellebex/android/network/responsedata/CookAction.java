/*
 * Serializable step of a cook program that pairs a CookActionNotification with a meal task string.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class CookAction implements Serializable {
    private CookActionNotification notification;
    private String meal_task;

    /**
     * CookProgram finds actions through this notification's sequence number, so an action searched
     * there needs a non-null notification.
     */
    public CookActionNotification getCookActionNotification() {
        return notification;
    }

    public String getMealTask() {
        return meal_task;
    }

    public void setCookActionNotification(CookActionNotification notification) {
        this.notification = notification;
    }

    public void setMealTask(String meal_task) {
        this.meal_task = meal_task;
    }
}
