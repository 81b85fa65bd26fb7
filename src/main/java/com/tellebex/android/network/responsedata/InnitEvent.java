/*
 * One tracked event: a type, a time string and parameters carrying the meal URI. The constructor
 * stamps the creation time, and EventsList matches events by the URI in the parameters.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.utils.TextUtil;

import java.io.Serializable;

public class InnitEvent implements Serializable {
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private InnitParameters parameters;
    private String event_time;
    private String event_type;

    /**
     * Wraps meal_uri in new parameters whose rating and popup id stay null, and stamps event_time
     * with the construction moment formatted by TextUtil.iso8601Time.
     */
    public InnitEvent(String meal_uri, String event_type) {
        this.parameters = new InnitParameters(meal_uri);
        this.event_type = event_type;
        this.event_time = TextUtil.iso8601Time(System.currentTimeMillis());
    }

    public String getEventTime() {
        return this.event_time;
    }

    public String getEventType() {
        return this.event_type;
    }

    public int getId() {
        return this.id;
    }

    public InnitParameters getParameters() {
        return this.parameters;
    }

    public void setEventTime(String event_time) {
        this.event_time = event_time;
    }

    public void setEventType(String event_type) {
        this.event_type = event_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParameters(InnitParameters innitParameters) {
        this.parameters = innitParameters;
    }
}
