/*
 * Holds one notification entry for a meal: category, in-app and out-of-app text, title, status,
 * meal task and meal URI. ClientStateList fills each entry through the setters. The fields are
 * public and snake_case while the accessors use camelCase names, so the fields and methods reach
 * the same eight strings.
 */
package com.tellebex.android.network.requestbody;

import java.io.Serializable;

public class ClientState implements Serializable{
    /**
     * Because the fields are public, code can write them directly and bypass the setters, which
     * add no checks of their own.
     */
    public String category;
    public String in_app_body;
    public String in_app_title;
    public String meal_task;
    public String meal_uri;
    public String out_app_body;
    public String status;
    public String title;

    public String getCategory() {
        return category;
    }

    public String getInAppBody() {
        return in_app_body;
    }

    public String getInAppTitle() {
        return in_app_title;
    }

    public String getMealTask() {
        return meal_task;
    }

    public String getMealUri() {
        return meal_uri;
    }

    public String getOutAppBody() {
        return out_app_body;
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

    public void setInAppTitle(String in_app_title) {
        this.in_app_title = in_app_title;
    }

    public void setMealTask(String meal_task) {
        this.meal_task = meal_task;
    }

    public void setMealUri(String meal_uri) {
        this.meal_uri = meal_uri;
    }

    public void setOutAppBody(String out_app_body) {
        this.out_app_body = out_app_body;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
