package com.tellebex.android.fcm;

import java.io.Serializable;

/**
 * POJO representing Cloud Cook push notification.
 *
 */
public class CookingPushNotification implements Serializable {

  /**
   * Pairs the displayed notification with its cooking event data; either field may be null.
   */
  public InnitNotification notification;
  public CookingNotificationData data;

}
