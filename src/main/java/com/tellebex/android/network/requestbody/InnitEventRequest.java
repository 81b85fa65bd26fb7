/*
 * Builds an event record from an event type, a timestamp and an InnitParameters payload. Each
 * constructor chooses an InnitParameters constructor to match its leading arguments. It stores its
 * last argument as the event type and stamps event_time with the current time through
 * TextUtil.iso8601Time. The constants hold the event-type strings and the two popup-type strings.
 */
package com.tellebex.android.network.requestbody;

import com.tellebex.android.network.responsedata.InnitParameters;
import com.tellebex.android.utils.TextUtil;

public class InnitEventRequest {

    public static final String POPUP_SEEN = "POPUP_SEEN";
    public static final String MEAL_COOK_START = "MEAL_COOK_START";
    public static final String MEAL_COOKED = "MEAL_COOKED";
    public static final String APP_RATING_SEEN = "APP_RATING_SEEN";
    public static final String MEAL_FAVORITE = "MEAL_FAVORITE";
    public static final String MEAL_REVIEW = "MEAL_REVIEW";
    public static final String RECOMMENDED_MEAL_SEEN = "RECOMMENDED_MEAL_SEEN";

    public static final String POPUP_TYPE_FREE = "FREE_POP_UP";
    public static final String POPUP_TYPE_PREMIUM = "PREMIUM_POP_UP";

    private String event_type;
    private String event_time;
    private InnitParameters parameters;

    /**
     * The last argument, popStatus, becomes event_type. Passing POPUP_TYPE_FREE and POPUP_SEEN
     * stores POPUP_SEEN as the type and wraps POPUP_TYPE_FREE in the parameters.
     */
    public InnitEventRequest(String popType, String popStatus){
        this.parameters = new InnitParameters(popType);
        this.event_type = popStatus;
        this.event_time = TextUtil.iso8601Time(System.currentTimeMillis());
    }

    public InnitEventRequest(String popType, int type_id, String popStatus){
        this.parameters = new InnitParameters(popType, type_id);
        this.event_type = popStatus;
        this.event_time = TextUtil.iso8601Time(System.currentTimeMillis());
    }

    public InnitEventRequest(int innit_premium, String popStatus){
        this.parameters = new InnitParameters(innit_premium);
        this.event_type = popStatus;
        this.event_time = TextUtil.iso8601Time(System.currentTimeMillis());
    }

    /**
     * Passes the meal URI, id and recommendations string together to InnitParameters. Only
     * popStatus is kept on this object directly.
     */
    public InnitEventRequest(String meal_uri, int id, String recommendations, String popStatus){
        this.parameters = new InnitParameters(meal_uri, id, recommendations);
        this.event_type = popStatus;
        this.event_time = TextUtil.iso8601Time(System.currentTimeMillis());
    }

    public String getEventTime() {
        return event_time;
    }

    public String getEventType() {
        return event_type;
    }

    public InnitParameters getParameters() {
        return parameters;
    }

    /**
     * Overwrites the timestamp stamped at construction.
     */
    public void setEventTime(String event_time) {
        this.event_time = event_time;
    }

    public void setEventType(String event_type) {
        this.event_type = event_type;
    }

    public void setParameters(InnitParameters parameters) {
        this.parameters = parameters;
    }
}
