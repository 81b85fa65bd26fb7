/*
 * Turns a finished-timer broadcast into a system notification that reopens NavigationActivity on
 * the cooking step. onReceive reads the saved cooking state and handles only the "timer_done"
 * action. It posts only when applicationInForeground finds the app's process not in the foreground
 * and the state has details. sendNotification then builds the notification and posts it under the
 * tag "timer_notification" with the id it is given, which is also the PendingIntent request code.
 */
package com.tellebex.android.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.tellebex.android.R;
import com.tellebex.android.data.CookingState;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.FastStorage;

import java.util.List;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Starts at a random int and is raised by one before each post, so one receiver instance never
     * reuses an id for consecutive posts; Integer.MAX_VALUE plus one wraps to Integer.MIN_VALUE.
     */
    int notificationId = new Random().nextInt();

    public AlarmReceiver() {

    }

    /**
     * True only when a running process named exactly like the package reports
     * IMPORTANCE_FOREGROUND; a null list, no match, or any other importance such as
     * IMPORTANCE_VISIBLE gives false.
     */
    public static boolean applicationInForeground(Context context) {
        boolean isActivityFound = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : list) {
            if (runningAppProcessInfo.processName.equals(context.getPackageName()) && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isActivityFound = true;
                break;
            }
        }
        return isActivityFound;
    }

    /**
     * stepNum and alarmTitle pass through unchecked; alarmTitle becomes both the notification text
     * and the "body" extra read by the activity.
     */
    public static void sendNotification(Context context, String alarmTitle, int stepNum, int notificationId) {

        String title = context.getResources().getString(R.string.cook_done_notification_title);
        Intent intent = new Intent(context, NavigationActivity.class)
                .putExtra("step_num", stepNum);

        intent.putExtra("fromOutOfAppNotification", true);
        intent.putExtra("title", title);
        intent.putExtra("body", alarmTitle);
        intent.putExtra("category", "TIMER");
        intent.putExtra("source", "Local");
        intent.putExtra("deepLinkScreen", "cooking"); // tell app we'd like to deep link to cook

        // The PendingIntent uses notificationId as its request code, so each id gets its own
        // PendingIntent; reusing an id makes FLAG_UPDATE_CURRENT overwrite the earlier one's
        // extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // A PendingIntent will be fired when the notification is clicked.
        // This activity opens when the user taps the notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder is bound to channel id "timer"; on Android 8.0 and later a notification
        // shows only if a channel with that id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "timer");

        builder.setSmallIcon(R.drawable.innit_badge_white);
        builder.setContentTitle(title);
        builder.setContentText(alarmTitle);
        builder.setAutoCancel(true);
        builder.setCategory("timer");
        builder.setColor(ContextCompat.getColor(context, R.color.app_green));
        builder.setSound(notificationSound);
        builder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC); // show full content on the lock screen
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound, vibration and lights defaults are OR'd into the built Notification, adding to
        // whatever build() already set.
        Notification myNotify = builder.build();
        myNotify.defaults |= Notification.DEFAULT_SOUND;
        myNotify.defaults |= Notification.DEFAULT_VIBRATE;
        myNotify.defaults |= Notification.DEFAULT_LIGHTS;

        // The notification is cancelled when the user clicks it in the panel.
        myNotify.flags |= Notification.FLAG_AUTO_CANCEL;
        Log.d("o_O", "notification: " + notificationId);
        // Tag plus id key the notification, so posting again with the same id replaces the shown
        // one instead of adding another.
        notificationManager.notify("timer_notification", notificationId, myNotify);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        FastStorage storage = new FastStorage(context);
        CookingState cookingState = storage.get("cooking_state", CookingState.class);

        if (intent.getAction().equals("timer_done")) {
            // Don't notify if the app is running in foreground mode
            if (!applicationInForeground(context)) {
                // Don't notify if there is no active cook state either
                if (cookingState != null && cookingState.getDetails() != null) {
                    // A missing "step_num" extra yields step 0 and a missing "alarm_title" yields
                    // null content text.
                    notificationId++;
                    sendNotification(context.getApplicationContext(),
                            intent.getStringExtra("alarm_title"),
                            intent.getIntExtra("step_num", 0),
                            notificationId);
                }
            }
        }
    }
}
