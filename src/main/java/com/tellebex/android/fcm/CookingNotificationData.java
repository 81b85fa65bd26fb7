/*
 * Holds the fields of a cooking update that Gson decodes from a push payload's "data" JSON,
 * matched by the same snake_case names.
 */
package com.tellebex.android.fcm;

import java.io.Serializable;

/**
 * POJO representing Cloud Cook push notification event data.
 *
 */
public class CookingNotificationData implements Serializable {

    public String title;
    public String in_app_body;
    public String status;
    public String event;
    public int cook_session_id;
    public int sequence_number;
    public String meal_uri;
    public String meal_task;
    public int cook_error_code;

}
