/*
 * Channel id constants; the messaging service passes the cooking and plan ids to choose how a
 * notification is built.
 */
package com.tellebex.android.fcm;

public class NotificationChannel {
    public final static String CHANNEL_DEFAULT = "default";
    public final static String CHANNEL_COOK = "cooking";
    public final static String CHANNEL_PLAN = "plan";
    public final static String TIMER = "timer";
}
