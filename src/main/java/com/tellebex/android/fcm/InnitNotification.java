/*
 * Holds the title, body, sound and category that Gson reads from a push message's "notification"
 * JSON.
 */
package com.tellebex.android.fcm;

import java.io.Serializable;

/**
 * Simple POJO representing Innit notification
 *
 */
public class InnitNotification implements Serializable {

    public String title;
    public String body;
    public String sound;
    public String category;

}
