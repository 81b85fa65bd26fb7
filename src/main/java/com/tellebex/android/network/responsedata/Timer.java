/*
 * Timer entry from response data holding a type, display text and Parameters, where getTotalTime
 * scales the parameters' duration to milliseconds.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.utils.TextUtil;

import java.io.Serializable;

public class Timer implements Serializable {

    public static final String TIMER = "TIMER";

    private String type;
    private String text;
    private Parameters parameters;

    public Parameters getParameters() {
        return parameters;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the total time of this timer in milliseconds
     */
    public long getTotalTime() {
        // The value TextUtil.getTotalTimeSeconds gives for the duration is multiplied by 1000, so
        // 90 becomes 90000; a null parameters field throws NullPointerException here.
        return TextUtil.getTotalTimeSeconds(getParameters().getDuration()) * 1000;
    }

    public String getType() {
        return type;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
