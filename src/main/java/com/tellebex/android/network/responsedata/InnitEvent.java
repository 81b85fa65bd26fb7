package com.tellebex.android.network.responsedata;

import com.tellebex.android.utils.TextUtil;

import java.io.Serializable;

public class InnitEvent implements Serializable {
    private int id;
    private InnitParameters parameters;
    private String event_time;
    private String event_type;

    /**
     * event_time is fixed when the event is created, using TextUtil.iso8601Time; id stays 0 until
     * set.
     */
    public InnitEvent(String str, String str2) {
        // Only the meal URI is set in the parameters; rating and popup_id remain null.
        this.parameters = new InnitParameters(str);
        this.event_type = str2;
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

    public void setEventTime(String str) {
        this.event_time = str;
    }

    public void setEventType(String str) {
        this.event_type = str;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setParameters(InnitParameters innitParameters) {
        this.parameters = innitParameters;
    }
}
